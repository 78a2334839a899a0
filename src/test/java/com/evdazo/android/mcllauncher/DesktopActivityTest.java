/*
 * Drives DesktopActivity under Robolectric against a mounted fake external storage. Before each
 * test, the setup creates four application folders under mcl/apps, writes a launcher.properties
 * naming the login app and the default after-login app, writes an applications.properties, and
 * reloads the config. Each test sets engine variables through ShadowMclEngineProxy to stand for
 * the user's login state, and delivers start and terminate broadcasts to the registered receivers.
 * It then reads back which MCL app the desktop started next, with its reason, and which events
 * were logged under the EventLogger tag. AUTO_START_LOGIN_APP is static, so startDesktop sets it
 * before each desktop is built.
 */
package com.evdazo.android.mcllauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.evdazo.ShadowMclEngineProxy;
import com.evdazo.android.MclAndroidApplication;
import com.evdazo.android.common.util.IApplicationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DesktopActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private ActivityController<DesktopActivity> desktop;

    @Before
    public void installApplications() throws IOException {
        ShadowMclEngineProxy.reset();
        // The desktop reads mcl from this storage; noExternalStorageStartsNothing later sets it to
        // removed to take the other branch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File mcl = new File(Environment.getExternalStorageDirectory(), "mcl");
        // The mixed case is deliberate: the LOGIN folder is still treated as the login app
        // (loginApplication=login), and the grid sorts the rest ignoring case.
        for (String code : new String[] {"stock", "LOGIN", "Picking", "audit"}) {
            new File(mcl, "apps/" + code).mkdirs();
        }
        // The after-login app is given as lowercase picking, and it is started under that exact
        // name ("picking/AUTO"), not under the folder name Picking.
        Files.writeString(new File(mcl, "launcher.properties").toPath(), "loginApplication=login\ndefaultAfterLoginApp=picking\n");
        // audit is the app with forceLogoffOnExit, which forceLogoffAppEndedShowsLoginApp relies
        // on.
        Files.writeString(new File(mcl, "applications.properties").toPath(), "audit.forceLogoffOnExit=true\nlogin.splashScreen=splash.png\n");
        Files.writeString(new File(mcl, "splash.png").toPath(), "image");
        // The files must be written before this reload, because the config is read from them.
        AppLauncherConfig.getConfig().reload(AppLauncherConfig.getAppLauncherConfigFile());
        MclAndroidApplication.AUTO_START_LOGIN_APP = true;
    }

    /**
     * USR_LOGGED is "1" or "0", and a changed USR_LOGGED_TIMESTAMP marks a new login. USR_ID
     * appears as Usr_Id in the logged events.
     */
    private void login(String logged, String timestamp) {
        ShadowMclEngineProxy.setNamedVariable("USR_LOGGED", logged);
        ShadowMclEngineProxy.setNamedVariable("USR_LOGGED_TIMESTAMP", timestamp);
        ShadowMclEngineProxy.setNamedVariable("USR_ID", "7");
    }

    private void startDesktop(boolean autoStartLoginApp) {
        MclAndroidApplication.AUTO_START_LOGIN_APP = autoStartLoginApp;
        // setup() takes the activity through create, start, postCreate, resume and visible, so
        // with the flag set the first resume already starts the login app.
        desktop = Robolectric.buildActivity(DesktopActivity.class).setup();
    }

    /** Delivered as a device does: to the receivers registered for it, with the desktop as their context. */
    private void broadcast(String action, String app) {
        Intent intent = new Intent("com.evdazo.android.mclapp.action." + action).putExtra("com.evdazo.mclapp.name", app);
        for (BroadcastReceiver receiver : shadowOf(application).getReceiversForIntent(intent)) {
            receiver.onReceive(desktop.get(), intent);
        }
        // Idling the main looper for 300 ms runs the tasks the receivers posted within that delay,
        // so their effects are visible before the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The next MCL application started, with the reason, skipping the desktop's own intents. */
    private String nextStartedApp() {
        // getNextStartedActivity removes each intent from the queue, so every call consumes
        // intents and drops those of other actions. The result is "name/reason", for example
        // "login/AUTO", or null once the queue is empty.
        for (Intent intent; (intent = shadowOf(application).getNextStartedActivity()) != null; ) {
            if ("com.evdazo.android.mclapp.action.ACTION_MCLAPP_RUN".equals(intent.getAction())) {
                assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
                return intent.getStringExtra("com.evdazo.mclapp.name") + "/" + intent.getStringExtra("com.evdazo.mclapp.reason");
            }
        }
        return null;
    }

    private String events() {
        StringBuilder events = new StringBuilder();
        // The messages are joined by newlines so that one contains() check can require two events
        // in a row, as loginStartsTheAfterLoginApp does.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            events.append(item.msg).append('\n');
        }
        return events.toString();
    }

    @Test
    public void desktopShowsApplicationsButTheLoginAppSorted() {
        startDesktop(false);
        GridView grid = desktop.get().findViewById(R.id.gridview);
        List<Object> codes = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            codes.add(grid.getAdapter().getItem(i));
        }
        // LOGIN is left out, and the rest are ordered ignoring case: audit, Picking, stock.
        assertEquals(List.of("audit", "Picking", "stock"), codes);
        // Of the four inputs, "Login" is dropped by a case-blind match, leaving a, b, C. That puts
        // "a" at index 0 and "C" at index 2.
        List<IApplicationInfo> sorted = desktop.get().filterAndSortApplications(
                List.of(new MclApplicationInfo("b"), new MclApplicationInfo("Login"), new MclApplicationInfo("C"), new MclApplicationInfo("a")));
        assertEquals("a", sorted.get(0).getCode());
        assertEquals("C", sorted.get(2).getCode());
        // Position 1 is Picking, and a click starts it with reason USER.
        grid.performItemClick(null, 1, 1);
        assertEquals("Picking/USER", nextStartedApp());
    }

    @Test
    public void resumedDesktopStartsLoginAppUntilAnAppStarts() {
        startDesktop(true);
        assertEquals("login/AUTO", nextStartedApp());
        desktop.get().startMclApp("stock", "USER");
        assertNull(nextStartedApp());
        // A start broadcast for the login app clears AUTO_START_LOGIN_APP, so the next resume
        // starts nothing.
        broadcast("ACTION_MCLAPP_START", "login");
        assertFalse(MclAndroidApplication.AUTO_START_LOGIN_APP);
        desktop.pause().resume();
        assertNull(nextStartedApp());
        assertTrue(events().contains("DSK|D|APP_STARTED|1|{\"App_Name\":\"login\"}"));
    }

    @Test
    public void loginStartsTheAfterLoginApp() {
        startDesktop(false);
        broadcast("ACTION_MCLAPP_START", "login");
        login("1", "t1");
        // USR_DEFAULT_APP takes precedence over the configured picking and is used as given, in
        // upper case. Usr_Name is logged as "null" because no name variable is set.
        ShadowMclEngineProxy.setNamedVariable("USR_DEFAULT_APP", "STOCK");
        broadcast("ACTION_MCLAPP_TERMINATE", "login");
        assertEquals("STOCK/AUTO", nextStartedApp());
        assertTrue(events().contains("APP_ENDED|1|{\"App_Name\":\"login\"}\nDSK|D|USR_LOGIN|1|{\"Usr_Id\":\"7\",\"Usr_Name\":\"null\"}"));
    }

    @Test
    public void loginAppEndedBranches() {
        login("1", "t1");
        // The user is already logged in at t1 when the desktop starts, so an unchanged timestamp
        // after the login app ends is not a new login.
        startDesktop(false);
        // Still logged in with the same timestamp: no new login.
        broadcast("ACTION_MCLAPP_START", "login");
        broadcast("ACTION_MCLAPP_TERMINATE", "login");
        assertNull(nextStartedApp());
        // Logged in again: the configured after-login app starts.
        broadcast("ACTION_MCLAPP_START", "login");
        login("1", "t2");
        broadcast("ACTION_MCLAPP_TERMINATE", "login");
        assertEquals("picking/AUTO", nextStartedApp());
        // Logged out: logged, and the login app starts again.
        broadcast("ACTION_MCLAPP_START", "login");
        login("0", "t2");
        broadcast("ACTION_MCLAPP_TERMINATE", "login");
        assertTrue(events().contains("USR_LOGOUT|1|{\"Usr_Id\":\"7\",\"Usr_Name\":\"null\",\"Automatic\":\"false\"}"));
        assertFalse(events().contains("USR_LOGIN"));
        // After the logout, a resume starts the login app with reason AUTO, even though the
        // desktop was built with the flag off.
        desktop.pause().resume();
        assertEquals("login/AUTO", nextStartedApp());
    }

    @Test
    public void forceLogoffAppEndedShowsLoginApp() {
        login("1", "t1");
        startDesktop(false);
        broadcast("ACTION_MCLAPP_START", "audit");
        broadcast("ACTION_MCLAPP_TERMINATE", "audit");
        // Because audit ends with forceLogoffOnExit, the resume shows a dialog first. The login
        // app starts with reason ONAUTOLOGOFF only after the 300 ms idle, and a later resume finds
        // the dialog closed.
        desktop.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("login/ONAUTOLOGOFF", nextStartedApp());
        desktop.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noExternalStorageStartsNothing() {
        login("1", "t1");
        startDesktop(false);
        broadcast("ACTION_MCLAPP_START", "login");
        login("1", "t2");
        // The storage is removed between the start and terminate broadcasts. The new timestamp
        // would otherwise start the after-login app, but instead nothing starts and "No sdcard!!!"
        // is logged.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        broadcast("ACTION_MCLAPP_TERMINATE", "login");
        assertNull(nextStartedApp());
        assertTrue(ShadowLog.getLogsForTag("MclDroidJava").stream().anyMatch(item -> item.msg.equals("No sdcard!!!")));
    }
}
