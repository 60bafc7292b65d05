/*
 * Robolectric tests of the home page. They compare the fragment's four promotion slots and eight
 * notice slots with the server's /Picture and /Notice lists, fetched through BrowsingTest.ask.
 * They step the main looper to time the banner, and check which entries toast or open a screen for
 * a visitor, a logged-in user, an account whose stored authority is "0", and a manager. Every test
 * reads the page through home(), which blocks until both lists have been applied, so no assertion
 * sees the empty layout.
 */
package com.cyridor.xiaoguanjia;

import static com.cyridor.xiaoguanjia.BrowsingTest.ask;
import static com.cyridor.xiaoguanjia.BrowsingTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.ui.activity.DiscountDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.DiscountListActivity;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.NoticeDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.NoticeListActivity;
import com.cyridor.xiaoguanjia.ui.activity.ProcessListActivity;
import com.cyridor.xiaoguanjia.ui.activity.PropertyManageActivity;
import com.cyridor.xiaoguanjia.ui.activity.RepairActivity;
import com.cyridor.xiaoguanjia.ui.activity.WebViewActivity;
import com.cyridor.xiaoguanjia.ui.fragment.HomeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

public class HomeTest extends AppTest {
    /**
     * Promotion slot ids, indexed 0 to 3 in the same order as the first four entries of the
     * server's picture list; DATES and IMAGES follow that same order.
     */
    private static final int[] TITLES = {R.id.tv_home_discount_title_1, R.id.tv_home_discount_title_2,
            R.id.tv_home_discount_title_3, R.id.tv_home_discount_title_4};
    private static final int[] DATES = {R.id.tv_home_discount_date_1, R.id.tv_home_discount_date_2,
            R.id.tv_home_discount_date_3, R.id.tv_home_discount_date_4};
    private static final int[] IMAGES = {R.id.iv_home_discount_image_1, R.id.iv_home_discount_image_2,
            R.id.iv_home_discount_image_3, R.id.iv_home_discount_image_4};
    /**
     * The eight notice slots in server order; MARKS[i] is the read marker beside NOTICES[i], so
     * both arrays must keep the same length and order.
     */
    private static final int[] NOTICES = {R.id.tv_notice_11, R.id.tv_notice_12, R.id.tv_notice_21, R.id.tv_notice_22,
            R.id.tv_notice_31, R.id.tv_notice_32, R.id.tv_notice_41, R.id.tv_notice_42};
    private static final int[] MARKS = {R.id.tv_notice_11_is_read, R.id.tv_notice_12_is_read, R.id.tv_notice_21_is_read,
            R.id.tv_notice_22_is_read, R.id.tv_notice_31_is_read, R.id.tv_notice_32_is_read,
            R.id.tv_notice_41_is_read, R.id.tv_notice_42_is_read};

    /**
     * Waits for the last notice slot and the last promotion title, treating both being filled as
     * both server lists having arrived.
     */
    private static View home(MainActivity main) {
        View home = fragment(main, HomeFragment.class);
        waitUntil(() -> !text(home, NOTICES[7]).isEmpty() && !text(home, TITLES[3]).isEmpty());
        return home;
    }

    /** A visitor's home page shows the server's banner (moving every 5 s), notices and promotions; pull-down reloads. */
    @Test
    public void homeShowsServerContent() {
        MainActivity main = LauncherTest.launch();
        View home = home(main);
        JsonArray ads = ask("/Picture?authority=0").getAsJsonArray();
        JsonArray notices = ask("/Notice?authority=0").getAsJsonArray();
        for (int i = 0; i < 4; i++) {
            assertEquals(s(ads.get(i), "title"), text(home, TITLES[i]));
            // The slot shows only the part of addtime before the "T", that is the date without the
            // time.
            assertEquals(s(ads.get(i), "addtime").split("T")[0], text(home, DATES[i]));
            ImageView image = home.findViewById(IMAGES[i]);
            waitUntil(() -> image.getDrawable() != null);
        }
        for (int i = 0; i < 8; i++) {
            JsonElement n = notices.get(i);
            // After "T" becomes a space, characters 5 to 15 of a "yyyy-MM-dd HH:mm:ss" value are
            // "MM-dd HH:mm", dropping year and seconds; two spaces then join it to the title.
            assertEquals(s(n, "addtime").replace("T", " ").substring(5, 16) + "  " + s(n, "title"), text(home, NOTICES[i]));
            assertEquals(View.VISIBLE, home.findViewById(MARKS[i]).getVisibility());
        }

        Banner banner = home.findViewById(R.id.banner);
        assertEquals(4, banner.getChildCount());
        // Polls in 100 ms steps, at most 60 times (6 s), until the banner leaves its first child,
        // which fixes the first switch to within one step.
        for (int i = 0; i < 60 && banner.getChildAt(0).getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        // 4900 ms after that switch the banner must still be on child 1, and by 5100 ms it must be
        // on child 2, pinning the period near 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, banner.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, banner.getChildAt(2).getVisibility());
        // The click while child 2 shows must open the detail of ads[2], so the banner page index
        // maps straight to the list index.
        banner.performClick();
        assertEquals(ads.get(2).getAsJsonObject().get("onsale_id").getAsInt(),
                next(DiscountDetailActivity.class).getIntExtra("discount_id", 0));
        home.findViewById(R.id.rl_home_discount_1).performClick();
        assertEquals(s(ads.get(0), "url"), next(WebViewActivity.class).getStringExtra("url"));

        ((TextView) home.findViewById(TITLES[0])).setText("");
        // The first title was blanked so a refill proves a reload; climbing to the enclosing
        // ScrollView and scrolling it to 0 puts the page at its top, so the drag from 10 down to
        // 310 acts as pull-to-refresh.
        View top = banner;
        while (!(top instanceof ScrollView)) {
            top = (View) top.getParent();
        }
        top.scrollTo(0, 0);
        drag(home.findViewById(R.id.ssrl_home_fragment), 10, 310);
        waitUntil(() -> s(ads.get(0), "title").equals(text(home, TITLES[0])));

        // Promotions with no link and no picture still show, and open their detail.
        HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(HomeFragment.class::isInstance).findFirst().get();
        // Fields are split by "SEPARATOR": slot 4 must show the second field as title and, with
        // the last two fields empty, open the detail with the third field, 7, as discount_id.
        fragment.setAD(Collections.nCopies(4, "2024-05-01SEPARATOR停车优惠SEPARATOR7SEPARATORSEPARATOR"));
        assertEquals("停车优惠", text(home, TITLES[3]));
        home.findViewById(R.id.rl_home_discount_4).performClick();
        assertEquals(7, next(DiscountDetailActivity.class).getIntExtra("discount_id", 0));
    }

    /** Entries check login and authority: a visitor, a user, authority 0, and the managers' 物业管理 entry. */
    @Test
    public void entriesCheckLoginAndAuthority() {
        MainActivity main = LauncherTest.launch();
        View home = home(main);
        // Toasts are reset before each click so the latest toast belongs to that click; all four
        // entries must tell a visitor to log in first.
        for (int id : new int[]{R.id.ll_home_notice, R.id.ll_home_repair, R.id.ll_home_parking_fee, R.id.tv_sale_more}) {
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        }
        // The process list opens without login, and the title entry stays hidden for a visitor.
        home.findViewById(R.id.ll_home_process).performClick();
        next(ProcessListActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.title_custom).getVisibility());

        // An ordinary user gets a not-yet-available toast for parking fee, reaches notices,
        // repairs and a notice detail with a positive id, and sees no 物业管理 entry.
        main = login("13800000001");
        View user = home(main);
        user.findViewById(R.id.ll_home_parking_fee).performClick();
        assertEquals("暂未开通，敬请期待", ShadowToast.getTextOfLatestToast());
        user.findViewById(R.id.ll_home_notice).performClick();
        next(NoticeListActivity.class);
        user.findViewById(R.id.ll_home_repair).performClick();
        next(RepairActivity.class);
        user.findViewById(R.id.rl_notice_11).performClick();
        assertTrue(next(NoticeDetailActivity.class).getIntExtra("notice_id", 0) > 0);
        assertEquals(View.GONE, user.findViewById(R.id.title_custom).getVisibility());

        // commit() stores authority "0" synchronously before a fresh MainActivity is set up, so
        // the new page reads it: notice and repair entries refuse, the promotion list still opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("xgj", 0).edit().putString("authority", "0").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View none = home(main);
        for (int id : new int[]{R.id.ll_home_notice, R.id.ll_home_repair, R.id.tv_notice_more, R.id.rl_notice_11}) {
            ShadowToast.reset();
            none.findViewById(id).performClick();
            assertEquals("您没有使用该功能的权限", ShadowToast.getTextOfLatestToast());
        }
        none.findViewById(R.id.tv_sale_more).performClick();
        next(DiscountListActivity.class);

        // For the manager account 13800000003 the title entry reads 物业管理 and opens
        // PropertyManageActivity.
        main = login("13800000003");
        TextView manage = fragment(main, HomeFragment.class).findViewById(R.id.title_custom);
        assertEquals(View.VISIBLE, manage.getVisibility());
        assertEquals("物业管理", manage.getText().toString());
        manage.performClick();
        next(PropertyManageActivity.class);
    }
}
