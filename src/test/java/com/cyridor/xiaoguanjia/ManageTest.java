/*
 * Tests of the property-manager workflow. A resident (13800000002) files a repair or complaint
 * through RepairActivity. A manager then opens 物业管理, filters the handling list to B塔, opens the
 * new entry and confirms it finished, after which the reloaded list no longer marks it unread. The
 * notice test walks the send form through each refusal in turn, sends to a company found by
 * search, and checks the resident's notice list. manage() is the shared way into the menu and also
 * checks that one entry the account lacks rights for is refused.
 */
package com.cyridor.xiaoguanjia;

import static com.cyridor.xiaoguanjia.RequestsTest.back;
import static com.cyridor.xiaoguanjia.RequestsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyridor.xiaoguanjia.ui.activity.CompanySearchActivity;
import com.cyridor.xiaoguanjia.ui.activity.HandleRepairDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.HandleRepairListActivity;
import com.cyridor.xiaoguanjia.ui.activity.HandleSuggestDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.HandleSuggestListActivity;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.NoticeListActivity;
import com.cyridor.xiaoguanjia.ui.activity.PropertyManageActivity;
import com.cyridor.xiaoguanjia.ui.activity.RepairActivity;
import com.cyridor.xiaoguanjia.ui.activity.SendNoticeActivity;
import com.cyridor.xiaoguanjia.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class ManageTest extends AppTest {
    /**
     * Logs in, opens the menu from the home page's title entry, and clicks `refused`, which must
     * toast a no-permission message and start nothing; 13800000004 is refused notice sending,
     * 13800000003 repair handling.
     */
    private static PropertyManageActivity manage(String phone, int refused) {
        MainActivity main = login(phone);
        View home = fragment(main, HomeFragment.class);
        assertEquals("物业管理", text(home, R.id.title_custom));
        home.findViewById(R.id.title_custom).performClick();
        PropertyManageActivity menu = open(PropertyManageActivity.class);
        ShadowToast.reset();
        menu.findViewById(refused).performClick();
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        return menu;
    }

    /**
     * Clears old toasts so toast() matches the one caused by this press of the title button.
     */
    private static void send(Activity form, String message) {
        ShadowToast.reset();
        form.findViewById(R.id.title_custom).performClick();
        toast(message);
    }

    private void handle(boolean complaint) {
        // nanoTime makes the title unique, so the entry filed here can be found at row 0 above
        // rows left by earlier runs.
        String title = (complaint ? "投诉" : "报修") + System.nanoTime();
        MainActivity main = login("13800000002");
        main.findViewById(R.id.ll_home_repair).performClick();
        RepairActivity form = open(RepairActivity.class);
        form.findViewById(complaint ? R.id.rb_repair_suggest : R.id.rb_repair_repair).performClick();
        form.findViewById(R.id.rb_repair_building_b_tower).performClick();
        type(form, R.id.et_repair_title, title);
        type(form, R.id.et_repair_location, "大堂");
        form.findViewById(R.id.btn_repair_submit).performClick();
        // The form finishing signals a successful submit before the manager logs in.
        waitUntil(form::isFinishing);

        PropertyManageActivity menu = manage("13800000004", R.id.ll_property_manage_send_notice);
        menu.findViewById(complaint ? R.id.ll_property_manage_handle_suggest : R.id.ll_property_manage_handle_repair).performClick();
        Class<? extends Activity> listType = complaint ? HandleSuggestListActivity.class : HandleRepairListActivity.class;
        Class<? extends Activity> detailType =
                complaint ? HandleSuggestDetailActivity.class : HandleRepairDetailActivity.class;
        // The controller is kept so the list can be stopped and restarted later to force a reload.
        ActivityController<? extends Activity> lists =
                Robolectric.buildActivity(listType, next()).setup();
        Activity list = lists.get();
        RecyclerView rv = list.findViewById(complaint ? R.id.rv_handle_suggest : R.id.rv_handle_repair);
        waitUntil(() -> rv.getAdapter() != null);
        // Clicking B塔 replaces the adapter, so waiting for one different from plaza shows the
        // filtered list has arrived.
        RecyclerView.Adapter<?> plaza = rv.getAdapter();
        list.findViewById(complaint ? R.id.rb_handle_suggest_b_tower : R.id.rb_handle_repair_b_tower).performClick();
        waitUntil(() -> rv.getAdapter() != plaza);
        int titleId = complaint ? R.id.tv_handle_suggest_list_title : R.id.tv_handle_repair_list_title;
        int markId = complaint ? R.id.tv_handle_suggest_list_has_read : R.id.tv_handle_repair_list_has_read;
        assertEquals(title, text(row(rv, 0), titleId));
        // The new entry is newest and not yet opened, so it heads the list marked 未读 (unread).
        assertEquals("未读", text(row(rv, 0), markId));
        row(rv, 0).performClick();
        Activity detail = open(detailType);
        waitUntil(() -> title.equals(text(detail,
                complaint ? R.id.tv_handle_suggest_detail_title : R.id.tv_handle_repair_detail_title)));
        // The detail shows the resident's name and phone; its title button offers 处理完成, and
        // pressing it and confirming the dialog must toast success.
        assertEquals("李四", text(detail,
                complaint ? R.id.tv_handle_suggest_detail_name : R.id.tv_handle_repair_detail_name));
        assertEquals("13800000002", text(detail,
                complaint ? R.id.tv_handle_suggest_detail_number : R.id.tv_handle_repair_detail_number));
        assertEquals("处理完成", text(detail, R.id.title_custom));
        detail.findViewById(R.id.title_custom).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("确认处理成功！");
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // Cycling the list through stop and restart makes it load again; the entry stays at row 0
        // but its read mark is now empty.
        lists.pause().stop().restart().resume();
        waitUntil(() -> rv.getAdapter() != before);
        assertEquals(title, text(row(rv, 0), titleId));
        assertEquals("", text(row(rv, 0), markId));
    }

    /** 物业管理 → 报修处理: B塔 lists the new repair 未读, its detail shows the requester, 处理完成 marks it handled. */
    @Test
    public void managerFinishesRepair() {
        handle(false);
    }

    /** 物业管理 → 投诉处理: the same for a complaint, through /FinishComplaint. */
    @Test
    public void managerFinishesComplaint() {
        handle(true);
    }

    /** 发布通知: empty fields, taken title, unknown phone or company refused; a notice to a searched company shows to its user. */
    @Test
    public void noticeToCompanyShowsToItsUser() throws IOException {
        // Each send fails on the first field still wrong, so fields are filled one at a time:
        // empty title, empty content, the taken title 消防演练通知, then a unique one.
        PropertyManageActivity menu = manage("13800000003", R.id.ll_property_manage_handle_repair);
        menu.findViewById(R.id.ll_property_manage_send_notice).performClick();
        SendNoticeActivity form = open(SendNoticeActivity.class);
        send(form, "标题不能为空！");
        type(form, R.id.et_send_notice_title, "消防演练通知");
        send(form, "内容不能为空！");
        type(form, R.id.et_send_notice_content, "周五下午检查消防设施。");
        send(form, "此标题已存在！");
        String title = "通知" + System.nanoTime();
        type(form, R.id.et_send_notice_title, title);
        // A personal notice to an unknown phone is refused; switching to company keeps that phone
        // in the name field, so the company lookup fails as well.
        form.findViewById(R.id.rb_send_notice_person).performClick();
        type(form, R.id.et_send_notice_name, "13899999999");
        send(form, "此手机号不存在！");
        form.findViewById(R.id.rb_send_notice_company).performClick();
        send(form, "此公司名不存在！");
        // The search screen hands back its chosen row through back(), which fills the name field
        // with the full company name found for "星辰".
        form.findViewById(R.id.btn_send_notice_search).performClick();
        CompanySearchActivity search = open(CompanySearchActivity.class);
        type(search, R.id.et_company_search, "星辰");
        search.findViewById(R.id.btn_company_search).performClick();
        row(search.findViewById(R.id.rv_company_search), 0).performClick();
        back(form, search);
        assertEquals("星辰科技有限公司", text(form, R.id.et_send_notice_name));
        form.findViewById(R.id.rb_send_notice_company_manager).performClick();
        pick(form, form.findViewById(R.id.recyclerview_send_notice), 0, 0);
        send(form, "发布通知成功！");
        waitUntil(form::isFinishing);

        // The resident logs in and must see the new title at the top of the notice list.
        MainActivity main = login("13800000002");
        main.findViewById(R.id.ll_home_notice).performClick();
        NoticeListActivity list = open(NoticeListActivity.class);
        assertEquals(title, text(row(list.findViewById(R.id.rv_notice), 0), R.id.tv_notice_list_title));
    }
}
