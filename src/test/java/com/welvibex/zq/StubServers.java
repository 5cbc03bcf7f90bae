package com.welvibex.zq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import com.welvibex.zq.activity.BaseActivity;
import com.welvibex.zq.activity.LoginActivity;
import com.welvibex.zq.fragment.BaseFragment;
import com.welvibex.zq.im.ImConnectionManager;
import com.welvibex.zq.stub.BackEndServer;
import com.welvibex.zq.stub.ChatGateServer;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import com.zhongqian.zq.R;

/** The stand-in servers of stubs/ for the tests, and a wait for the app's answers. */
public final class StubServers {

    private StubServers() {
    }

    /** Call from @BeforeClass: before the Application is created, whose start calls the back end. */
    public static void start() {
        BackEndServer.start();
        ChatGateServer.start(ChatGateServer.DEFAULT_PORT);
    }

    /**
     * Call from @Before: each test gets a new Application, as a new process would, so the statics
     * a process starts with are set back: the model holders the first screen and the first tab
     * set, the event bus with the subscribers of earlier tests' screens, the chat connection
     * manager bound to the earlier process's im.db, and ButterKnife's one-click-per-frame flag.
     * The earlier process's chat manager is closed and makes no more reconnect attempts: its
     * pending ReconnectThread would otherwise log in as this process's user and act through it.
     */
    public static void newProcess() throws Exception {
        setStatic(BaseActivity.class, "application", null);
        setStatic(BaseFragment.class, "modelProvider", null);
        Field manager = ImConnectionManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        ImConnectionManager old = (ImConnectionManager) manager.get(null);
        if (old != null) {
            if (old.client != null) {
                old.client.close();
            }
            Field attempts = ImConnectionManager.class.getDeclaredField("maxReconnectCount");
            attempts.setAccessible(true);
            attempts.set(old, -1);
        }
        manager.set(null, null);
        setStatic(EventBus.class, "defaultBus", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Logs the account in on the log-in screen, with the stand-in's password demo12345. */
    public static void logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        ((TextView) login.findViewById(R.id.input_password)).setText("demo12345");
        login.findViewById(R.id.btn_submit).performClick();
        waitFor(login::isFinishing);
    }

    /** Waits for the screen the activity starts next; returns its intent. */
    public static Intent next(Activity activity) throws Exception {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /** Puts the text into the activity's field, as the user types it. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds, while the app's threads talk to the stand-ins. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
