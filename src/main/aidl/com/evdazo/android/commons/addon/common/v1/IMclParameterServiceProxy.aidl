package com.evdazo.android.commons.addon.common.v1;

interface IMclParameterServiceProxy {
}
