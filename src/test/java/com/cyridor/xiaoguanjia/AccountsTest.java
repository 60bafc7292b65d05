/*
 * Tests the account flows through the real screens under Robolectric, against the local test
 * server: login and its input checks, the My tab for a logged-in user and for a visitor, profile
 * editing, logout, and a login made stale by a newer one. The helpers here find the My tab, read
 * the latest dialog and write to the app's "xgj" preferences, so a test can set the audit state
 * before a screen reads it. Answers arrive on other threads, so steps go through waitUntil before
 * checking toasts, stored values or finished screens.
 */
package com.cyridor.xiaoguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.cyridor.xiaoguanjia.model.http.StatusUtil;
import com.cyridor.xiaoguanjia.ui.activity.LoginActivity;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.MyRepairListActivity;
import com.cyridor.xiaoguanjia.ui.activity.PersonalInfoActivity;
import com.cyridor.xiaoguanjia.ui.activity.PersonalInfoEditActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AccountsTest extends AppTest {

    /**
     * Builds a fresh main screen, switches to the My tab and waits for its status view, because
     * the tab's views appear only after the click.
     */
    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my).performClick();
        waitUntil(() -> main.findViewById(R.id.tv_my_status) != null);
        return main;
    }

    private static AlertDialog dialog(String message) {
        // Takes whichever dialog was shown last and fails unless its message equals the expected
        // text.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, text(d.findViewById(android.R.id.message)));
        return d;
    }

    private static void confirm(String message) {
        dialog(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the button posted before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void putStored(String key, String value) {
        // commit writes synchronously, so the value is already there when the next screen reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("xgj", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /** Login checks its input, refuses a wrong password, and on success stores the user and opens the main screen. */
    @Test
    public void logIn() {
        // The first three attempts fail before any request is sent: a blank password, a
        // 5-character password and a 10-digit phone that the mobile pattern rejects; each is
        // checked by the toast it leaves.
        login("13800000001", " ");
        assertEquals("手机号或者密码不能为空！", ShadowToast.getTextOfLatestToast());
        login("13800000001", "12345");
        assertEquals("密码不得少于6位", ShadowToast.getTextOfLatestToast());
        login("1380000000", "123456");
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the server, and the screen must stay open with no token stored.
        LoginActivity wrong = login("13800000001", "1234567");
        toast("账号或密码错误！");
        assertTrue(!wrong.isFinishing() && stored("token") == null);
        // Code 201 must map to a failure that carries the same message as the toast.
        StatusUtil.StatusResult refused = StatusUtil.judgeStatus("201");
        StatusUtil.judgeStatus("200");
        assertTrue(!refused.isSuccess && "账号或密码错误！".equals(refused.desc));

        LoginActivity ok = login("13800000002", "123456");
        // A successful login finishes the login screen; the checks below read the values it
        // stored.
        waitUntil(ok::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
        assertEquals("13800000002", stored("phone"));
        assertEquals("李四", stored("nickname"));
        assertEquals("2", stored("authority"));
        assertEquals("1208", stored("room"));
        // Only the token's length is checked, because its value comes from the server.
        assertEquals(32, stored("token").length());
        // The alias is cleared first, so the check below proves that setting up MainActivity sets
        // it to the stored phone.
        JPushInterface.setAlias(ok, 0, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("13800000002", JPushInterface.getAlias());
    }

    /** The My tab shows the user, level and audit status; a failed audit opens its prompt; 拨打 dials customer service. */
    @Test
    public void myTabLoggedIn() {
        login("13800000003");
        // Audit state 0 is written after login and before the tab is built, so the tab shows the
        // pending label.
        putStored("audit", "0");
        MainActivity main = myTab();
        assertEquals("王物业", text(main, R.id.tv_my_nickname));
        assertEquals("物业管理处", text(main, R.id.tv_my_level));
        assertEquals("审核中", text(main, R.id.tv_my_status));
        assertEquals(View.GONE, main.findViewById(R.id.rl_my_title_bar_not_login).getVisibility());

        // -1 is the failed audit: a rebuilt tab shows it, and tapping the label opens the prompt.
        putStored("audit", "-1");
        main = myTab();
        assertEquals("审核失败", text(main, R.id.tv_my_status));
        main.findViewById(R.id.tv_my_status).performClick();
        dialog("请重新修改资料，提交审核");

        // Confirming the customer-service dialog must start a dial intent with a tel: address, not
        // place the call.
        main.findViewById(R.id.rl_my_customer_service).performClick();
        confirm("客服热线：13300001234");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13300001234", dial.getDataString());
    }

    /** A visitor's My tab offers login and refuses the profile, my repairs and my complaints. */
    @Test
    public void myTabVisitor() {
        // No login is done here, so the tab shows the visitor bar and hides the exit button.
        MainActivity main = myTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_my_title_bar_not_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_my_exit).getVisibility());
        for (int id : new int[]{R.id.rl_my_info, R.id.rl_my_my_repair, R.id.rl_my_my_suggest}) {
            // Resetting each time keeps one row's toast from passing the next row's check; a null
            // from next() means no screen opened.
            ShadowToast.reset();
            main.findViewById(id).performClick();
            assertEquals("请先登陆！", ShadowToast.getTextOfLatestToast());
            assertNull(next());
        }
        main.findViewById(R.id.rl_my_title_bar_not_login).performClick();
        next(LoginActivity.class);
    }

    /** A new user's profile shows its data; edits are checked, sent, stored by the server and confirmed. */
    @Test
    public void editProfile() {
        // A freshly registered user is edited, so the seeded users' profiles stay unchanged.
        String phone = RegisterTest.register();
        waitUntil(login(phone, RegisterTest.PASSWORD)::isFinishing);
        MainActivity main = myTab();
        main.findViewById(R.id.rl_my_info).performClick();
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        // A new user's nickname is built from the phone digits after the first three.
        assertEquals("用户" + phone.substring(3), text(info, R.id.tv_personal_info_nickname));
        assertEquals("B1002", text(info, R.id.tv_personal_info_room));
        assertEquals("440100199001010099", text(info, R.id.tv_personal_info_id_card));
        // While audit is 0 the edit button refuses with a toast and opens nothing; with 1 it opens
        // the edit screen.
        putStored("audit", "0");
        info.findViewById(R.id.title_custom).performClick();
        assertEquals("您的个人资料正在审核中，请在审核结果出来后再编辑个人资料。", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        putStored("audit", "1");
        info.findViewById(R.id.title_custom).performClick();
        PersonalInfoEditActivity edit = open(PersonalInfoEditActivity.class);

        // Saving with nothing changed, or with the floor emptied, is refused with the same toast.
        edit.findViewById(R.id.title_custom).performClick();
        assertEquals("信息未修改或修改的信息为空！", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_personal_info_edit_floor, "");
        type(edit, R.id.et_personal_info_edit_room, "B2001");
        edit.findViewById(R.id.title_custom).performClick();
        assertEquals("信息未修改或修改的信息为空！", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_personal_info_edit_floor, "20");
        // A nickname already held by another user is refused by the server.
        type(edit, R.id.et_personal_info_edit_nickname, "李四");
        edit.findViewById(R.id.title_custom).performClick();
        toast("该用户名已存在！");
        String nick = "新" + phone.substring(3);
        type(edit, R.id.et_personal_info_edit_nickname, nick);
        edit.findViewById(R.id.title_custom).performClick();
        toast("修改成功！");
        waitUntil(edit::isFinishing);
        next(MainActivity.class);
        assertEquals(nick, stored("nickname"));

        // Logging in again reads the profile back from the server, which proves the edit was
        // stored there and not only locally.
        waitUntil(login(phone, RegisterTest.PASSWORD)::isFinishing);
        assertEquals(nick, stored("nickname"));
        assertEquals("20", stored("floor"));
        assertEquals("B2001", stored("room"));
    }

    /** The exit button, confirmed, clears the login, opens the login screen and closes the main one. */
    @Test
    public void logOut() {
        login("13800000001");
        MainActivity main = myTab();
        main.findViewById(R.id.btn_my_exit).performClick();
        confirm("确定要退出登陆吗？");
        // Logout leaves empty strings rather than removing the keys, so stored returns "" and not
        // null.
        assertEquals("", stored("token"));
        assertEquals("", stored("phone"));
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(View.VISIBLE, myTab().findViewById(R.id.rl_my_title_bar_not_login).getVisibility());
    }

    /** A login replaced by a later login of the same user gets 205: the message shows and login opens. */
    @Test
    public void expiredLogin() throws Exception {
        login("13800000001");
        // A second login of the same user goes straight to the server, outside the app, and
        // replaces the token the app holds.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("xgj.host") + "/Login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("phone=13800000001&password=123456".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
        MainActivity main = myTab();
        // The app's next request still carries the old token; the expired answer must show the
        // toast, open login and empty the stored token.
        main.findViewById(R.id.rl_my_my_repair).performClick();
        open(MyRepairListActivity.class);
        toast("登陆过期，请重新登陆！");
        next(LoginActivity.class);
        assertEquals("", stored("token"));
    }
}
