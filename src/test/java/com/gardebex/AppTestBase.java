/*
 * Lets Robolectric tests drive the real app end to end. It provides a StandInDispatchServer per
 * test class, a login helper that uses the real login screen, and helpers that find views and menu
 * items by their shown text. The main looper is paused while the server answers on real threads,
 * so waitFor alternates looper time with real sleeps. After each test the app's singletons are
 * cleared by reflection, so the next Application starts from nothing.
 */
package com.gardebex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gardebex.app.App;
import com.gardebex.datamodel.ConnectionSettingsData;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.thrift.async.AsyncMethodCallback;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import start.ShadowZoomButtonsController;

import standin.dispatch.StandInDispatchServer;

/**
 * Runs the app as Robolectric starts it (Application from the manifest, then the launcher activity)
 * against the stand-in dispatch server, which each test class starts on free ports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowZoomButtonsController.class)
public abstract class AppTestBase {
    /**
     * Static because the class-level hooks start and stop it; every test in the class talks to the
     * same server.
     */
    protected static StandInDispatchServer server;
    /** The monitoring activity that loginAs started, to recreate it as a rotation does. */
    protected static ActivityController<ActivityMonitoring> monitoringController;

    @BeforeClass
    public static void startServer() throws Exception {
        // Both ports are 0, so the system picks free ones; pointSettingsAtServer reads the ports
        // actually chosen.
        server = StandInDispatchServer.start(0, 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Stops the modules and forgets the singletons, so the next test's Application starts anew. */
    @After
    public void resetApp() throws Exception {
        if (App.instance() != null) {
            // Skipped when the test never created an Application.
            App.instance().onClose();
            // The closed session's logout goes out on a pool thread; it must reach this class's server.
            Thread.sleep(500);
        }
        for (Class<?> c : new Class<?>[]{App.class, SavedSettings.class}) {
            // Cleared only after onClose, so the closing code could still reach these instances.
            setStatic(c, "m_instance", null);
        }
        setStatic(ActivityMonitoring.class, "m_activity", null);
    }

    /** As after a restart of the process: new singletons and a new App; the saved prefs stay. */
    protected void restartApp() throws Exception {
        resetApp();
        // Robolectric keeps the same Application object; calling its onCreate again is what
        // rebuilds App after the fields were cleared.
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        // The fields are private, so the access check is turned off first; null works as the
        // target because the fields are static.
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Saves the stand-in's address as the user does on the connection settings screen. */
    protected static void pointSettingsAtServer() {
        // Needs App.instance(), so it only works after an Application exists, as it does after
        // launch.
        ConnectionSettingsData settings = App.instance().getData(ConnectionSettingsData.class).load();
        settings.setServer("127.0.0.1");
        settings.setThriftPort(server.getThriftPort());
        settings.setRPCPort(server.getRpcPort());
        settings.setRPCConnectionType(ConnectionSettingsData.RPC_CONNECTION_TYPE.rctHTTP);
        settings.save();
    }

    protected static ActivityController<ActivityLogin> launch(Intent extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ActivityLogin.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // real launch would.
        return Robolectric.buildActivity(ActivityLogin.class, intent).setup();
    }

    /** Runs the main looper, with real time passing for the server's replies, until done or 20 s. */
    protected static boolean waitFor(BooleanSupplier done) {
        // The deadline is wall-clock time. Each pass moves the looper clock 100 ms but sleeps only
        // 50 ms of real time, so delays posted in the app run ahead of the real clock.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure instead of carrying on.
                return false;
            }
        }
        return false;
    }

    /** Logs in through the login screen and returns the monitoring activity the app starts. */
    protected static ActivityMonitoring loginAs(String login, String password) {
        ActivityController<ActivityLogin> loginScreen = launch(null);
        // Saved after the login screen exists, because App.instance() is there only once the
        // launch has created the Application.
        pointSettingsAtServer();
        ActivityLogin activity = loginScreen.get();
        ((TextView) activity.findViewById(R.id.login_login_edit)).setText(login);
        ((TextView) activity.findViewById(R.id.login_password_edit)).setText(password);
        activity.findViewById(R.id.btn_login_submit).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        if (!waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null)) {
            throw new AssertionError("login did not finish");
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Robolectric does not start the next activity by itself, so it is built from the captured
        // intent and kept for tests that recreate it.
        monitoringController = Robolectric.buildActivity(ActivityMonitoring.class, next).setup();
        return monitoringController.get();
    }

    /** A callback that adds its reply, the result or the error, to replies. */
    protected static <T> AsyncMethodCallback<T> replyInto(List<Object> replies) {
        return new AsyncMethodCallback<T>() {
            @Override
            public void onComplete(T result) {
                replies.add(result);
            }

            @Override
            public void onError(Exception e) {
                replies.add(e);
            }
        };
    }

    /** The first shown view under root whose text equals text, or null. */
    protected static View findShownText(View root, String text) {
        // contentEquals compares a CharSequence's characters, so styled text matches a plain
        // string; isShown also needs every ancestor to be visible.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs action with System.exit turned into an exception (the JVM stays), and records the exit statuses. */
    protected static void whileExitIsCaught(List<Integer> exits, Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the runtime working, including the restore of
            // the old manager in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                // The exception unwinds out of System.exit before the JVM stops and is caught
                // below, which ends the action at that point.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** Taps the main map's popup menu (its last app bar button) and picks the item with the given text. */
    protected static void pickMenuItem(ActivityMonitoring monitoring, String item) {
        // Lets pending layout and posted work finish, so the app bar has its buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup appbar = monitoring.findViewById(R.id.appbar_content);
        appbar.getChildAt(appbar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (findShownText(items.getChildAt(i), item) != null) {
                // performItemClick reaches the list's item click listener with the row's position
                // and id, as a tap does; only rows the list has laid out as children are searched.
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /** The first view of the given class under root, root included, or null. */
    protected static <T> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
