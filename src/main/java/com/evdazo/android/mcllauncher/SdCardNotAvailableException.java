/*
 * Checked exception raised when external storage is unmounted, so no application list can be read.
 */
package com.evdazo.android.mcllauncher;

/**
 * Thrown when the external storage that holds the MCL applications is not mounted.
 */
public class SdCardNotAvailableException extends Exception {
    public SdCardNotAvailableException() {
        super("External storage is not mounted");
    }
}
