/*
 * Runs the app's launcher activity, or the one named in app.activity, inside Robolectric as a
 * scripted session and records what happens. launch() sets up a device and starts the first
 * activity, then runs each step of app.steps followed by settle(). settle() advances the main
 * looper alongside real time and calls follow() on each tick to handle toasts, permission
 * requests, started activities and started services. Activities sit on a stack of controllers, and
 * steps act on the top one. finish() writes the event log and the view tree, and dump() writes the
 * PNG snapshots, under app.out even when a step throws. The static helpers are public so other
 * tests can call them; AccountManageTest uses noAccounts.
 */
package com.cydarix.loveurmail.tools;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's body (run by {@link AppLauncher}, not a test of its own): starts the launcher activity inside
 * Robolectric, follows every activity the app starts, answers permission requests (app.permissions=grant|deny),
 * plays the steps of app.steps (separated by ';'):
 * click:ID_OR_TEXT (a shown view; a disabled one does nothing), nav (the toolbar's navigation button), type:ID=TEXT,
 * enter:ID (the keyboard's action key), choose:VALUE (answer the pending chooser/picker; empty = cancel), back, wait:MS,
 * shot:NAME, menu:POSITION=TEXT (swipe the list row at POSITION open and tap its menu item TEXT), drag:ID=FROM>TO
 * (long-press item FROM of list ID and drag it onto item TO); then prints the view tree and writes screen.png (and
 * dialog.png, popup.png). The services the app starts run as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    /**
     * Controllers of the started activities; the top one is the activity on screen. start()
     * pushes, follow() pops finished ones, and after the first start the stack is never empty,
     * because the bottom entry is never popped.
     */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Events in the order they happened: starts, steps, toasts, permission answers, services,
     * finishes and outside intents; dump() prints each one with "# " in front.
     */
    final List<String> log = new ArrayList<>();
    /**
     * One controller per service class name, so a second start of the same service reuses its
     * instance and only delivers another start command.
     */
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * A start-for-result that went outside the app; follow() sets it and the choose step answers
     * it and clears it.
     */
    ShadowActivity.IntentForResult pending;
    /**
     * The request that has already been answered: the latest request keeps being returned until a
     * new one is made, so comparing against this answers each request exactly once.
     */
    ShadowActivity.PermissionsRequest answered;
    /**
     * The latest toast already written to the log, for the same reason.
     */
    Toast shownToast;
    File out;

    @Test
    public void launch() throws Exception {
        // Screen qualifiers from app.qualifiers; the default is a 360x640 dp xhdpi phone.
        RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers", "w360dp-h640dp-xhdpi"));
        Application app = RuntimeEnvironment.getApplication();
        out = new File(System.getProperty("app.out", "target/app-run"));
        out.mkdirs();
        String act = System.getProperty("app.activity", "").trim();
        // Without app.activity, the package's launch intent is used; a name starting with "." is
        // relative to the package, so ".X" becomes the package name followed by ".X".
        Intent intent = act.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, act.startsWith(".") ? app.getPackageName() + act : act);
        // The device setup runs before the first activity is created, so it is in place when the
        // app starts.
        device(app);
        start(intent);
        // app.idleMs (default 3000) is the looper time each settle covers, after the start and
        // after every step.
        settle(Long.getLong("app.idleMs", 3000L));
        try {
            // Blank pieces, such as the one after a trailing ";" or an empty property, are
            // skipped.
            for (String step : System.getProperty("app.steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    step(step.trim());
                    settle(Long.getLong("app.idleMs", 3000L));
                }
            }
        } finally {
            // Runs even when a step throws, so the log and screenshots up to that point are still
            // written; the exception still fails the run afterwards.
            finish();
        }
    }

    void finish() throws Exception {
        // dump() also writes the PNG files; the text goes both to views.txt and to standard
        // output.
        String dump = dump();
        Files.write(new File(out, "views.txt").toPath(), dump.getBytes(StandardCharsets.UTF_8));
        System.out.print(dump);
        System.out.println("screenshot: " + new File(out, "screen.png").getAbsolutePath());
    }

    /**
     * The device the app runs on: its servers on this machine, a phone id, a browser (Outlook sign-in asks for it) and
     * a mail app (com.android.email: launcher, APP_EMAIL, sends text/html and mailto:).
     */
    public static void device(Application app) throws Exception {
        standin.StandIn.start();
        // A fixed device id, so every run reports the same one.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        // Installed as a bare package with no activities.
        shadowOf(app.getPackageManager()).installPackage(chrome);
        ComponentName mail = new ComponentName("com.android.email", "com.android.email.Mail");
        // The activity has to be registered before intent filters can be added to it below.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.addCategory(Intent.CATEGORY_APP_EMAIL);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/html");
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        // Every filter also gets CATEGORY_DEFAULT, which Android requires for an activity to match
        // the implicit intents passed to startActivity.
        for (IntentFilter f : new IntentFilter[]{main, send, sendTo}) {
            f.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, f);
        }
    }

    /** Tests share the app's singletons within a run: start from a device with no account. */
    public static void noAccounts() {
        // Deletes each account by its username, which leaves the store with no accounts.
        for (MailAccountBean account : AccountManage.getInstance().getAllAccounts()) {
            AccountManage.getInstance().deleteAccount(account.getUsername());
        }
    }

    /** Runs the main looper and real time together until done says so (or ms pass); the app's network is real. */
    public static boolean idleUntil(long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) { // real time: the sandbox's clock is Robolectric's
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
            // Each loop sleeps 50 ms of real time but moves the looper's clock 100 ms, so
            // scheduled work runs ahead of wall time. done is checked before every tick, so a
            // condition that is already true returns at once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Reached after ms / 50 ticks without done ever being true.
        return false;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            // A toast without a custom view keeps its message as plain text, which the shadow
            // returns.
            return ShadowToast.getTextOfLatestToast();
        }
        List<TextView> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        // With a custom view, the first TextView in depth-first order is taken as the message.
        return texts.isEmpty() ? null : texts.get(0).getText().toString();
    }

    /**
     * Collects TextViews depth-first, taking a parent's children in index order.
     */
    static void collect(View v, List<TextView> texts) {
        if (v instanceof TextView) {
            texts.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    void start(Intent intent) throws Exception {
        // The intent's component must be set: start() is called with the launch intent and, from
        // follow(), only with intents that name a component in the app's package.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        log.add("start " + cls.getSimpleName());
        // The covered activity is paused and stopped as on a device, before the new one's setup
        // creates, starts and resumes it.
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    Activity top() {
        // The activity of the topmost controller; steps, follow and dump all act on it.
        return stack.peek().get();
    }

    /**
     * Runs the main looper and real time together, following started and finished activities; each tick is a frame
     * for the shown views (their computeScroll, which runs a drawer's slide or a scroller to its end).
     */
    void settle(long ms) throws Exception {
        // Each tick sleeps 20 ms of real time and moves the looper 100 ms, so a 3000 ms settle is
        // 30 ticks and about 0.6 s of wall time; background threads get real time in between.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Runs after idling, so a scroll started by this tick's callbacks moves in the same
            // tick.
            frame(top().getWindow().getDecorView());
            // follow runs on every tick, so a newly started activity becomes top() before the next
            // frame.
            follow();
        }
    }

    static void frame(View v) {
        // Invisible and gone views are skipped together with their children; a visible view
        // scrolls before its children do.
        if (v.getVisibility() == View.VISIBLE) {
            v.computeScroll();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                frame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Toast toast = ShadowToast.getLatestToast();
        // Only a toast that has not been logged yet is added; toastText reads the latest toast,
        // which is this one.
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            log.add("toast \"" + toastText() + "\"");
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            // Any value other than "deny" grants the permissions.
            boolean grant = !"deny".equals(System.getProperty("app.permissions", "grant"));
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            // The grant goes into the shadow before the callback, so permission checks made inside
            // onRequestPermissionsResult already see it.
            if (grant) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
            }
            log.add((grant ? "grant " : "deny ") + String.join(",", request.requestedPermissions));
            // Delivered straight to the top activity, with one result for each requested
            // permission.
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        ShadowActivity.IntentForResult forResult = shadowOf(top()).getNextStartedActivityForResult();
        // A start-for-result appears in both lists, so the plain intent drives the handling and
        // the for-result entry is kept only for outside intents.
        Intent next = shadowOf(app).getNextStartedActivity(); // activities' starts are in both lists
        // A negative request code comes from a plain startActivity, which waits for no result.
        if (forResult != null && forResult.requestCode < 0) {
            forResult = null;
        }
        // The permission dialog is started as an activity and was answered above; returning here
        // leaves services and finished activities for the next tick.
        if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            return; // answered above
        }
        if (next != null) {
            // Only activities in the app's own package are built and pushed; a browser, the mail
            // app or a picker is only logged.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else {
                log.add("outside intent " + next + (forResult != null ? " (waits for choose:)" : ""));
                // A later outside start-for-result replaces one that was never answered.
                if (forResult != null) {
                    pending = forResult;
                }
            }
        }
        // Drains every service start queued since the last tick.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) { // a started service runs, one instance each
            String name = s.getComponent().getClassName();
            if (!services.containsKey(name)) {
                log.add("service " + s.getComponent().getShortClassName());
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), s).create());
            }
            // withIntent hands the service the intent of this start before the start command is
            // delivered.
            services.get(name).withIntent(s).startCommand(0, services.size());
        }
        // Pops finished activities while more than one is left; the bottom activity is never
        // popped, so top() always has an activity.
        while (stack.size() > 1 && top().isFinishing()) {
            log.add("finish " + top().getClass().getSimpleName());
            // A full teardown of the finished activity: pause, stop, destroy.
            stack.pop().pause().stop().destroy();
            if (!top().isFinishing()) { // one that finished below comes off next, unseen
                // Restarting and resuming matches the pause and stop that start() gave this
                // activity when it was covered.
                stack.peek().restart().resume();
            }
        }
    }

    void step(String step) throws Exception {
        log.add("step " + step);
        // The verb is everything before the first ":" and the argument everything after it; "back"
        // has an empty argument, and "type:mail=a:b" gives the verb type and the argument
        // mail=a:b.
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                View p = find(arg); // the tap goes to the first view up from it that takes clicks
                // Climbs while the view is neither clickable nor has a listener, stopping at the
                // root: a TextView inside a clickable row sends the tap to the row.
                while (p.getParent() instanceof View && !p.isClickable() && !p.hasOnClickListeners()) {
                    p = (View) p.getParent();
                }
                // The enabled check is made on the view that receives the tap, not on the view
                // that was found.
                if (p.isEnabled()) {
                    p.performClick();
                } else {
                    log.add(arg + " is disabled: nothing happens");
                }
                break;
            case "nav":
                View nav = navButton(top());
                if (nav == null) {
                    throw new IllegalStateException("no toolbar navigation button");
                }
                nav.performClick();
                break;
            case "enter": // the keyboard's action key on the field: its imeOptions action
                TextView field = (TextView) find(arg);
                // Only the action bits of imeOptions, such as actionDone or actionSearch, are
                // sent; the flag bits are masked off.
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            case "type":
                // Splits at the first "=" only, so the text may contain "="; an argument without
                // "=" throws ArrayIndexOutOfBoundsException at kv[1].
                String[] kv = arg.split("=", 2);
                ((EditText) find(kv[0])).setText(kv[1]);
                break;
            case "choose":
                if (pending == null) {
                    throw new IllegalStateException("nothing waits for a choice");
                }
                if (!arg.isEmpty()) { // a picker lists the device's accounts: the chosen one is on the device
                    shadowOf(AccountManager.get(top())).addAccount(new Account(arg, "com.google"));
                }
                // The result carries the account name and type the way an account picker returns
                // them; an empty choice cancels and sends no data.
                Intent data = new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, arg)
                        .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google");
                shadowOf(top()).receiveResult(pending.intent, arg.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        arg.isEmpty() ? null : data);
                // Cleared, so a second choose without a new outside start throws.
                pending = null;
                break;
            case "back":
                // A showing dialog takes the back press first, as on a device; otherwise the top
                // activity gets it.
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) {
                    d.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                // An extra settle: launch settles after every step anyway.
                settle(Long.parseLong(arg));
                break;
            case "menu":
                // "menu:2=Delete" opens the menu of data row 2 and taps its item with the text
                // Delete.
                String[] pt = arg.split("=", 2);
                swipeMenu(top(), Integer.parseInt(pt[0]), pt[1]);
                break;
            case "drag": // touches: a long press on item FROM, moves to the centre of item TO, release
                // Splits on "=" or ">": "list=0>3" gives [list, 0, 3]; both rows must be laid out,
                // because the view holder lookup returns null for a row that is not.
                String[] ft = arg.split("[=>]");
                RecyclerView rv = (RecyclerView) find(ft[0]);
                View from = rv.findViewHolderForAdapterPosition(Integer.parseInt(ft[1])).itemView;
                View to = rv.findViewHolderForAdapterPosition(Integer.parseInt(ft[2])).itemView;
                // The centres of both rows, and the distance from the first to the second.
                float x = from.getX() + from.getWidth() / 2f, y = from.getY() + from.getHeight() / 2f;
                float dx = to.getX() + to.getWidth() / 2f - x, dy = to.getY() + to.getHeight() / 2f - y;
                long down = SystemClock.uptimeMillis();
                rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                // A second of looper time while the finger is down lets the long-press timeout
                // pass, so the drag starts before any move.
                settle(1000);
                // Ten equal moves, each a tenth of the distance and followed by a 100 ms settle,
                // so the list can follow the finger.
                for (int i = 1; i <= 10; i++) {
                    rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                            x + dx * i / 10, y + dy * i / 10, 0));
                    settle(100);
                }
                rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
                break;
            case "shot":
                // Writes NAME.png of the top activity's window into the output folder.
                snapshot(top().getWindow().getDecorView(), new File(out, arg + ".png"));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * A shown view (it and its parents visible) by resource id name or by its text: in the showing popup windows
     * first, then the showing dialog, then the top activity.
     */
    View find(String idOrText) {
        // popups() returns a new list; the dialog root and then the activity root are appended to
        // it, which sets the search order.
        List<View> roots = popups();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            roots.add(d.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        // getIdentifier returns 0 when no id has that name, and then only a text match is tried.
        int id = top().getResources().getIdentifier(idOrText, "id", top().getPackageName());
        for (View root : roots) {
            View v = id != 0 ? root.findViewById(id) : null;
            // An id that finds a hidden view falls back to a text match in the same root.
            if (v == null || !v.isShown()) {
                v = byText(root, idOrText);
            }
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new IllegalStateException("no view " + idOrText);
    }

    /** The windows of the PopupWindows that show, the latest first. */
    static List<View> popups() {
        List<View> popups = new ArrayList<>();
        try {
            // WindowManagerGlobal keeps every window's root view in its private mViews list;
            // reading it by reflection lists the popup windows, which no public call does.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object v : (List<?>) views.get(global)) {
                // A popup's root view is a class nested in PopupWindow, so its name starts with
                // PopupWindow's; inserting at index 0 puts the latest window first.
                if (v.getClass().getName().startsWith(PopupWindow.class.getName()) && ((View) v).isShown()) {
                    popups.add(0, (View) v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return popups;
    }

    /** The activity's toolbar navigation button (the shown ImageButton that shows its icon), or null. */
    public static View navButton(Activity activity) {
        Toolbar bar = byClass(activity.getWindow().getDecorView(), Toolbar.class);
        // Stops at once when there is no toolbar or no navigation icon; the button is the child
        // ImageButton that holds that very same icon object.
        for (int i = 0; bar != null && bar.getNavigationIcon() != null && i < bar.getChildCount(); i++) {
            View c = bar.getChildAt(i);
            if (c instanceof ImageButton && ((ImageButton) c).getDrawable() == bar.getNavigationIcon() && c.isShown()) {
                return c;
            }
        }
        return null;
    }

    /** A swipe opens the menu of the list row at position, a tap on its item text runs the list's SwipeMenuItemClickListener. */
    public static void swipeMenu(Activity activity, int position, String text) {
        SwipeMenuRecyclerView list = byClass(activity.getWindow().getDecorView(), SwipeMenuRecyclerView.class);
        // Header rows come before the data rows in the adapter, so the header count is added:
        // position 0 is the first data row.
        SwipeMenuLayout row = (SwipeMenuLayout) list.findViewHolderForAdapterPosition(position + list.getHeaderItemCount()).itemView;
        // The parent of the matched text is the menu item view, and its own parent shows whether
        // it sits in the left menu or the right one.
        View item = (View) byText(row, text).getParent();
        if (item.getParent() == row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_left)) {
            row.smoothOpenLeftMenu();
        } else {
            row.smoothOpenRightMenu();
        }
        // Half a second of looper time for the opening animation's callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        row.computeScroll(); // the scroll a frame would draw: the menu is open
        item.performClick();
    }

    static <T extends View> T byClass(View v, Class<T> type) {
        // Depth-first, checking the view itself before its children; returns the first match, or
        // null.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = byClass(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View byText(View v, String text) {
        // Only a VISIBLE TextView matches, but hidden parents are still searched, so callers that
        // need a shown view check isShown; contentEquals compares characters, so styled text
        // matches too.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    String dump() {
        StringBuilder sb = new StringBuilder();
        for (String line : log) {
            // Each log line comes first, marked with "# ", followed by the view trees.
            sb.append("# ").append(line).append('\n');
        }
        View root = top().getWindow().getDecorView();
        sb.append("activity ").append(top().getClass().getName()).append('\n');
        dumpView(root, "", sb);
        // screen.png is written here, so every run leaves a screenshot of the top activity.
        snapshot(root, new File(out, "screen.png"));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View dv = d.getWindow().getDecorView();
            sb.append("\ndialog ").append(d.getClass().getName()).append('\n');
            dumpView(dv, "", sb);
            snapshot(dv, new File(out, "dialog.png"));
        }
        // All popups are snapshotted to the same popup.png, so the file left holds the last one
        // written, which is the oldest popup because popups() lists the latest first.
        for (View pv : popups()) {
            sb.append("\npopup window\n");
            dumpView(pv, "", sb);
            snapshot(pv, new File(out, "popup.png"));
        }
        return sb.toString();
    }

    static void snapshot(View v, File f) {
        try (FileOutputStream fos = new FileOutputStream(f)) {
            // A view that has not been laid out has width or height 0, and createBitmap throws for
            // 0, so each side is at least 1 pixel.
            Bitmap bmp = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bmp));
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception | LinkageError e) {
            System.err.println("no screenshot " + f + ": " + e);
        }
    }

    static void dumpView(View v, String indent, StringBuilder sb) {
        // GONE views are left out with their children; INVISIBLE views are listed and marked.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        sb.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id with no resource entry, such as a
                // generated id, which is then printed in hex.
                sb.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v.getVisibility() == View.INVISIBLE) {
            sb.append(" INVISIBLE");
        }
        // Text is printed only when it is not empty.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dumpView(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
