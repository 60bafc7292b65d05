/*
 * Starts the app through the package manager's launch intent, which lands on WelcomeActivity. It
 * waits until that screen starts another and is finishing, then opens MainActivity. launch() is
 * shared with other tests, and the test here checks that the main pager opens on page 2.
 */
package com.cyridor.xiaoguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LauncherTest extends AppTest {
    /** Opens the app as Android does and follows it to the main screen. */
    static MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cyridor.xiaoguanjia");
        // setup() drives the welcome screen through create, start and resume before polling.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertTrue(welcome.isFinishing());
        return open(MainActivity.class);
    }

    @Test
    public void launcherOpensMainScreenOnHomePage() {
        MainActivity main = launch();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager1)).getCurrentItem());
    }
}
