/*
 * Process singleton that scans mcl/apps for application folders, caches the list and starts one
 * app at a time by sending the MclApp run intent. A startedApp mark blocks further starts until
 * markMclAppAsStopped, which DesktopActivity calls on resume. Listeners are kept here and told of
 * changes by whoever calls notifyMclAppLifecycleListeners.
 */
package com.evdazo.android.mcllauncher;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.evdazo.android.common.util.IApplicationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the MCL applications installed on external storage and starts them through the MclApp
 * application.
 */
public class MclApplicationsManager {
    /**
     * Told when an MCL application starts or ends.
     */
    public interface MclAppLifecycleListener {
        void onMclAppLifecycleChanged(boolean started);
    }

    private static MclApplicationsManager instance;

    private final List<MclAppLifecycleListener> listeners = new ArrayList<>();
    /**
     * Null until the first scan; after that it is reused unless a reload is asked for.
     */
    private List<IApplicationInfo> applications;
    private String startedApp;

    public static synchronized MclApplicationsManager getInstance() {
        if (instance == null) {
            instance = new MclApplicationsManager();
        }
        return instance;
    }

    /**
     * The folders of mcl/apps, each named by its application's code, scanned again when reload is
     * true.
     */
    public synchronized List<IApplicationInfo> getAllExistingApplications(boolean reload) throws SdCardNotAvailableException {
        // Checked before the cache, so unmounted storage fails even when a list is cached.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new SdCardNotAvailableException();
        }
        if (applications == null || reload) {
            applications = new ArrayList<>();
            // Only directories count; listFiles gives null when the apps folder is missing or
            // unreadable, which leaves the list empty.
            File[] folders = AppLauncherConfig.getMclFile("apps").listFiles(File::isDirectory);
            if (folders != null) {
                for (File folder : folders) {
                    applications.add(new MclApplicationInfo(folder.getName()));
                }
            }
        }
        // Returns a copy, so callers cannot change the cache.
        return new ArrayList<>(applications);
    }

    /**
     * Starts the application unless one that this manager started is not yet marked stopped.
     */
    public synchronized boolean startMclAppIfAllowed(Context context, String code, String reason) {
        if (startedApp != null) {
            Log.w("MclDroidJava", "Not starting " + code + ": " + startedApp + " is still running");
            return false;
        }
        // The mark is set before the intent goes out. While A is marked, a request for B logs a
        // warning and returns false until the mark is cleared.
        startedApp = code;
        Intent intent = new Intent("com.evdazo.android.mclapp.action.ACTION_MCLAPP_RUN");
        intent.putExtra("com.evdazo.mclapp.name", code);
        intent.putExtra("com.evdazo.mclapp.reason", reason);
        // Starts the app in its own task, which startActivity requires when the context is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public synchronized void markMclAppAsStopped() {
        startedApp = null;
    }

    public void addMclAppLifecycleListener(MclAppLifecycleListener listener) {
        listeners.add(listener);
    }

    public void removeMclAppLifecycleListener(MclAppLifecycleListener listener) {
        listeners.remove(listener);
    }

    public void notifyMclAppLifecycleListeners(boolean started) {
        // Loops over a copy, so a listener may add or remove listeners while it is being told.
        for (MclAppLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onMclAppLifecycleChanged(started);
        }
    }
}
