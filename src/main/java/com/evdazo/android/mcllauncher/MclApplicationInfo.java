/*
 * Minimal IApplicationInfo whose code is the name of an mcl/apps folder, as MclApplicationsManager
 * builds it.
 */
package com.evdazo.android.mcllauncher;

import com.evdazo.android.common.util.IApplicationInfo;

/**
 * An MCL application found as a folder of mcl/apps, whose name is the application's code.
 */
public class MclApplicationInfo implements IApplicationInfo {
    private final String code;

    public MclApplicationInfo(String code) {
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }
}
