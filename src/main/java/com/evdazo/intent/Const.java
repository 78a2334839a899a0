/*
 * Static holder of fixed identifiers; the agent package name is returned as a constant string.
 */
package com.evdazo.intent;

public final class Const {
    private Const() {
    }

    /**
     * Package of the launcher, which the manifest declares.
     */
    public static String getAgentPackageName() {
        return "com.evdazo.android.mcllauncher";
    }
}
