/*
 * Identifies an installed MCL application by its code alone.
 */
package com.evdazo.android.common.util;

/**
 * An MCL application installed on the device.
 */
public interface IApplicationInfo {
    String getCode();
}
