/*
 * Robolectric tests of fixes across the app: a visitor's refused home entries, a manager's
 * complaint detail, paging that restarts after a building switch, load-more order, the discount
 * picture viewer, and retry after failed loads. Expected rows come from calling the list models
 * directly and blocking on their first emission. They are then compared with ids read from the
 * screen through rows(). pushUp() scrolls to the bottom and drags up to load the next page.
 * retried() rewrites the xgj.host system property so both kinds of load fail first.
 */
package com.cyridor.xiaoguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.model.DiscountDetailModel;
import com.cyridor.xiaoguanjia.model.DiscountListModel;
import com.cyridor.xiaoguanjia.model.HandleSuggestListModel;
import com.cyridor.xiaoguanjia.model.entity.Discount;
import com.cyridor.xiaoguanjia.model.entity.Suggest;
import com.cyridor.xiaoguanjia.ui.activity.DiscountDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.DiscountListActivity;
import com.cyridor.xiaoguanjia.ui.activity.HandleRepairListActivity;
import com.cyridor.xiaoguanjia.ui.activity.HandleSuggestDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.HandleSuggestListActivity;
import com.cyridor.xiaoguanjia.ui.activity.ImageViewerActivity;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.MyRepairListActivity;
import com.cyridor.xiaoguanjia.ui.activity.MySuggestListActivity;
import com.cyridor.xiaoguanjia.ui.activity.NoticeListActivity;
import com.cyridor.xiaoguanjia.ui.activity.ProcessListActivity;
import com.cyridor.xiaoguanjia.ui.fragment.DiscountFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MendsTest extends AppTest {
    /** A visitor is refused by the home page's gated entries and no screen opens. */
    @Test
    public void visitorIsRefusedOnHomePage() {
        MainActivity main = LauncherTest.launch();
        // Waits until the first notice slot carries its notice id, so its click tests the login
        // check on a loaded slot.
        waitUntil(() -> main.findViewById(R.id.rl_notice_11).getTag(R.id.tag_notice_id) != null);
        for (int id : new int[]{R.id.ll_home_property_management_fee, R.id.ll_home_property_management_rental,
                R.id.ll_home_advertisement_service, R.id.tv_sale_more, R.id.ll_home_notice, R.id.rl_notice_11}) {
            ShadowToast.reset();
            main.findViewById(id).performClick();
            assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity() takes the intent off the queue, so null means this click
            // started no screen.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    /** A manager opening a complaint gets the detail screen with 处理完成. */
    @Test
    public void managerOpensComplaintWithFinishButton() {
        login("13800000004");
        HandleSuggestListActivity list = Robolectric.buildActivity(HandleSuggestListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_handle_suggest);
        waitUntil(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The list must pass isManager to the detail, which then shows 处理完成 once loaded.
        assertTrue(next.getBooleanExtra("isManager", false));
        HandleSuggestDetailActivity detail = Robolectric.buildActivity(HandleSuggestDetailActivity.class, next).setup().get();
        TextView finish = detail.findViewById(R.id.title_custom);
        waitUntil(() -> "处理完成".contentEquals(finish.getText()));
        assertEquals(View.VISIBLE, finish.getVisibility());
    }

    /** After a building switch, load-more continues with the building's rows 16 on. */
    @Test
    public void complaintPagingRestartsAfterBuildingSwitch() {
        login("13800000004");
        List<Object> expected = new ArrayList<>();
        // Expected ids are the first 25 rows of building 广场, which the test pairs with the
        // shopping-mall button: its first page of 15 and the rows after it.
        for (Suggest s : new HandleSuggestListModel().loadHandleSuggestList(0, 25, "广场").toBlocking().first()) {
            expected.add(s.getComplaint_id());
        }
        HandleSuggestListActivity list = Robolectric.buildActivity(HandleSuggestListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_handle_suggest);
        waitUntil(() -> rv.getAdapter() != null);
        pushUp(list.getWindow().getDecorView(), R.id.ssrl_handle_suggest, rv);
        // Load-more on the list as opened grows it to 18, moving the paging position; after A塔 (3
        // rows) and the mall (15 rows), the next load-more must continue from the mall's row 16,
        // not where the earlier list stopped.
        assertEquals(18, rv.getAdapter().getItemCount());
        list.findViewById(R.id.rb_handle_suggest_a_tower).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        list.findViewById(R.id.rb_handle_suggest_shopping_mall).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 15);
        pushUp(list.getWindow().getDecorView(), R.id.ssrl_handle_suggest, rv);
        assertEquals(expected, rows(rv, R.id.tag_handle_suggest_id));
    }

    /** Load-more puts the next page right after the first 15 rows, in the server's order. */
    @Test
    public void loadMoreAppendsNextPage() {
        List<Object> expected = new ArrayList<>();
        // The server's first 25 promotions in order; the screen shows 15, and one load-more must
        // append the rest so both lists match.
        for (Discount d : new DiscountListModel().loadDiscounts("0", 0, 25).toBlocking().first()) {
            expected.add(d.getOnsale_id());
        }
        DiscountListActivity list = Robolectric.buildActivity(DiscountListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_discount);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(15, rv.getAdapter().getItemCount());
        pushUp(list.getWindow().getDecorView(), R.id.ssrl_discount_list, rv);
        assertEquals(expected, rows(rv, R.id.tag_discount_id));
    }

    /** Tapping a loaded discount picture opens the image viewer with that picture. */
    @Test
    public void discountPictureOpensViewer() {
        // pic2 is the second picture path the model returns for discount 4, and the viewer must
        // receive that same path.
        String pic2 = new DiscountDetailModel().loadDiscountDetail("0", "4").toBlocking().first().getPicAddr2();
        Intent open = new Intent().putExtra("discount_id", 4);
        DiscountDetailActivity detail = Robolectric.buildActivity(DiscountDetailActivity.class, open).setup().get();
        View pict2 = detail.findViewById(R.id.iv_discount_detail_pict2);
        // The click listener is not there right after setup, so the test waits for it before
        // clicking.
        waitUntil(pict2::hasOnClickListeners);
        pict2.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ImageViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pic2, next.getStringExtra("image_path"));
    }

    /** After a failed pull and a failed push, both work again, and load-more goes on after the rows shown. */
    @Test
    public void failedLoadsCanBeRetried() {
        MainActivity main = login("13800000001");
        // The promotion tab of the main screen is checked first, then each list screen built alone
        // from its row of activity class, refresh layout id and list id.
        main.findViewById(R.id.ll_discount).performClick();
        retried(fragment(main, DiscountFragment.class), R.id.ssrl_discount_list, R.id.rv_discount);
        Object[][] screens = {{NoticeListActivity.class, R.id.ssrl_notice_list, R.id.rv_notice},
                {DiscountListActivity.class, R.id.ssrl_discount_list, R.id.rv_discount},
                {ProcessListActivity.class, R.id.ssrl_process_list, R.id.rv_process},
                {MyRepairListActivity.class, R.id.ssrl_my_repair, R.id.rv_my_repair},
                {MySuggestListActivity.class, R.id.ssrl_my_suggest, R.id.rv_my_suggest},
                {HandleRepairListActivity.class, R.id.ssrl_handle_repair, R.id.rv_handle_repair},
                {HandleSuggestListActivity.class, R.id.ssrl_handle_suggest, R.id.rv_handle_suggest}};
        for (Object[] screen : screens) {
            Activity list = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            retried(list.getWindow().getDecorView(), (int) screen[1], (int) screen[2]);
        }
    }

    /**
     * Saves xgj.host and points it at loopback port 1 so a pull-down and a push-up both fail with
     * the server-error toast; finally restores the old value even when an assertion throws.
     */
    private static void retried(View root, int layout, int list) {
        RecyclerView rv = root.findViewById(list);
        waitUntil(() -> rv.getAdapter() != null);
        String host = System.getProperty("xgj.host");
        System.setProperty("xgj.host", "http://127.0.0.1:1");
        try {
            ShadowToast.reset();
            drag(root.findViewById(layout), 10, 310);
            toast("服务器开小差了，请稍后重试");
            pushUp(root, layout, rv);
        } finally {
            System.setProperty("xgj.host", host);
        }
        // With the host restored, a push-up must load past the first 15 rows, showing the failed
        // push left paging usable.
        pushUp(root, layout, rv);
        assertTrue(rv.getAdapter().getItemCount() > 15);
        RecyclerView.Adapter<?> paged = rv.getAdapter();
        // A pull-down from the top then replaces the adapter and falls back to the first 15 rows.
        rv.scrollToPosition(0);
        waitUntil(() -> !rv.canScrollVertically(-1));
        drag(root.findViewById(layout), 10, 310);
        waitUntil(() -> rv.getAdapter() != paged && rv.getAdapter().getItemCount() == 15);
    }

    /**
     * Scrolls to the last row, waits until the list cannot scroll further down, then drags from
     * 300 up to 100 to trigger load-more.
     */
    private static void pushUp(View root, int layout, RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil(() -> !rv.canScrollVertically(1));
        ShadowToast.reset();
        drag(root.findViewById(layout), 300, 100);
        // Load-more counts as over when the footer progress bar is gone or any toast shows, which
        // covers the failing case in retried().
        waitUntil(() -> root.findViewById(R.id.footer_pb_view).getVisibility() == View.GONE
                || ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Reads each row's id tag by binding every position into a fresh view holder of type 0, so
     * rows off screen are read too.
     */
    private static List<Object> rows(RecyclerView rv, int tag) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(holder, i);
            ids.add(holder.itemView.getTag(tag));
        }
        return ids;
    }
}
