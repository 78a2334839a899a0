/*
 * Per-application launcher settings, looked up by prefixing a property name with the application's
 * code: code ABC reads ABC.forceLogoffOnExit and ABC.splashScreen. The file is read again on every
 * getConfig call through AppLauncherConfig's loader, so a missing file gives empty properties.
 */
package com.evdazo.android.mcllauncher;

import com.evdazo.util.StringUtil;

import java.io.File;
import java.util.Properties;

/**
 * Per application settings, read from mcl/applications.properties on external storage under keys
 * that start with the application's code.
 */
public class AppLauncherApplicationsConfig {
    private final Properties properties;

    private AppLauncherApplicationsConfig(Properties properties) {
        this.properties = properties;
    }

    /**
     * Read from its file on each call, so that a change shows at once.
     */
    public static AppLauncherApplicationsConfig getConfig() {
        return new AppLauncherApplicationsConfig(AppLauncherConfig.load(AppLauncherConfig.getMclFile("applications.properties")));
    }

    /**
     * Whether the user is logged off when the application ends.
     */
    public boolean getForceLogoffOnExit(String code) {
        // A missing key gives null, which parseBoolean treats as false; only "true", in any letter
        // case, gives true.
        return Boolean.parseBoolean(properties.getProperty(code + ".forceLogoffOnExit"));
    }

    /**
     * The image shown while the application starts, under the mcl folder, or null when none is set.
     */
    public File getSplashScreen(String code) {
        String image = properties.getProperty(code + ".splashScreen");
        return StringUtil.isEmpty(image) ? null : AppLauncherConfig.getMclFile(image);
    }
}
