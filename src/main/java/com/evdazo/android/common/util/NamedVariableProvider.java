/*
 * Static helper over engine named variables; a user counts as logged in only when USR_LOGGED is
 * exactly "1".
 */
package com.evdazo.android.common.util;

import com.evdazo.MclEngineProxy;

public final class NamedVariableProvider {
    private NamedVariableProvider() {
    }

    /**
     * Whether a user is logged in, as the login application states in named variable USR_LOGGED.
     */
    public static boolean isLogged() {
        return "1".equals(MclEngineProxy.GetNamedVariable("USR_LOGGED"));
    }
}
