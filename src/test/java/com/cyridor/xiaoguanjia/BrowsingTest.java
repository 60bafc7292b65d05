/*
 * Tests the browsing screens (notices, discounts, one-stop processes, merchants and tapped
 * notifications) under Robolectric against the local test server. ask fetches from the same server
 * directly and returns the "info" part of its JSON, so each test compares what a screen shows with
 * the server's own record. paged checks the paging rule the lists share: 15 rows first, then a
 * pull-up at the bottom appends more. Screens are reached by a click followed by open on the
 * started intent, and waitUntil covers answers that come back on other threads.
 */
package com.cyridor.xiaoguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.ui.activity.DiscountDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.DiscountListActivity;
import com.cyridor.xiaoguanjia.ui.activity.ImageViewerActivity;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.MerchantInfoActivity;
import com.cyridor.xiaoguanjia.ui.activity.NoticeDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.NoticeListActivity;
import com.cyridor.xiaoguanjia.ui.activity.ProcessDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.ProcessListActivity;
import com.cyridor.xiaoguanjia.ui.activity.WebViewActivity;
import com.cyridor.xiaoguanjia.ui.fragment.DiscountFragment;
import com.cyridor.xiaoguanjia.ui.fragment.HomeFragment;
import com.cyridor.xiaoguanjia.ui.fragment.MerchantFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

public class BrowsingTest extends AppTest {
    /**
     * Opens a plain connection to the server's port and parses the body with Gson; an I/O error
     * fails the test instead of escaping as a checked exception.
     */
    static JsonElement ask(String path) {
        try (Reader r = new InputStreamReader(new URL("http://127.0.0.1:" + server.getPort() + path).openStream(),
                StandardCharsets.UTF_8)) {
            // Only "info" is returned; the tests read it as an object or as an array, depending on
            // the path.
            return new Gson().fromJson(r, JsonObject.class).get("info");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String s(JsonElement record, String key) {
        // Fails if the record is not an object; a missing key makes get return null, and the call
        // on it then throws.
        return record.getAsJsonObject().get(key).getAsString();
    }

    private static int count(RecyclerView rv) {
        // -1 marks a list whose adapter is not set yet, so a wait can tell "not loaded" apart from
        // "empty".
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static RecyclerView paged(View root, int list, int layout) {
        RecyclerView rv = root.findViewById(list);
        // Waits for the first page, which must hold exactly 15 rows.
        waitUntil(() -> count(rv) >= 0);
        assertEquals(15, count(rv));
        // Row 14 is scrolled into view so that the drag counts as a pull-up at the bottom; y goes
        // from 300 to 0, moving the finger upwards.
        row(rv, 14);
        drag(root.findViewById(layout), 300, 0);
        // More than 15 rows means a second page was appended.
        waitUntil(() -> count(rv) > 15);
        return rv;
    }

    private static AlertDialog confirmation(AlertDialog before) {
        // Waits for an AlertDialog other than the given one, so a dialog left from an earlier step
        // is not taken for the new one; null accepts any.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Notices as 13800000001: paging, pull-down, 未读 marks, a detail with pictures, confirming and cancelling reading. */
    @Test
    public void noticesPageOpenAndConfirmReading() {
        MainActivity main = login("13800000001");
        fragment(main, HomeFragment.class).findViewById(R.id.ll_home_notice).performClick();
        // The controller is kept so the list can later be paused, stopped and restarted, as when
        // the user comes back to it.
        ActivityController<NoticeListActivity> lc = Robolectric.buildActivity(NoticeListActivity.class,
                next(NoticeListActivity.class)).setup();
        NoticeListActivity list = lc.get();
        RecyclerView rv = paged(list.getWindow().getDecorView(), R.id.rv_notice, R.id.ssrl_notice_list);
        Set<Object> ids = new HashSet<>();
        // Each row's notice id tag is collected; a set as large as the row count proves that no
        // notice shows twice across the pages.
        for (int i = 0; i < count(rv); i++) {
            ids.add(row(rv, i).getTag(R.id.tag_notice_id));
        }
        assertTrue(count(rv) <= 25);
        assertEquals(count(rv), ids.size());
        RecyclerView.Adapter<?> paged = rv.getAdapter();
        row(rv, 0);
        // A downward drag at the top refreshes: the adapter is replaced and the list drops back to
        // 15 rows.
        drag(list.findViewById(R.id.ssrl_notice_list), 10, 310);
        waitUntil(() -> rv.getAdapter() != paged);
        assertEquals(15, count(rv));
        int unread = -1;
        int read = -1;
        // Notice 24 is expected to show no unread mark; the first row marked 未读 is kept as the
        // unread case.
        for (int i = 0; i < 15; i++) {
            if (row(rv, i).getTag(R.id.tag_notice_id).equals(24)) {
                read = i;
            } else if (unread < 0 && "未读".equals(text(row(rv, i), R.id.tv_notice_list_has_read))) {
                unread = i;
            }
        }

        View r = row(rv, read);
        assertEquals("", text(r, R.id.tv_notice_list_has_read));
        r.performClick();
        NoticeDetailActivity detail = open(NoticeDetailActivity.class);
        waitUntil(() -> !text(detail, R.id.tv_notice_detail_title).isEmpty());
        assertEquals(text(r, R.id.tv_notice_list_title), text(detail, R.id.tv_notice_detail_title));
        assertEquals(text(r, R.id.tv_notice_list_content), text(detail, R.id.tv_notice_detail_content));
        // The detail time must be four digits and a dash followed by the list's date text.
        assertTrue(text(detail, R.id.tv_notice_detail_time).matches("\\d{4}-" + text(r, R.id.tv_notice_list_date)));
        // A read notice asks for no confirmation; the third picture view has no click listener,
        // while the second opens the viewer with a path containing /pic/.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(detail.findViewById(R.id.iv_notice_detail_pict3).hasOnClickListeners());
        detail.findViewById(R.id.iv_notice_detail_pict2).performClick();
        assertTrue(next(ImageViewerActivity.class).getStringExtra("image_path").contains("/pic/"));

        Object id = row(rv, unread).getTag(R.id.tag_notice_id);
        row(rv, unread).performClick();
        // The list is paused and stopped while the detail is in front, and it is restarted after
        // the detail finishes.
        lc.pause().stop();
        NoticeDetailActivity unreadDetail = open(NoticeDetailActivity.class);
        // An unread notice asks for confirmation, with the notice title as the message.
        AlertDialog confirm = confirmation(null);
        assertEquals(text(unreadDetail, R.id.tv_notice_detail_title),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming keeps the detail open, and the server's record for this notice must turn to
        // read "1".
        assertFalse(unreadDetail.isFinishing());
        // The token in the query makes the server answer with this user's read state.
        String asked = "/theNotice?notice_id=" + id + "&token=" + stored("token");
        waitUntil(() -> "1".equals(s(ask(asked), "read")));
        unreadDetail.finish();
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // Restarting the list must reload it with a new adapter, and the confirmed notice must no
        // longer show 未读.
        lc.restart().resume();
        waitUntil(() -> rv.getAdapter() != before);
        boolean seen = false;
        for (int i = 0; i < count(rv); i++) {
            boolean mark = "未读".equals(text(row(rv, i), R.id.tv_notice_list_has_read));
            if (row(rv, i).getTag(R.id.tag_notice_id).equals(id)) {
                seen = true;
                assertFalse(mark);
            } else if (mark) {
                // Another row that is still unread is remembered for the cancel case below.
                unread = i;
            }
        }
        assertTrue(seen);
        row(rv, unread).performClick();
        NoticeDetailActivity cancelled = open(NoticeDetailActivity.class);
        // Cancelling the confirmation closes the detail instead.
        confirmation(confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
    }

    /** The discount tab and the list behind home's more-discounts link: 15, then the rest; a url or a detail with pictures. */
    @Test
    public void discountsPageAndOpen() {
        // The discount tab pages to 18 rows in all.
        MainActivity main = LauncherTest.launch();
        main.findViewById(R.id.ll_discount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = paged(fragment(main, DiscountFragment.class), R.id.rv_discount, R.id.ssrl_discount_list);
        assertEquals(18, count(rv));
        // Asking for one discount from offset 0 gives the newest record, which must be the first
        // row; clicking that row opens the web page at its url.
        JsonElement newest = ask("/OnsaleMore?authority=0&nOnsale=0&amount=1").getAsJsonArray().get(0);
        assertEquals(s(newest, "title"), text(row(rv, 0), R.id.tv_discount_list_title));
        row(rv, 0).performClick();
        WebViewActivity page = open(WebViewActivity.class);
        assertEquals(s(newest, "url"), shadowOf((WebView) page.findViewById(R.id.wv_web_view)).getLastLoadedUrl());

        // The same paging through home's more link, this time logged in; the third row opens the
        // detail screen.
        main = login("13800000002");
        main.findViewById(R.id.tv_sale_more).performClick();
        DiscountListActivity list = open(DiscountListActivity.class);
        rv = paged(list.getWindow().getDecorView(), R.id.rv_discount, R.id.ssrl_discount_list);
        assertEquals(18, count(rv));
        row(rv, 2).performClick();
        DiscountDetailActivity detail = open(DiscountDetailActivity.class);
        // The detail's id fetches the same record from the server for the comparison.
        JsonElement d = ask("/theonsale?onsale_id=" + detail.getDiscountId());
        waitUntil(() -> !text(detail, R.id.tv_discount_detail_title).isEmpty());
        assertEquals(s(d, "title"), text(detail, R.id.tv_discount_detail_title));
        assertEquals(s(d, "details"), text(detail, R.id.tv_discount_detail_content));
        // The server's addtime holds a T between date and time, and the screen shows only the part
        // before it.
        assertEquals(s(d, "addtime").split("T")[0], text(detail, R.id.tv_discount_detail_time));
        detail.findViewById(R.id.iv_discount_detail_pict3).performClick();
        // The third picture opens the viewer with the record's picAddr3 value unchanged.
        assertEquals(s(d, "picAddr3"), next(ImageViewerActivity.class).getStringExtra("image_path"));
    }

    /** One-stop processes from home: 15, then the rest; a detail shows its text and six pictures, one opens in the viewer. */
    @Test
    public void processesPageAndOpen() {
        MainActivity main = LauncherTest.launch();
        main.findViewById(R.id.ll_home_process).performClick();
        ProcessListActivity list = open(ProcessListActivity.class);
        RecyclerView rv = paged(list.getWindow().getDecorView(), R.id.rv_process, R.id.ssrl_process_list);
        // Processes page to 17 rows in all.
        assertEquals(17, count(rv));
        row(rv, 4).performClick();
        ProcessDetailActivity detail = open(ProcessDetailActivity.class);
        JsonElement p = ask("/theprocess?process_id=" + detail.getProcessId());
        waitUntil(() -> !text(detail, R.id.tv_process_detail_title).isEmpty());
        assertEquals(s(p, "title"), text(detail, R.id.tv_process_detail_title));
        assertEquals(s(p, "details"), text(detail, R.id.tv_process_detail_content));
        int[] pictures = {R.id.iv_process_detail_pict1, R.id.iv_process_detail_pict2, R.id.iv_process_detail_pict3,
                R.id.iv_process_detail_pict4, R.id.iv_process_detail_pict5, R.id.iv_process_detail_pict6};
        // All six picture views must be clickable; the sixth opens the viewer with picAddr6, and
        // the viewer must end up with a drawable once the picture has loaded.
        for (int id : pictures) {
            assertTrue(detail.findViewById(id).hasOnClickListeners());
        }
        detail.findViewById(pictures[5]).performClick();
        ImageViewerActivity viewer = open(ImageViewerActivity.class);
        assertEquals(s(p, "picAddr6"), viewer.getIntent().getStringExtra("image_path"));
        waitUntil(() -> ((ImageView) viewer.findViewById(R.id.pv_image_viewer)).getDrawable() != null);
    }

    /** Merchants: the mall's grid by floor, a tower's list, and a company's class, floor, room, contacts and phones. */
    @Test
    public void merchantsByBuildingAndFloor() {
        MainActivity main = LauncherTest.launch();
        main.findViewById(R.id.ll_merchant).performClick();
        View tab = fragment(main, MerchantFragment.class);
        GridView grid = tab.findViewById(R.id.gv_merchant_list);
        ListView lines = tab.findViewById(R.id.lv_merchant_list);
        waitUntil(() -> grid.getAdapter() != null);
        // The mall, S, comes first as a grid that holds every company of that building.
        assertEquals(ask("/Company?build_name=S").getAsJsonArray().size(), grid.getAdapter().getCount());
        ((Spinner) tab.findViewById(R.id.spinner_merchant_floor)).setSelection(2);
        // Position 2 of the floor spinner, chosen just above, must bring the grid to the server's
        // count for floor 1.
        int first = ask("/Company?build_name=S&floor=1").getAsJsonArray().size();
        waitUntil(() -> grid.getAdapter().getCount() == first);
        // Switching to the A tower hides the grid and shows a list of that tower's companies in
        // the server's order.
        tab.findViewById(R.id.rb_merchant_a_tower).performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, lines.getVisibility());
        JsonArray a = ask("/Company?build_name=A").getAsJsonArray();
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == a.size());
        JsonElement c = a.get(1);
        // Clicking item 1 with a freshly built row view opens the company whose record is
        // a.get(1).
        lines.performItemClick(lines.getAdapter().getView(1, null, lines), 1, 1);
        MerchantInfoActivity info = open(MerchantInfoActivity.class);
        waitUntil(() -> !text(info, R.id.tv_merchant_info_name).isEmpty());
        assertEquals(s(c, "company_name"), text(info, R.id.tv_merchant_info_name));
        assertEquals(s(c, "classes"), text(info, R.id.tv_merchant__info_classification));
        assertEquals(s(c, "floor"), text(info, R.id.tv_merchant_info_floor));
        assertEquals(s(c, "room"), text(info, R.id.tv_merchant_info_room));
        // Both contacts and both phones are joined by a comma; e.g. contacts X and Y show as
        // "X,Y".
        assertEquals(s(c, "linkman1") + "," + s(c, "linkman2"), text(info, R.id.tv_merchant_info_contacts));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_merchant_info_contacts).getVisibility());
        assertEquals(s(c, "company_phone1") + "," + s(c, "company_phone2"), text(info, R.id.tv_merchant_info_phone));
    }

    /** A tapped notification opens its notice's detail; extras that don't parse or hold no notice_id open nothing. */
    @Test
    public void tappedNotificationOpensNotice() {
        // The intent carries the push library's notification-opened action, and its category and
        // package aim it at this app's receiver.
        Intent tap = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.cyridor.xiaoguanjia").setPackage("com.cyridor.xiaoguanjia");
        // Extras holding notice_id 5 must start the notice detail, which then loads that notice's
        // title from the server.
        RuntimeEnvironment.getApplication().sendBroadcast(tap.putExtra(JPushInterface.EXTRA_EXTRA, "{\"notice_id\":\"5\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        waitUntil(() -> !text(detail, R.id.tv_notice_detail_title).isEmpty());
        assertEquals(s(ask("/theNotice?authority=0&notice_id=5"), "title"), text(detail, R.id.tv_notice_detail_title));

        // Extras that are not JSON, or JSON without a notice_id, must start no screen.
        for (String extras : new String[]{"notice 5", "{\"title\":\"停水\"}"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(tap.putExtra(JPushInterface.EXTRA_EXTRA, extras));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
