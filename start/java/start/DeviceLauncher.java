// The start: does a device's part and no more. Inside Robolectric (configured as the tests are) the
// host creates com.gardebex.Application from the manifest; this launches the manifest's launcher
// activity with the launcher intent (MAIN/LAUNCHER, extras Login Password Server IMEI from the
// command line, as another app would pass them), then reads a finger's moves from standard input
// and after each line prints the visible screen as text. End of input ends the run. The app's
// shared preferences are kept in target/device/shared_prefs from one start to the next.
//   tap <id name|shown text|class>[#n]  click the (n-th) shown view; a list row is clicked as its item
//   touch <id name> [x y]          a finger goes down and up at x,y px in the view (default its centre)
//   drag <id name> <dx> <dy>       a finger goes down at the view's centre, moves dx,dy px, and lifts
//   type <id name> <text>          set the text of an edit field
//   back                           press Back on the topmost window
//   menu <title|id name>           pick an item of a shown popup menu, the open drawer or a bottom navigation
//   wait <seconds>                 let the main looper run while replies and timers arrive
//   swipe <id name> <left|right>   turn a pager to the next (left) or previous (right) page
//   shot <file.png>                save the screen as a PNG
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

public class DeviceLauncher {
    /**
     * The order of these names is the order of the command-line arguments; arguments past the
     * fourth are ignored, and extras not given stay unset.
     */
    static final String[] EXTRAS = {"Login", "Password", "Server", "IMEI"};
    /** The device's storage of the app's shared preferences, kept from one start to the next. */
    static final File PREFS = new File("target/device/shared_prefs").getAbsoluteFile();

    public static void main(String[] args) {
        // The device runs in Robolectric's own class loader: the extras go over as system properties.
        for (int i = 0; i < args.length && i < EXTRAS.length; i++) {
            // Read back in Device.run under the same "start." prefix.
            System.setProperty("start." + EXTRAS[i], args[i]);
        }
        // Creates the directory before the run, so the first preferences write has somewhere to
        // go; an existing directory is left as is.
        PREFS.mkdirs();
        // JUnitCore runs Device's single test under RobolectricTestRunner; each failure's trace
        // goes to standard error.
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 on success and 1 otherwise; System.exit also ends any threads the app left
        // running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * API level 35 on a 411 by 891 dp screen, with the two shadows installed; native graphics mode
     * makes drawing into a Bitmap produce real pixels for the shot command.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w411dp-h891dp", shadows = {ShadowZoomButtonsController.class, Device.KeptPreferences.class})
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Device {
        // The Application instance Robolectric created from the manifest.
        private final Application app = RuntimeEnvironment.getApplication();
        // The back stack: the head is the topmost activity, the last entry is the bottom one.
        private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
        // Decor views of every activity started, used to tell activity windows apart from dialogs
        // and popups.
        private final Set<View> activityWindows = new HashSet<>();
        // Reused between draws and reallocated only when the screen size changes.
        private Bitmap frame;

        @Test
        public void run() throws Exception {
            // Searches only this app's package for a MAIN/LAUNCHER activity and takes the first
            // found.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            // The package is cleared and the class set explicitly, so resolving this intent in
            // start finds exactly that activity; NEW_TASK is set as a launcher starts apps.
            launcher.setPackage(null).setClassName(app, found.get(0).activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (String name : EXTRAS) {
                String value = System.getProperty("start." + name);
                if (value != null) {
                    // Only extras given on the command line are put, so an absent one is missing
                    // from the intent, not null.
                    launcher.putExtra(name, value);
                }
            }
            start(launcher);
            // Half a second of device time lets the first screen finish its startup messages
            // before it is printed.
            settle(500);
            printScreen();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            // Stops when standard input ends or when no activity is left.
            for (String line; !activities.isEmpty() && (line = in.readLine()) != null; ) {
                line = line.trim();
                // Blank lines and lines starting with '#' are skipped without being echoed.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // The echo lets the reader pair each command with the screen printed after it.
                System.out.println("> " + line);
                try {
                    // A failing command prints "! " with the exception and its trace; the screen
                    // is still printed and the next line is read.
                    settle(act(line));
                } catch (Exception e) {
                    System.out.println("! " + e);
                    e.printStackTrace();
                }
                printScreen();
            }
        }

        /** Does one line; returns how long (ms) the looper then runs. */
        private long act(String line) throws Exception {
            // Splitting in two keeps the spaces inside the rest, which type needs for its text.
            String[] word = line.split("\\s+", 2);
            String rest = word.length > 1 ? word[1] : "";
            switch (word[0]) {
                case "tap":
                    tap(find(rest));
                    break;
                case "touch": {
                    String[] part = rest.split("\\s+");
                    View view = find(part[0]);
                    // Coordinates are used only when both x and y are given; otherwise the finger
                    // goes to the view's centre.
                    boolean at = part.length > 2;
                    finger(view, at ? Float.parseFloat(part[1]) : view.getWidth() / 2f,
                            at ? Float.parseFloat(part[2]) : view.getHeight() / 2f, 0, 0);
                    break;
                }
                case "drag": {
                    String[] part = rest.split("\\s+");
                    View view = find(part[0]);
                    finger(view, view.getWidth() / 2f, view.getHeight() / 2f, Float.parseFloat(part[1]), Float.parseFloat(part[2]));
                    break;
                }
                case "type": {
                    String[] part = rest.split("\\s+", 2);
                    View view = find(part[0]);
                    if (!(view instanceof EditText)) {
                        throw new IllegalArgumentException(part[0] + " is no edit field");
                    }
                    EditText edit = (EditText) view;
                    // Focus first, then the text, then the cursor at the end, as after typing.
                    edit.requestFocus();
                    edit.setText(part.length > 1 ? part[1] : "");
                    edit.setSelection(edit.length());
                    break;
                }
                case "back": {
                    List<View> windows = windows();
                    View top = windows.get(windows.size() - 1);
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                }
                case "menu":
                    menu(rest);
                    break;
                case "wait":
                    // "wait 2.5" gives 2500 ms of looper time instead of the usual 500.
                    return (long) (Double.parseDouble(rest) * 1000);
                case "swipe": {
                    String[] part = rest.split("\\s+");
                    View view = find(part[0]);
                    // "left" steps forward by one page and any other word steps back;
                    // setCurrentItem without smooth scroll jumps there at once.
                    int step = "left".equals(part[1]) ? 1 : -1;
                    if (view instanceof ViewPager) {
                        ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + step, false);
                    } else if (view instanceof ViewPager2) {
                        ((ViewPager2) view).setCurrentItem(((ViewPager2) view).getCurrentItem() + step, false);
                    } else {
                        throw new IllegalArgumentException(part[0] + " is no pager");
                    }
                    break;
                }
                case "shot":
                    shot(rest);
                    break;
                default:
                    throw new IllegalArgumentException("unknown command " + word[0]);
            }
            // A finger needs about half a second between two moves.
            return 500;
        }

        // ---- the activities: the launcher's, then each one the app starts ----

        private void start(Intent intent) throws Exception {
            // Only activities of this app are started; an intent for anything else is reported and
            // dropped.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("(no app on this device handles " + intent + ")");
                return;
            }
            ActivityController<? extends Activity> previous = activities.peek();
            if (previous != null) {
                // Follows Android's order: the old activity pauses, the new one is created,
                // started and resumed, then the old one stops.
                previous.pause();
            }
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent);
            activities.push(next);
            try {
                // setup takes the new activity through create, start, post-create and resume and
                // makes it visible.
                next.setup();
            } finally {
                // In finally, so even when setup throws the window is recorded, the previous
                // activity stopped and a cleared task trimmed before the exception goes on.
                if (next.get().getWindow() != null) {
                    activityWindows.add(next.get().getWindow().getDecorView());
                }
                if (previous != null) {
                    previous.stop();
                }
                // A new task without the old one: the activities below are gone.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    // Destroys from the bottom up until the new activity is the only one left,
                    // e.g. with three below it, three destroys.
                    while (activities.peekLast() != next) {
                        activities.removeLast().destroy();
                    }
                }
            }
        }

        /** Starts the activities the app asked for and closes the finished ones. */
        private void follow() throws Exception {
            // Drains every intent the app passed to startActivity since the last call, starting
            // each in turn.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                start(intent);
            }
            // Iterates a copy because entries are removed during the loop; a finishing activity
            // below the top is destroyed directly.
            for (ActivityController<? extends Activity> below : new ArrayList<>(activities)) {
                if (below != activities.peek() && below.get().isFinishing()) {
                    activities.remove(below);
                    below.destroy();
                }
            }
            // Loops because the activity revealed after the top one finishes may itself be
            // finishing.
            while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
                activities.pop().pause().stop().destroy();
                if (activities.isEmpty()) {
                    System.out.println("(the app has closed)");
                } else {
                    // The activity now on top comes back through restart and resume, as when
                    // returning to it.
                    activities.peek().restart().resume();
                }
            }
        }

        /**
         * Runs the main looper for ms milliseconds of device time, in small real-time steps, and
         * draws the screen after each as a display would (scrolls and drawers advance in draw).
         */
        private void settle(long ms) throws Exception {
            // Steps of 50 ms, e.g. 500 ms gives ten steps; the real sleep lets replies from other
            // threads arrive while the looper clock advances by the same amount.
            for (long t = 0; t < ms; t += 50) {
                Thread.sleep(50);
                ShadowLooper.shadowMainLooper().idleFor(50, TimeUnit.MILLISECONDS);
                // After each step, started activities are followed and the screen is drawn,
                // because some animations advance only while drawing.
                follow();
                draw();
            }
        }

        // ---- what the screen shows ----

        /** The shown windows from bottom to top: the current activity, then its dialogs and popups. */
        private List<View> windows() {
            List<View> shown = new ArrayList<>();
            if (activities.isEmpty()) {
                return shown;
            }
            Activity activity = activities.peek().get();
            // The window manager shadow lists every root view added to it.
            ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
            for (View root : wm.getViews()) {
                // Keeps the top activity's decor and every window that belongs to no activity;
                // decors of activities below stay out.
                if (root.isShown() && (root == activity.getWindow().getDecorView() || !activityWindows.contains(root))) {
                    shown.add(root);
                }
            }
            return shown;
        }

        private static boolean visible(View view) {
            // getGlobalVisibleRect is false for a view with no area on screen, so zero-sized or
            // scrolled-out views count as hidden.
            return view.isShown() && view.getGlobalVisibleRect(new Rect());
        }

        private void printScreen() {
            for (View root : windows()) {
                if (activityWindows.contains(root)) {
                    // Printing starts at the content frame when there is one, so the rest of the
                    // decor stays out of the listing.
                    System.out.println("== " + activities.peek().get().getClass().getSimpleName());
                    View content = root.findViewById(android.R.id.content);
                    print(content != null ? content : root, 1);
                } else {
                    int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
                    // Sub-window types are what popups use; any other window type is reported as a
                    // dialog.
                    boolean popup = type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
                    System.out.println(popup ? "== popup" : "== dialog");
                    print(root, 1);
                }
            }
            // A blank line ends each screen; flushing lets a program reading the pipe see it at
            // once.
            System.out.println();
            System.out.flush();
        }

        private void print(View view, int depth) {
            // A hidden view hides its whole subtree.
            if (!visible(view)) {
                return;
            }
            // Two spaces per level of depth.
            StringBuilder line = new StringBuilder("  ".repeat(depth));
            String id = idName(view);
            if (id != null) {
                line.append(id).append(' ');
            }
            String cls = view.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is printed instead.
            line.append(cls.isEmpty() ? view.getClass().getName() : cls);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // Shows the text when there is some, otherwise the hint.
                if (text.length() > 0) {
                    line.append(" \"").append(oneLine(text.getText())).append('"');
                } else if (text.getHint() != null) {
                    line.append(" hint=\"").append(oneLine(text.getHint())).append('"');
                }
            }
            if (view.getContentDescription() != null) {
                line.append(" desc=\"").append(oneLine(view.getContentDescription())).append('"');
            }
            // A CompoundButton always shows its state; other Checkable views only say so when
            // checked.
            if (view instanceof CompoundButton) {
                line.append(((CompoundButton) view).isChecked() ? " checked" : " unchecked");
            } else if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                line.append(" checked");
            }
            // Selected is printed only where the selection starts, not again on children of a
            // selected parent.
            if (view.isSelected() && !(view.getParent() instanceof View && ((View) view.getParent()).isSelected())) {
                line.append(" selected");
            }
            if (view instanceof ViewPager) {
                line.append(" page=").append(((ViewPager) view).getCurrentItem());
            } else if (view instanceof ViewPager2) {
                line.append(" page=").append(((ViewPager2) view).getCurrentItem());
            }
            if (!view.isEnabled()) {
                line.append(" enabled=false");
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), depth + 1);
                }
            }
        }

        private static String oneLine(CharSequence text) {
            // Escaping newlines keeps each view on one output line.
            return text.toString().replace("\n", "\\n");
        }

        private static String idName(View view) {
            if (view.getId() == View.NO_ID) {
                return null;
            }
            try {
                // Ids that are not resources, such as generated ones, make this throw, and the
                // view is then printed without an id.
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return null;
            }
        }

        // ---- the finger ----

        /** The n-th ("name#n", from 1) shown view with that id name, text, description or class, topmost window first. */
        private View find(String name) {
            int nth = 1;
            int hash = name.lastIndexOf('#');
            // The "#n" suffix counts only when all after the last '#' are digits and the '#' is
            // not the first character: "Save#2" finds the second "Save", while "#2" is taken as a
            // name.
            if (hash > 0 && name.substring(hash + 1).matches("\\d+")) {
                nth = Integer.parseInt(name.substring(hash + 1));
                name = name.substring(0, hash);
            }
            List<View> windows = windows();
            // Goes down from the topmost window, and a window is used only if it has at least n
            // matches; with one "OK" in a dialog and two below it, "OK#2" finds the second one
            // below.
            for (int w = windows.size() - 1; w >= 0; w--) {
                List<View> matches = new ArrayList<>();
                collect(windows.get(w), name, matches);
                if (matches.size() >= nth) {
                    return matches.get(nth - 1);
                }
            }
            throw new IllegalArgumentException("nothing shown is called " + name);
        }

        private static void collect(View view, String name, List<View> matches) {
            if (!visible(view)) {
                return;
            }
            // Match on id name, trimmed text, content description or simple class name; the walk
            // is depth-first with parents before children, so matches come in screen order from
            // the top.
            if (name.equals(idName(view))
                    || (view instanceof TextView && name.equals(((TextView) view).getText().toString().trim()))
                    || (view.getContentDescription() != null && name.equals(view.getContentDescription().toString()))
                    || name.equals(view.getClass().getSimpleName())) {
                matches.add(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), name, matches);
                }
            }
        }

        /** Clicks the view, or the nearest one around it that takes clicks (a list row as its item). */
        private static void tap(View view) {
            // Walks from the view up through its parents, checking at each level first whether the
            // parent is a list and then whether the view takes clicks.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    // A row inside an AdapterView gets the item click with its position and id, as
                    // a real tap on the row would.
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return;
                }
                if (v.hasOnClickListeners() || v.isClickable()) {
                    if (!v.isEnabled()) {
                        System.out.println("(" + describe(v) + " is disabled: nothing happens)");
                    } else {
                        v.performClick();
                    }
                    return;
                }
            }
            // When no view up the chain takes clicks, the view itself is still clicked.
            view.performClick();
        }

        /**
         * A finger goes down at x,y px inside the view, moves dx,dy px in small steps, rests and lifts.
         * The events go to the window's root, as a screen's touch does, with the looper running between.
         */
        private static void finger(View view, float x, float y, float dx, float dy) {
            int[] at = new int[2];
            // The events go to the root, so the view-local point is turned into window
            // coordinates.
            view.getLocationInWindow(at);
            x += at[0];
            y += at[1];
            View root = view.getRootView();
            long down = SystemClock.uptimeMillis();
            // A touch that does not move is only down and up; a move is split into 20 steps, e.g.
            // dx 200 gives 10 px per step.
            int steps = dx == 0 && dy == 0 ? 0 : 20;
            touch(root, down, MotionEvent.ACTION_DOWN, x, y);
            for (int i = 1; i <= steps; i++) {
                // 16 ms between moves, about one frame apart.
                ShadowLooper.shadowMainLooper().idleFor(16, TimeUnit.MILLISECONDS);
                touch(root, down, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
            }
            if (steps > 0) {
                // At rest before lifting, so the drag ends without a fling.
                ShadowLooper.shadowMainLooper().idleFor(200, TimeUnit.MILLISECONDS);
                touch(root, down, MotionEvent.ACTION_MOVE, x + dx, y + dy);
            }
            // A short hold before the finger lifts.
            ShadowLooper.shadowMainLooper().idleFor(50, TimeUnit.MILLISECONDS);
            touch(root, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        }

        private static void touch(View root, long down, int action, float x, float y) {
            // Every event of one gesture shares the down time, with no meta keys.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(event);
            // Returns the event to the pool once it has been dispatched.
            event.recycle();
        }

        private static String describe(View view) {
            String id = idName(view);
            return id != null ? id : view.getClass().getSimpleName();
        }

        /** Picks an item in a shown popup menu, the open drawer or a shown bottom navigation, topmost window first. */
        private void menu(String name) {
            List<View> windows = windows();
            for (int w = windows.size() - 1; w >= 0; w--) {
                View root = windows.get(w);
                // Popup and dialog windows are searched like the screen, by text or id, and the
                // first match is tapped.
                if (!activityWindows.contains(root)) {
                    List<View> rows = new ArrayList<>();
                    collect(root, name, rows);
                    if (!rows.isEmpty()) {
                        tap(rows.get(0));
                        return;
                    }
                }
                // Then every navigation drawer and bottom navigation that is visible, in this
                // window and in the ones below.
                for (View view : all(root, new ArrayList<>())) {
                    if (view instanceof NavigationView && visible(view)) {
                        MenuItem item = item(((NavigationView) view).getMenu(), name);
                        if (item != null) {
                            ((NavigationView) view).getMenu().performIdentifierAction(item.getItemId(), 0);
                            return;
                        }
                    } else if (view instanceof BottomNavigationView && visible(view)) {
                        MenuItem item = item(((BottomNavigationView) view).getMenu(), name);
                        if (item != null) {
                            ((BottomNavigationView) view).setSelectedItemId(item.getItemId());
                            return;
                        }
                    }
                }
            }
            throw new IllegalArgumentException("no menu shows " + name);
        }

        private static List<View> all(View view, List<View> views) {
            views.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    all(((ViewGroup) view).getChildAt(i), views);
                }
            }
            return views;
        }

        private MenuItem item(Menu menu, String name) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                String id = null;
                try {
                    // An item without a resource id throws here; id stays null and the item can
                    // then be matched only by title.
                    id = app.getResources().getResourceEntryName(item.getItemId());
                } catch (RuntimeException e) {
                    // an item without an id
                }
                if (item.isVisible() && (name.equals(String.valueOf(item.getTitle())) || name.equals(id))) {
                    return item;
                }
            }
            return null;
        }

        /** Draws the shown windows, each at its place, dimming below dialogs that ask for it. */
        private Bitmap draw() {
            if (activities.isEmpty()) {
                return null;
            }
            View screen = activities.peek().get().getWindow().getDecorView();
            // Before its first layout the decor has no size, so there is nothing to draw.
            if (screen.getWidth() == 0 || screen.getHeight() == 0) {
                return null;
            }
            if (frame == null || frame.getWidth() != screen.getWidth() || frame.getHeight() != screen.getHeight()) {
                frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            }
            // Black shows wherever no window covers the screen.
            frame.eraseColor(Color.BLACK);
            Canvas canvas = new Canvas(frame);
            for (View root : windows()) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if (root != screen && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    // The dim covers everything drawn so far, e.g. a dimAmount of 0.6 gives black
                    // at alpha 153.
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
                int[] at = new int[2];
                // Each window is drawn at its place on screen, so a dialog appears where it sits.
                root.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restore();
            }
            return frame;
        }

        private void shot(String file) throws Exception {
            Bitmap bitmap = draw();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(saved " + file + ", " + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }

        /**
         * The device's storage: each of the app's shared preferences files is read from and written to
         * PREFS, from the first read on. Robolectric's editor writes at once on apply and commit, so the
         * saved values are there when the app ends with System.exit.
         */
        @Implements(className = "android.app.SharedPreferencesImpl", isInAndroidSdk = false)
        public static class KeptPreferences {
            @RealObject
            private Object real;

            @Implementation
            protected void __constructor__(File file, int mode) {
                Shadow.invokeConstructor(real.getClass(), real,
                        from(File.class, new File(PREFS, file.getName())), from(int.class, mode));
            }
        }
    }
}
