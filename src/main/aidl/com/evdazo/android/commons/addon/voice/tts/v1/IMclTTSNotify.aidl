package com.evdazo.android.commons.addon.voice.tts.v1;

interface IMclTTSNotify {
}
