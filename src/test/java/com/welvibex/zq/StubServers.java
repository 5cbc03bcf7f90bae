package com.welvibex.zq;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.welvibex.zq.activity.BaseActivity;
import com.welvibex.zq.stub.BackEndServer;
import com.welvibex.zq.stub.ChatGateServer;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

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
     * Call from @Before: each test gets a new Application, as a new process would; the static
     * model holder that the first screen of a process sets is cleared for it.
     */
    public static void newProcess() throws Exception {
        Field holder = BaseActivity.class.getDeclaredField("application");
        holder.setAccessible(true);
        holder.set(null, null);
    }

    /** Runs the main looper until the condition holds, while the app's threads talk to the stand-ins. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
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
