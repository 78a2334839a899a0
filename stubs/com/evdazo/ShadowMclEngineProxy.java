// Stand-in for the native MCL engine (a device), as a Robolectric shadow of MclEngineProxy's
// natives. Its named variables come from a table that a run or test fills, as the MCL
// applications do on a device.
package com.evdazo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(MclEngineProxy.class)
public class ShadowMclEngineProxy {
    private static final Map<String, String> namedVariables = new HashMap<>();

    public static void setNamedVariable(String name, String value) {
        namedVariables.put(name, value);
    }

    @Implementation
    protected static String GetNamedVariable(String name) {
        return namedVariables.get(name);
    }

    /** The engine has one speech synthesizer. */
    @Implementation
    protected static long GetTTSPeer() {
        return 1;
    }

    /** Robolectric keeps static state from one test to the next: each test starts with this. */
    public static void reset() {
        namedVariables.clear();
    }
}
