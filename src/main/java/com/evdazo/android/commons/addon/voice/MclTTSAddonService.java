/*
 * Android service that owns one MclTTSAddon per service instance. onCreate gives it the app's
 * assets and files directory, and the service forwards bind, unbind and destroy to the addon's
 * lifecycle callbacks. Every bind returns the same binder, which is built once in onCreate.
 */
package com.evdazo.android.commons.addon.voice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the host binds to reach the TTS addon through its IMclTTSAddonV1 binder.
 */
public class MclTTSAddonService extends Service {
    /**
     * Package visible, so the test in this package reaches the addon and its shadow.
     */
    MclTTSAddon addon;

    /**
     * Kept here for the service's lifetime, since each registered instruction holds it weakly.
     */
    private MclTTSBinderV1<MclTTSAddon> binder;

    @Override
    public void onCreate() {
        super.onCreate();
        addon = new MclTTSAddon();
        addon.SetAssetManager(getAssets());
        addon.SetRootDir(getFilesDir().getAbsolutePath());
        addon.onServiceCreated();
        binder = new MclTTSBinderV1<>(addon);
    }

    @Override
    public IBinder onBind(Intent intent) {
        addon.onServiceBound();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        addon.onServiceUnbound();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        addon.onServiceDestroyed();
        super.onDestroy();
    }
}
