/*
 * Bridges Java to the native MCL engine: named variables come from a native lookup, and every
 * speech service built here wraps the engine's synthesizer handle from GetTTSPeer.
 */
package com.evdazo;

/**
 * Java side of the native MCL engine: its named variables and its own speech.
 */
public class MclEngineProxy {
    /**
     * Value of an engine named variable, such as USR_LOGGED, or null when it is not set.
     */
    public static native String GetNamedVariable(String name);

    /**
     * A service over the engine's speech synthesizer, sharing its settings with every other one.
     */
    public static MclTTSService GetTTSService() {
        return new MclTTSService(GetTTSPeer());
    }

    private static native long GetTTSPeer();
}
