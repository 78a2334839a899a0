/*
 * Enum singleton that writes each event at INFO level under the tag EventLogger, as
 * source|level|event|version|{data}.
 */
package com.evdazo.util;

import android.util.Log;

/**
 * Writes events, one line each, to an Android log.
 */
public enum EventLogger {
    /** Android's main log. */
    MAIN;

    /**
     * @param data the members of a JSON object, written inside braces
     */
    public void log(String source, String level, String event, String version, String data) {
        Log.println(Log.INFO, "EventLogger", source + "|" + level + "|" + event + "|" + version + "|{" + data + "}");
    }
}
