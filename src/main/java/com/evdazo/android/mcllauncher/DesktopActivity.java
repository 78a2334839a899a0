/*
 * Launcher activity that lists the MCL applications in a grid and starts the chosen one through
 * MclApplicationsManager. It listens to the manager so the grid refreshes when an app ends, and it
 * registers for the MclApp start and terminate broadcasts. On each resume it dismisses any splash
 * dialog and clears the manager's running mark. It then runs a pending one-shot runner, or else
 * auto-starts the login application.
 */
package com.evdazo.android.mcllauncher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evdazo.android.MclAndroidApplication;
import com.evdazo.android.common.util.IApplicationInfo;
import com.evdazo.android.common.util.NamedVariableProvider;
import com.evdazo.android.mcllauncher.databinding.LauncherBinding;
import com.evdazo.android.mcllauncher.events.MclAppEventReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The desktop: a grid of the installed MCL applications, shown again whenever one of them ends.
 */
public class DesktopActivity extends Activity implements MclApplicationsManager.MclAppLifecycleListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * older desktop's destroy never clears a newer one.
     */
    public static DesktopActivity INSTANCE;

    /**
     * Static because the static displaySplashScreenIfDefined fills it, leaving the next onResume
     * to dismiss the dialog.
     */
    private static Dialog splashScreen;

    private LauncherBinding binding;
    private MclAppEventReceiver mclAppEventReceiver;
    private Runnable autoStartRunner;

    public static class CustomGridView extends GridView {
        public CustomGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INSTANCE = this;
        binding = LauncherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.gridview.setOnItemClickListener(
                (parent, view, position, id) -> startMclApp((String) parent.getItemAtPosition(position), "USER"));
        showApplications();
        MclApplicationsManager.getInstance().addMclAppLifecycleListener(this);

        // The receiver starts with the login state read from USR_LOGGED at this moment.
        mclAppEventReceiver = new MclAppEventReceiver(NamedVariableProvider.isLogged());
        IntentFilter filter = new IntentFilter("com.evdazo.android.mclapp.action.ACTION_MCLAPP_START");
        filter.addAction("com.evdazo.android.mclapp.action.ACTION_MCLAPP_TERMINATE");
        registerReceiver(mclAppEventReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    private void showApplications() {
        List<String> codes = new ArrayList<>();
        try {
            // Rescans the apps folder each time; when storage is unmounted the grid gets an empty
            // list instead of failing.
            for (IApplicationInfo application : filterAndSortApplications(MclApplicationsManager.getInstance().getAllExistingApplications(true))) {
                codes.add(application.getCode());
            }
        } catch (SdCardNotAvailableException e) {
            Log.e("MclDroidJava", "Cannot list the MCL applications", e);
        }
        binding.gridview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, codes));
    }

    @Override
    public void onMclAppLifecycleChanged(boolean started) {
        if (!started) {
            showApplications();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashScreen != null) {
            splashScreen.dismiss();
            splashScreen = null;
        }
        // Returning to the desktop is taken as the end of the started app, which clears the block
        // so the runner or login auto-start below can start one.
        MclApplicationsManager.getInstance().markMclAppAsStopped();
        if (autoStartRunner != null) {
            // Cleared before it runs, so a runner that leads to another resume does not run twice.
            Runnable runner = autoStartRunner;
            autoStartRunner = null;
            runner.run();
        } else if (MclAndroidApplication.AUTO_START_LOGIN_APP && getLoginApplication() != null) {
            startMclApp(getLoginApplication(), "AUTO");
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mclAppEventReceiver);
        MclApplicationsManager.getInstance().removeMclAppLifecycleListener(this);
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        super.onDestroy();
    }

    /**
     * Run once, in place of the login application's auto start, when the desktop next resumes.
     */
    public void setAutoStartRunner(Runnable runner) {
        autoStartRunner = runner;
    }

    public static boolean isLoginApplication(String code) {
        // Case-insensitive; with no login application configured, equalsIgnoreCase against null
        // gives false, so nothing is filtered out.
        return code != null && code.equalsIgnoreCase(AppLauncherConfig.getConfig().getLoginApplication());
    }

    public String getLoginApplication() {
        return AppLauncherConfig.getConfig().getLoginApplication();
    }

    /**
     * The applications that the desktop shows: all but the login application, sorted by code.
     */
    public List<IApplicationInfo> filterAndSortApplications(List<IApplicationInfo> applications) {
        List<IApplicationInfo> shown = new ArrayList<>();
        for (IApplicationInfo application : applications) {
            if (!isLoginApplication(application.getCode())) {
                shown.add(application);
            }
        }
        // Case-insensitive order: the codes abc, Bcd and ACE sort as abc, ACE, Bcd.
        shown.sort((a, b) -> a.getCode().compareToIgnoreCase(b.getCode()));
        return shown;
    }

    public void startMclApp(String code, String reason) {
        MclApplicationsManager.getInstance().startMclAppIfAllowed(this, code, reason);
    }

    /**
     * Shows the application's splash image, if one is configured, until the desktop resumes.
     */
    public static void displaySplashScreenIfDefined(String code, Activity activity, boolean fullScreen) {
        File image = AppLauncherApplicationsConfig.getConfig().getSplashScreen(code);
        if (image == null) {
            return;
        }
        Dialog dialog = fullScreen ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity);
        ImageView view = new ImageView(activity);
        // When the file cannot be decoded, createFromPath gives null and the dialog shows an empty
        // image view.
        view.setImageDrawable(Drawable.createFromPath(image.getPath()));
        dialog.setContentView(view);
        dialog.show();
        // Kept so that the next onResume of a desktop dismisses it.
        splashScreen = dialog;
    }
}
