/*
 * Opens every activity listed for the app's package under Robolectric, one at a time, and checks
 * that each reaches the RESUMED lifecycle state. Every intent carries the same full set of extras,
 * so each screen finds whichever ids, texts, picture URL or image list it reads, and ignores the
 * rest. The run starts with login using a seeded phone number. It ends by waiting through
 * waitUntil until half a second has passed.
 */
package com.cyridor.xiaoguanjia;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;

import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class ScreensTest extends AppTest {
    /** Every activity of the manifest opens (created, started, resumed) with the extras its callers pass. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpens() throws Exception {
        // 13800000004 is the fourth user in Seed.users, whose authority field is "4".
        login("13800000004");
        Context app = RuntimeEnvironment.getApplication();
        // Without the GET_ACTIVITIES flag, PackageInfo.activities stays null and the loop below
        // would throw.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // ImagePreviewDelActivity shows entry selected_image_position of this list as soon as it
        // is created, so the list needs at least one item; the file path need not exist.
        ImageItem item = new ImageItem();
        item.path = "/none.png";
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // If the xgj.test.port property is unset, concatenation puts the text "null" where the
        // port goes.
        String pic = "http://127.0.0.1:" + System.getProperty("xgj.test.port") + "/pic/seed1.png";
        for (ActivityInfo info : activities) {
            // Class.forName throws ClassNotFoundException for a manifest name with no class on the
            // test classpath, which fails the whole test.
            Intent intent = new Intent(app, Class.forName(info.name))
                    .putExtra("merchant_id", 1).putExtra("register_num", "13900000009")
                    .putExtra("title", "送水").putExtra("name", "鼎湖山泉").putExtra("number", "13900000000")
                    .putExtra("image_id", R.drawable.deliver_water).putExtra("image_path", pic).putExtra("url", pic)
                    .putExtra("suggest_id", 1).putExtra("repair_id", 1).putExtra("process_id", 1)
                    .putExtra("notice_id", 1).putExtra("discount_id", 1)
                    .putExtra("extra_image_items", items).putExtra("selected_image_position", 0);
            // setup() takes the activity through create, start, post-create, resume and visible.
            // The unchecked cast lets one call serve every class; a class that is not an
            // AppCompatActivity fails with ClassCastException when get() is assigned.
            AppCompatActivity activity = Robolectric.buildActivity(
                    (Class<AppCompatActivity>) Class.forName(info.name), intent).setup().get();
            // The class name is the assertion message, so a failure names the screen that did not
            // resume.
            assertEquals(info.name, Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        }
        // The deadline is wall-clock time, so the wait lasts about 500 ms whatever the scheduler
        // does.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
    }
}
