package com.welvibex.zq.activity;

import static com.welvibex.zq.StubServers.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.fragment.DiscoveryFragment;
import com.welvibex.zq.fragment.IndexFragment;
import com.welvibex.zq.fragment.MineFragment;
import com.welvibex.zq.fragment.ProductTabFragment;
import com.welvibex.zq.fragment.SocialFragment;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start with splash, guide and the main tabs; links to a screen or a tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithStandIns {

    @Test
    public void firstLaunchShowsTheGuideLaterLaunchesTheMainTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted up front, so the launch runs with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertEquals(NavigationActivity.class.getName(), launch().getComponent().getClassName());
        // A second launch in the same Application sees that the first launch has already happened.
        Intent second = launch();
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, second).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        Class<?>[] expected = {IndexFragment.class, ProductTabFragment.class, DiscoveryFragment.class,
                SocialFragment.class, MineFragment.class};
        for (int i = 0; i < expected.length; i++) {
            tabs.setCurrentTab(i);
            // One pass of waitFor runs the main looper idle, which commits the tab's fragment
            // transaction before the lookup.
            StubServers.waitFor(() -> true);
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
            assertEquals(expected[i], shown.getClass());
        }
    }

    @Test
    public void linksOpenTheirTabOrScreen() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zq://open?route=mine"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity main = controller.get();
        // MainActivity answers the link by starting an intent that carries the route as
        // page_jump_param.
        Intent toTab = next(main);
        assertEquals("mine", toTab.getStringExtra("page_jump_param"));
        // Feeding that intent back through newIntent makes the running activity switch tabs; 4 is
        // the last of the five.
        controller.newIntent(toTab);
        assertEquals(4, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());

        main.openLink("task");
        assertEquals(TaskActivity.class.getName(), next(main).getComponent().getClassName());
        // The part after "h5:" becomes the url extra of WebViewActivity.
        main.openLink("h5:https://www.app.example/h5/about.html");
        Intent web = next(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.app.example/h5/about.html", web.getStringExtra("url"));
        // a link opened while the app runs
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("zq://open?route=task")));
        assertEquals(TaskActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** Starts the launcher screen and lets its splash run out; returns the screen it opens. */
    private static Intent launch() throws Exception {
        // A fresh splash screen is built on each call, with app state carried over from earlier
        // calls in the same test.
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        StubServers.waitFor(() -> {
            // Advances the looper clock by 500 ms on each pass, so delayed splash work runs
            // without waiting in real time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            next.set(shadowOf(splash).getNextStartedActivity());
            return next.get() != null;
        });
        // The splash must finish itself once it has opened the next screen.
        assertEquals(true, splash.isFinishing());
        return next.get();
    }

}
