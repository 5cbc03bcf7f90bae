package com.welvibex.zq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.os.Process;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.text.InputType;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.welvibex.zq.stub.BackEndServer;
import com.welvibex.zq.stub.ChatGateServer;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the phone and its user for the app in Robolectric: starts the stand-in back end and chat
 * gate of stubs/, then the manifest's launcher
 * activity (Robolectric creates the manifest's Application first, as a phone does), creates each
 * activity the app starts, returns results on finish() and reads the user's commands from the
 * file named by -Ddriver.script or from standard input. It does none of the app's work. The launcher
 * activity comes with the first command, unless that is {@code open}: then the link starts the app.
 * The run goes on while a screen is open or a started service of the app runs (its notifications
 * are reported). A crash of the app goes to the default uncaught-exception handler the app
 * installed, as on a phone; the driver then prints the logs the app wrote in its cache folders and
 * ends.
 *
 * <pre>
 * tap ID|TEXT          click the view with that id name, else the first one showing that text
 *                      (or, for a view with neither, the first of that class, as dump shows it)
 *                      (a disabled view does nothing)
 * hold ID|TEXT         a long press: a finger down on the middle of the view, held, then up
 * swipe ID|TEXT DIR    a fling across the view, DIR left, right, up or down, as touch events
 *                      through its window: swipe layouts open, lists scroll and refresh, wheels turn
 * open URI             a link tapped elsewhere: the activity whose intent filter takes it gets
 *                      ACTION_VIEW with the URI (started, or brought to the front)
 * type ID TEXT         put TEXT into the field with that id name
 * enter ID             the keyboard's action key (search, done, ...) on that field
 * pick ID N            pick item N (from 0) of the list with that id name
 * back                 the back key (an open dialog or popup takes it first)
 * wait MS              let the main looper, the app's threads and services run for MS milliseconds
 * grant | deny         answer the pending permission request
 * screen FILE          a PNG of the screen, dialog included
 * dump                 the activity, its view tree, the last toast and the open dialog
 * start CLASS [EXTRAS] start an activity directly (a simple name means com.welvibex.zq.activity);
 *                      extras as key=text, key:int=1, key:long=1, key:double=1.5, key:bool=true,
 *                      key:list=a,b (strings), key:CLASS=JSON (an object of the app, as JSON)
 * photo FILE           the phone gets this image: it is in the gallery, and the gallery or the
 *                      camera answers with it when the app asks the phone for an image
 * contact NAME NUMBER  the phone book holds this contact
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHost.Host.class, RealTabHost.Spec.class})
public class PhoneDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final PrintStream out = System.out;
    private String lastToast;
    private Uri photo;
    private Dialog reportedDialog;

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("driver.script", args[0]);
        }
        Result result = new JUnitCore().run(PhoneDriver.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("the app crashed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Before the Application is created, whose start already calls the back end. */
    @BeforeClass
    public static void startServers() {
        try {
            BackEndServer.start();
            ChatGateServer.start(ChatGateServer.DEFAULT_PORT);
        } catch (RuntimeException e) {
            // a second phone on this machine talks to the stand-ins the first one started
            System.out.println("stand-ins already running on this machine: " + e.getMessage());
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone's runtime sets up its JNI constants once as it starts, on one thread. The native
        // graphics set them up at their first use instead and hand the caller's JNIEnv over through
        // a global, so two image loader threads decoding first race and one uses the other's env
        // (an abort: "JniConstants: Class not found", or a hang). Set them up here, on one thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // a phone's shared storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        bindServices(app);
        // view animations run as the frames are drawn, and end as on a phone
        ShadowView.setUseRealViewAnimations(true);
        Robolectric.setupContentProvider(PhoneContent.Gallery.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(PhoneContent.Contacts.class, ContactsContract.AUTHORITY);
        String script = System.getProperty("driver.script");
        BufferedReader in = new BufferedReader(script == null || script.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(script));
        boolean started = false;
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (!started && !line.startsWith("open ")) {
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                out.println("start " + launch.getComponent().getClassName());
                push(launch, -1);
                settle(200);
            }
            started = true;
            out.println("> " + line);
            // a file's time may be kept in whole seconds
            long since = System.currentTimeMillis() / 1000 * 1000;
            try {
                command(line.split("\\s+", 3));
                settle(100);
            } catch (Exception | Error e) {
                if (fromApp(e)) {
                    crash(e);
                } else {
                    out.println("! " + e);
                    e.printStackTrace(out);
                }
            }
            if (crashed || ShadowProcess.wasKilled(Process.myPid())) {
                // the crash logs the app wrote meanwhile
                for (File dir : new File[] {app.getCacheDir(), app.getExternalCacheDir()}) {
                    for (File file : dir == null || dir.listFiles() == null ? new File[0] : dir.listFiles()) {
                        if (file.getName().endsWith(".log") && file.lastModified() >= since) {
                            out.println("crash log: " + file);
                        }
                    }
                }
                out.println("the app's process has ended");
                break;
            }
            if (stack.isEmpty() && running.isEmpty()) {
                out.println("the app has closed");
                break;
            }
        }
    }

    private boolean crashed;

    /**
     * The app's own exceptions came through its code or Android's; the driver's own complaints
     * (no such view, a malformed command) come from the driver, the JDK, Robolectric or Gson alone.
     */
    private static boolean fromApp(Throwable e) {
        for (StackTraceElement frame : e.getStackTrace()) {
            String name = frame.getClassName();
            if (name.startsWith(PhoneDriver.class.getName())) {
                return false;
            }
            if (!name.matches("(java|jdk|sun|org\\.robolectric|com\\.google\\.gson)\\..*")) {
                return true;
            }
        }
        return false;
    }

    /** As on a phone, an exception the app leaves uncaught goes to the default handler it installed. */
    private void crash(Throwable e) {
        out.println("the app crashed: " + e);
        e.printStackTrace(out);
        crashed = true;
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }

    /** As a phone does, binding to a service of the manifest creates it and hands on its binder. */
    private void bindServices(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
            Intent intent = new Intent().setComponent(new ComponentName(app, service.name));
            shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service(intent).get().onBind(intent));
        }
    }

    /** A started service of the app is created once and gets each start command, as on a phone. */
    private void startService(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            out.println("outside the app: " + intent);
            return;
        }
        service(intent).withIntent(intent).startCommand(0, ++serviceStarts);
        running.add(intent.getComponent().getClassName());
    }

    private ServiceController<? extends Service> service(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, service);
        }
        return service;
    }

    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The started services that have not stopped themselves: the run goes on while one runs. */
    private final Set<String> running = new HashSet<>();
    private int serviceStarts;

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "tap":
                out.println(tap(find(rest(w, 1))));
                break;
            case "hold":
                touch(find(rest(w, 1)), null);
                break;
            case "swipe":
                String target = rest(w, 1);
                touch(find(target.substring(0, target.lastIndexOf(' '))), target.substring(target.lastIndexOf(' ') + 1));
                break;
            case "open":
                // as a link tapped elsewhere: the manifest's intent filters choose the activity
                Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(w[1])).addCategory(Intent.CATEGORY_BROWSABLE);
                ResolveInfo opener = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
                if (opener == null) {
                    out.println("no activity of the app opens " + w[1]);
                    break;
                }
                link.setClassName(opener.activityInfo.packageName, opener.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!bringToFront(link)) {
                    push(link, -1);
                }
                break;
            case "type":
                ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "enter":
                // the keyboard's action key: the field's own action; else "done" on a single-line
                // field, and the Enter key on a multi-line one
                TextView field = (TextView) find(w[1]);
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                if (action == EditorInfo.IME_ACTION_UNSPECIFIED
                        && (field.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
                    field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                } else {
                    field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                }
                break;
            case "pick":
                AdapterView<?> list = (AdapterView<?>) find(w[1]);
                int n = Integer.parseInt(w[2]);
                list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
                break;
            case "back":
                View window = windows().get(0);
                if (window == top().getWindow().getDecorView()) {
                    top().onBackPressed();
                } else {
                    // a dialog or popup on top takes the back key first
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                settle(Long.parseLong(w[1]));
                break;
            case "grant":
            case "deny":
                answerPermission(w[0].equals("grant"));
                break;
            case "screen":
                screen(rest(w, 1));
                break;
            case "dump":
                dump();
                break;
            case "photo":
                photo = addPhoto(new File(rest(w, 1)));
                out.println("the gallery holds " + photo);
                break;
            case "contact":
                out.println("the phone book holds " + PhoneContent.addContact(w[1], w[2]));
                break;
            case "start":
                String name = w[1];
                Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                        Class.forName(name.contains(".") ? name : "com.welvibex.zq.activity." + name));
                for (String extra : w.length > 2 ? w[2].split("\\s+") : new String[0]) {
                    putExtra(intent, extra);
                }
                top().startActivity(intent);
                break;
            default:
                out.println("unknown command: " + w[0]);
        }
    }

    /**
     * As a finger does: a view that takes no click passes it to the row of a list or grid it
     * sits in, or to the nearest clickable view around it; a disabled one takes it and does nothing.
     */
    private static String tap(View v) {
        for (View at = v; ; at = (View) at.getParent()) {
            if (at.isClickable() && !at.isEnabled()) {
                return "disabled, nothing happens";
            }
            if (at.isClickable()) {
                return at.performClick() ? "tapped" : "tapped, nothing handled it";
            }
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                return list.performItemClick(at, position, list.getItemIdAtPosition(position)) ? "tapped" : "tapped, nothing handled it";
            }
            if (!(at.getParent() instanceof View)) {
                return v.performClick() ? "tapped" : "tapped, nothing handled it";
            }
        }
    }

    /**
     * A finger through the view's window on the part of the view that shows: down in its middle and
     * held for a long press, then up; or, given a direction, moved across the middle of it within
     * 100 ms and up: a fling.
     */
    private void touch(View v, String direction) throws Exception {
        Rect shown = new Rect();
        if (!v.getGlobalVisibleRect(shown)) {
            throw new IllegalArgumentException("the view does not show");
        }
        if (direction != null && !Arrays.asList("left", "right", "up", "down").contains(direction)) {
            throw new IllegalArgumentException("swipe left, right, up or down");
        }
        int across = "left".equals(direction) || "up".equals(direction) ? -1 : 1;
        boolean sideways = "left".equals(direction) || "right".equals(direction);
        float dx = sideways ? across * shown.width() * 0.6f : 0;
        float dy = direction != null && !sideways ? across * shown.height() * 0.6f : 0;
        float x = shown.exactCenterX() - dx / 2;
        float y = shown.exactCenterY() - dy / 2;
        View window = v.getRootView();
        long down = SystemClock.uptimeMillis();
        touchEvent(window, down, MotionEvent.ACTION_DOWN, x, y);
        if (direction == null) {
            settle(ViewConfiguration.getLongPressTimeout() + 100);
        }
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            touchEvent(window, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        touchEvent(window, down, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void touchEvent(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** key=text, key:int=1, key:long=1, key:double=1.5, key:bool=true, key:list=a,b, key:CLASS=JSON */
    private static void putExtra(Intent intent, String extra) throws ClassNotFoundException {
        String key = extra.substring(0, extra.indexOf('='));
        String value = extra.substring(extra.indexOf('=') + 1);
        String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "";
        key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
        switch (type) {
            case "int":
                intent.putExtra(key, Integer.parseInt(value));
                break;
            case "long":
                intent.putExtra(key, Long.parseLong(value));
                break;
            case "double":
                intent.putExtra(key, Double.parseDouble(value));
                break;
            case "bool":
                intent.putExtra(key, Boolean.parseBoolean(value));
                break;
            case "list":
                intent.putStringArrayListExtra(key, new ArrayList<>(Arrays.asList(value.split(","))));
                break;
            case "":
                intent.putExtra(key, value);
                break;
            default:
                // what an earlier screen hands on: an object of the app given as JSON
                Object object = new Gson().fromJson(value, Class.forName(type));
                if (object instanceof Parcelable) {
                    intent.putExtra(key, (Parcelable) object);
                } else {
                    intent.putExtra(key, (Serializable) object);
                }
        }
    }

    private static String rest(String[] w, int from) {
        StringBuilder s = new StringBuilder();
        for (int i = from; i < w.length; i++) {
            s.append(i > from ? " " : "").append(w[i]);
        }
        return s.toString();
    }

    private Activity top() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no screen is open");
        }
        return stack.peek().get();
    }

    private void push(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        ActivityController<? extends Activity> below = stack.peek();
        controller.create();
        if (controller.get().isFinishing()) {
            // as on a phone, a screen that finishes in onCreate is neither started nor resumed
            controller.destroy();
            out.println("screen: " + cls.getSimpleName() + " closed at once");
            if (below != null) {
                if (requestCode >= 0) {
                    ShadowActivity result = shadowOf(controller.get());
                    shadowOf(below.get()).callOnActivityResult(requestCode, result.getResultCode(), result.getResultIntent());
                }
                below.resume();
            }
            return;
        }
        stack.push(controller);
        requestCodes.push(requestCode);
        controller.start().postCreate(null).resume().visible();
        if (below != null) {
            below.stop();
        }
        out.println("screen: " + cls.getSimpleName());
    }

    /**
     * A singleTask activity, or one started with FLAG_ACTIVITY_CLEAR_TOP, that is already in the
     * stack comes to the front with onNewIntent; those above it finish, as on a phone.
     */
    private boolean bringToFront(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        boolean clearTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        ActivityController<? extends Activity> target = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(name) && !c.get().isFinishing()) {
                target = c;
                break;
            }
        }
        if (target == null || !(clearTop || (singleTop && target == stack.peek()))) {
            return false;
        }
        while (stack.peek() != target) {
            stack.peek().get().finish();
            pop();
        }
        target.pause();
        target.newIntent(intent);
        target.resume();
        out.println("screen: " + target.get().getClass().getSimpleName() + " (new intent)");
        return true;
    }

    private void pop() {
        ActivityController<? extends Activity> done = stack.pop();
        int requestCode = requestCodes.pop();
        Activity finished = done.get();
        done.pause();
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            if (requestCode >= 0) {
                ShadowActivity result = shadowOf(finished);
                shadowOf(below.get()).callOnActivityResult(requestCode, result.getResultCode(), result.getResultIntent());
            }
            below.restart().start().resume();
            out.println("screen: " + below.get().getClass().getSimpleName());
        }
        done.stop().destroy();
    }

    /** Runs the main looper and the app's threads, then follows what the app did meanwhile. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            drawFrame();
            follow();
        } while (System.currentTimeMillis() < end);
    }

    private final Set<View> drawnWindows = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /**
     * As a phone's screen does, a frame draws each new window and those that changed since: scrolls
     * and animations go on.
     */
    private void drawFrame() throws Exception {
        for (View window : stack.isEmpty() ? new ArrayList<View>() : windows()) {
            if ((drawnWindows.add(window) || window.isDirty()) && window.getWidth() > 0 && window.getHeight() > 0) {
                // the frame's time, by which animations go on
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    private void follow() throws Exception {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next;
                (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // an activity that finishes as it starts the next one leaves before the next comes on top
        while (!stack.isEmpty() && top().isFinishing()) {
            pop();
        }
        for (ShadowActivity.IntentForResult next : started) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                continue;
            }
            if (next.intent.getComponent() == null) {
                if (!answerWithPhoto(next)) {
                    out.println("outside the app: " + next.intent);
                }
                continue;
            }
            if (!bringToFront(next.intent)) {
                push(next.intent, next.requestCode);
            }
        }
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            startService(service);
        }
        // as on a phone, a started service that stops itself is destroyed
        for (String name : new ArrayList<>(running)) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                running.remove(name);
                services.remove(name).destroy();
            }
        }
        reportNotifications();
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.println("toast: " + toast);
        }
        lastToast = toast;
        if (stack.isEmpty()) {
            return;
        }
        Dialog dialog = openDialog();
        if (dialog != null && dialog != reportedDialog) {
            out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new StringBuilder()));
        }
        reportedDialog = dialog;
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request != null && request != reportedRequest) {
            out.println("permission asked: " + String.join(", ", request.requestedPermissions));
            reportedRequest = request;
        }
    }

    /** The photo's file is copied into the phone's pictures and listed in its gallery. */
    private static Uri addPhoto(File file) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File copy = new File(pictures, file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATA, copy.getPath());
        image.put(MediaStore.Images.Media.SIZE, copy.length());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * The app asks the phone for an image: the gallery picks the last photo the phone got, the
     * camera takes it into the file the app gave; with no photo on the phone, the user backs out.
     */
    private boolean answerWithPhoto(ShadowActivity.IntentForResult asked) throws Exception {
        Intent intent = asked.intent;
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
        boolean gallery = (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction()))
                && intent.getType() != null && intent.getType().startsWith("image/");
        if (!camera && !gallery) {
            return false;
        }
        Intent result = photo == null ? null : new Intent();
        if (result != null && camera) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(new File(path(photo)).toPath(), new File(path(output)).toPath(), StandardCopyOption.REPLACE_EXISTING);
            if ("content".equals(output.getScheme())) {
                ContentValues size = new ContentValues();
                size.put(MediaStore.Images.Media.SIZE, new File(path(output)).length());
                RuntimeEnvironment.getApplication().getContentResolver().update(output, size, null, null);
            }
        } else if (result != null) {
            result.setData(photo);
        }
        out.println((camera ? "camera: " : "gallery: ") + (result == null ? "the phone has no photo, backed out" : "took " + path(photo)));
        shadowOf(top()).callOnActivityResult(asked.requestCode, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        return true;
    }

    /** The file behind a file address or a gallery image. */
    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    private Map<Integer, String> notifications = new HashMap<>();

    /** The notifications the app shows, as each comes, changes or goes. */
    private void reportNotifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Map<Integer, String> shown = new HashMap<>();
        for (StatusBarNotification notification : shadowOf(manager).getActiveNotifications()) {
            Bundle extras = notification.getNotification().extras;
            String text = extras.getCharSequence(Notification.EXTRA_TITLE, "") + " " + extras.getCharSequence(Notification.EXTRA_TEXT, "");
            shown.put(notification.getId(), text.trim());
            if (!text.trim().equals(notifications.get(notification.getId()))) {
                out.println("notification: " + text.trim());
            }
        }
        for (Map.Entry<Integer, String> gone : notifications.entrySet()) {
            if (!shown.containsKey(gone.getKey())) {
                out.println("notification gone: " + gone.getValue());
            }
        }
        notifications = shown;
    }

    private ShadowActivity.PermissionsRequest reportedRequest;
    private ShadowActivity.PermissionsRequest answeredRequest;

    private void answerPermission(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request == null || request == answeredRequest) {
            out.println("no permission request is pending");
            return;
        }
        answeredRequest = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
        }
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The windows the user sees, topmost first: the popups and dialogs of the current activity,
     * then its own window.
     */
    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        View decor = top().getWindow().getDecorView();
        Object token = ((WindowManager.LayoutParams) decor.getLayoutParams()).token;
        List<View> windows = new ArrayList<>();
        for (View root : (List<View>) views.get(global)) {
            if (root != decor && root.isShown() && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                Object owner = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
                if (owner == token || owner == decor.getWindowToken()) {
                    windows.add(0, root);
                }
            }
        }
        windows.add(decor);
        return windows;
    }

    private View find(String key) throws Exception {
        for (View window : windows()) {
            View found = find(window, key);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view " + key + " on the screen");
    }

    private static View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))
                || key.equals(v.getClass().getSimpleName())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), key);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static StringBuilder texts(View v, StringBuilder s) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(s.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), s);
            }
        }
        return s;
    }

    private void dump() throws Exception {
        out.println("activity: " + top().getClass().getName());
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) {
                out.println("over it, a window: " + windows.get(i).getClass().getName());
            }
            tree(windows.get(i), "  ");
        }
        out.println("toast: " + lastToast);
    }

    private void tree(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            s.append(" #").append(id);
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() == View.INVISIBLE) {
            s.append(" (invisible)");
        }
        out.println(s);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tree(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private void screen(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> windows = windows();
        for (int i = windows.size() - 2; i >= 0; i--) {
            View window = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawARGB(0x80, 0, 0, 0);
            }
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            if (at[0] == 0 && at[1] == 0 && params.gravity == Gravity.NO_GRAVITY) {
                // a dialog's window sits in the middle of the screen
                canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            } else {
                canvas.translate(at[0], at[1]);
            }
            window.draw(canvas);
            canvas.restore();
        }
        try (OutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("saved " + file);
    }
}
