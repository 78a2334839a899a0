/*
 * Application class holding a process-wide flag that the desktop reads on each resume.
 */
package com.evdazo.android;

import android.app.Application;

public class MclAndroidApplication extends Application {
    /**
     * Set while the desktop must start the login application when it resumes.
     */
    public static boolean AUTO_START_LOGIN_APP = true;
}
