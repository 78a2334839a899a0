package com.evdazo.android.commons.extensions.v1;

parcelable InstructionDescriptor;
