/*
 * Lazily created singleton holding launcher.properties from the mcl folder of external storage.
 * Its package helpers build mcl paths and load property files for this class and
 * AppLauncherApplicationsConfig.
 */
package com.evdazo.android.mcllauncher;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The launcher's settings, read from mcl/launcher.properties on external storage.
 */
public class AppLauncherConfig {
    private static AppLauncherConfig config;

    private Properties properties = new Properties();

    /**
     * Read from its file on the first call; reload reads it again.
     */
    public static synchronized AppLauncherConfig getConfig() {
        // Synchronized so that concurrent first calls create and load a single instance.
        if (config == null) {
            config = new AppLauncherConfig();
            config.reload(getAppLauncherConfigFile());
        }
        return config;
    }

    public static File getAppLauncherConfigFile() {
        return getMclFile("launcher.properties");
    }

    static File getMclFile(String name) {
        return new File(Environment.getExternalStorageDirectory(), "mcl/" + name);
    }

    /**
     * The properties of a file, none when it cannot be read.
     */
    static Properties load(File file) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            Log.w("MclDroidJava", "Cannot read " + file, e);
        }
        return properties;
    }

    public void reload(File file) {
        // Replaces the whole map, so keys removed from the file stop resolving.
        properties = load(file);
    }

    public String getLoginApplication() {
        return properties.getProperty("loginApplication");
    }

    public String getDefaultAfterLoginApp() {
        return properties.getProperty("defaultAfterLoginApp");
    }
}
