/*
 * Handles the MclApp start and terminate broadcasts. On start, when the app is the login
 * application, it records whether a user is logged in and that user's login timestamp. On
 * terminate, it brings DesktopActivity forward, kills the ended app's process, reloads the
 * launcher config, notifies lifecycle listeners and logs events. Then it either schedules the
 * after-login app or queues a forced return to the login app. The fields wasLogged, wasAutoLogOff
 * and userLoggedTimestamp carry state between broadcasts, so a login app's start event must arrive
 * before its terminate event for the comparisons to hold.
 */
package com.evdazo.android.mcllauncher.events;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evdazo.MclEngineProxy;
import com.evdazo.android.MclAndroidApplication;
import com.evdazo.android.common.util.IApplicationInfo;
import com.evdazo.android.common.util.NamedVariableProvider;
import com.evdazo.android.mcllauncher.AppLauncherApplicationsConfig;
import com.evdazo.android.mcllauncher.AppLauncherConfig;
import com.evdazo.android.mcllauncher.DesktopActivity;
import com.evdazo.android.mcllauncher.MclApplicationsManager;
import com.evdazo.android.mcllauncher.SdCardNotAvailableException;
import com.evdazo.intent.Const;
import com.evdazo.util.EventLogger;
import com.evdazo.util.StringUtil;

import java.util.List;

public class MclAppEventReceiver extends BroadcastReceiver {
    /**
     * Holds the login state from the constructor, or from the last login-app start. On terminate
     * it decides whether a login or a logout is logged.
     */
    private boolean wasLogged = false;
    /**
     * Set only by the force-logoff runnable right before it starts the login app, and cleared on
     * every terminate, so it affects only the next termination.
     */
    private boolean wasAutoLogOff = false;
    /**
     * Holds the USR_LOGGED_TIMESTAMP value read when the login app last started, and is never
     * null. An equal value on terminate means the same session continued.
     */
    private String userLoggedTimestamp = "";

    /**
     * This receiver process action sent by the MclApp application (events ACTION_MCLAPP_START & ACTION_MCLAPP_TERMINATE)
     * The purpose is to show back the launcher in foreground when the MclApp application is closed.
     *
     * @param wasLogged initial login state.
     */
    public MclAppEventReceiver(boolean wasLogged) {
        this.wasLogged = wasLogged;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();

        if ("com.evdazo.android.mclapp.action.ACTION_MCLAPP_TERMINATE".equals(action)) {
            final String appName = intent.getStringExtra("com.evdazo.mclapp.name");
            boolean isLoginApplication = DesktopActivity.isLoginApplication(appName);

            // Auto-start is requested only when nobody is logged in after the app ends. In
            // addition, either the ended app is not the login app, or a user was logged in at its
            // start and it was not launched by auto log-off. For example: login app ends,
            // wasLogged true, user now logged out, wasAutoLogOff false, result true; the same case
            // with wasAutoLogOff true gives false.
            MclAndroidApplication.AUTO_START_LOGIN_APP = !NamedVariableProvider.isLogged() && (!isLoginApplication || (isLoginApplication && wasLogged && !wasAutoLogOff));
            wasAutoLogOff = false;

            // fire the "desktop intent"
            Intent desktopIntent = new Intent(context, DesktopActivity.class);
            context.startActivity(desktopIntent);

            // kill the process of the app
            int appPid = intent.getIntExtra("APP_PID", -1);
            // A missing APP_PID gives the default -1, so no process is killed.
            if (appPid > 0) {
                android.os.Process.killProcess(appPid);
            }

            if (AppLauncherConfig.getConfig() != null && AppLauncherConfig.getAppLauncherConfigFile() != null) {
                AppLauncherConfig.getConfig().reload(AppLauncherConfig.getAppLauncherConfigFile());
            }

            MclApplicationsManager.getInstance().notifyMclAppLifecycleListeners(false);

            logAppTerminateEvent(appName);

            // With an empty app name, no login, logout, after-login or force-logoff handling runs,
            // and the second desktop intent below is not sent.
            if (!StringUtil.isEmpty(appName)) {
                if (isLoginApplication) {
                    if (NamedVariableProvider.isLogged()) {
                        if (!this.wasLogged) { // log the successful log-in only if not yet logged at app startup
                            logLoginEvent();
                        }
                        Log.d("MclDroidJava", "If an after login app is defined, then it must start now !");
                        final String autoStartAppName = getDefaultUserAppName();
                        if (!StringUtil.isEmpty(autoStartAppName)) { // after successful log-in, start after log in app if it exists
                            try {
                                List<IApplicationInfo> applicationInfos = MclApplicationsManager.getInstance().getAllExistingApplications(true);
                                // The after-login app starts only if its code matches, ignoring
                                // case, one of the applications left after DesktopActivity's
                                // filter and sort.
                                applicationInfos = DesktopActivity.INSTANCE.filterAndSortApplications(applicationInfos);
                                boolean appExists = false;
                                for (IApplicationInfo applicationInfo : applicationInfos) {
                                    String appCode = applicationInfo.getCode();
                                    if (appCode.equalsIgnoreCase(autoStartAppName)) {
                                        appExists = true;
                                        break;
                                    }
                                }
                                if (appExists) {
                                    boolean startAfterLogin = true;

                                    // If a user was already logged in when the login app started,
                                    // the after-login app runs only when the login timestamp has
                                    // changed. Example: start "A", terminate "A" means nothing is
                                    // launched; start "A", terminate "B" means it is launched.
                                    // With wasLogged false it always runs.
                                    if (this.wasLogged) {
                                        //check if user logged or not naming variable change
                                        if (!this.userLoggedTimestamp.equals(MclEngineProxy.GetNamedVariable("USR_LOGGED_TIMESTAMP"))) {
                                            //user logged back
                                            startAfterLogin = true;
                                        } else {
                                            startAfterLogin = false;
                                        }
                                    }

                                    //If user just logged in then start the after login activity
                                    //If the user stay logged and wasn't logged then the after login activity must be started
                                    if (startAfterLogin) {
                                        Runnable startActivityAfterLogin = new Runnable() {
                                            @Override
                                            public void run() {
                                                MclApplicationsManager.getInstance().startMclAppIfAllowed(context, autoStartAppName, "AUTO");
                                            }
                                        };
                                        if (DesktopActivity.INSTANCE != null) {
                                            MclApplicationsManager.getInstance().markMclAppAsStopped();
                                            Handler handler = new Handler(Looper.getMainLooper());
                                            // Posting to the main looper runs startMclAppIfAllowed
                                            // on the UI thread at least 150 ms after this
                                            // onReceive, with origin "AUTO", right after
                                            // markMclAppAsStopped.
                                            handler.postDelayed(startActivityAfterLogin, 150);
                                        }
                                    }
                                }
                            } catch (SdCardNotAvailableException e) {
                                // A missing SD card aborts only the after-login start; the desktop
                                // intent below is still sent.
                                Log.e("MclDroidJava", "No sdcard!!!", e);
                            }
                        }
                    } else {
                        if (this.wasLogged) { // if the termination of the login app causes a log-out, log it.
                            logLogoutEvent();
                        }
                    }
                } else {
                    if (AppLauncherApplicationsConfig.getConfig().getForceLogoffOnExit(appName)) {
                        if (NamedVariableProvider.isLogged()) { // if an application configured to force log out on exit if terminated and user still logged, then it will show the login app
                            // DesktopActivity stores this runnable instead of it running here. It
                            // shows the login app's splash screen if one is defined, then after
                            // 200 ms sets wasAutoLogOff and starts the login app with origin
                            // "ONAUTOLOGOFF". That app's own terminate then sees the flag in the
                            // auto-start formula.
                            Runnable forceLogoffRunnable = new Runnable() {
                                @Override
                                public void run() // autologoff application
                                {
                                    DesktopActivity.displaySplashScreenIfDefined(DesktopActivity.INSTANCE.getLoginApplication(), DesktopActivity.INSTANCE, true);
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            wasAutoLogOff = true;
                                            DesktopActivity.INSTANCE.startMclApp(DesktopActivity.INSTANCE.getLoginApplication(), "ONAUTOLOGOFF");
                                        }
                                    }, 200);
                                }
                            };

                            if (DesktopActivity.INSTANCE != null) {
                                DesktopActivity.INSTANCE.setAutoStartRunner(forceLogoffRunnable);
                            }
                        }
                    }
                }

                // sends a new intent to the DesktopActivity to push it at the top of the task
                final Intent launcherIntent = new Intent();
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                // NEW_TASK is required when an activity is started from a context that is not an
                // activity, such as a receiver's context.
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                launcherIntent.setComponent(new ComponentName(Const.getAgentPackageName(), "com.evdazo.android.mcllauncher.DesktopActivity"));
                Handler handler = new Handler(Looper.getMainLooper());
                // This post has the same 150 ms delay as the after-login start and is queued after
                // it, so that start runs first.
                handler.postDelayed(() -> context.startActivity(launcherIntent), 150);
            }
        } else if ("com.evdazo.android.mclapp.action.ACTION_MCLAPP_START".equals(action)) {
            // Any app start cancels a pending login-app auto start and reports true to lifecycle
            // listeners, the counterpart of the false sent on terminate.
            MclAndroidApplication.AUTO_START_LOGIN_APP = false;
            MclApplicationsManager.getInstance().notifyMclAppLifecycleListeners(true);

            String appName = intent.getStringExtra("com.evdazo.mclapp.name");
            logAppStartedEvent(appName);

            //memorize login state at app startup
            if (!StringUtil.isEmpty(appName) && DesktopActivity.isLoginApplication(appName)) {
                // The snapshot is taken only for the login app; starts of other apps keep the
                // values from the earlier login-app start.
                this.wasLogged = NamedVariableProvider.isLogged();

                this.userLoggedTimestamp = this.wasLogged ? MclEngineProxy.GetNamedVariable("USR_LOGGED_TIMESTAMP") : "";
                // Normalising null to an empty string keeps the equals call on terminate from ever
                // running on null.
                this.userLoggedTimestamp = (this.userLoggedTimestamp != null) ? this.userLoggedTimestamp : "";
            }
        }
    }

    /**
     * Returns USR_DEFAULT_APP, falling back to the config's default after-login app when that
     * variable is empty as StringUtil.isEmpty judges. The result may still be empty, in which case
     * onReceive starts nothing.
     */
    public String getDefaultUserAppName() {
        String res = MclEngineProxy.GetNamedVariable("USR_DEFAULT_APP");
        if (StringUtil.isEmpty(res)) {
            res = AppLauncherConfig.getConfig().getDefaultAfterLoginApp();
        }
        return res;
    }

    private void logLoginEvent() {
        EventLogger.MAIN.log("DSK", "D", "USR_LOGIN", "1", "\"Usr_Id\":\"" + MclEngineProxy.GetNamedVariable("USR_ID") + "\",\"Usr_Name\":\"" + MclEngineProxy.GetNamedVariable("USR_NAME") + "\"");
    }

    /**
     * Uses the same payload as the login event, plus a fixed Automatic value of "false".
     */
    private void logLogoutEvent() {
        EventLogger.MAIN.log("DSK", "D", "USR_LOGOUT", "1", "\"Usr_Id\":\"" + MclEngineProxy.GetNamedVariable("USR_ID") + "\",\"Usr_Name\":\"" + MclEngineProxy.GetNamedVariable("USR_NAME") + "\",\"Automatic\":\"false\"");
    }

    private void logAppStartedEvent(String mclAppName) {
        EventLogger.MAIN.log("DSK", "D", "APP_STARTED", "1", "\"App_Name\":\"" + mclAppName + "\"");
    }

    /**
     * Like APP_STARTED, this is logged for every matching broadcast; a null name becomes the text
     * null through string concatenation.
     */
    private void logAppTerminateEvent(String mclAppName) {
        EventLogger.MAIN.log("DSK", "D", "APP_ENDED", "1", "\"App_Name\":\"" + mclAppName + "\"");
    }

}
