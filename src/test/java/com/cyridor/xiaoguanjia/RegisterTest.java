/*
 * Registration tests that drive step one (phone number and SMS code) and step two (profile
 * details) against the server. `requestCode` clicks the code button and reads the code from text
 * written to `System.out` during the click. `register` chains the whole flow from the login screen
 * and returns the new phone; `registerThenLogIn` then logs in with it and `PASSWORD`. The check
 * tests walk each refusal in turn, and each step builds on the field values typed before it.
 */
package com.cyridor.xiaoguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.cyridor.xiaoguanjia.ui.activity.LoginActivity;
import com.cyridor.xiaoguanjia.ui.activity.RegisterOneActivity;
import com.cyridor.xiaoguanjia.ui.activity.RegisterTwoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterTest extends AppTest {
    /**
     * One password shared by registration and the later login, so both sides must use this
     * constant.
     */
    static final String PASSWORD = "abc123";

    /** Clicks the code button and returns the code the server printed for the phone. */
    static String requestCode(RegisterOneActivity one, String phone) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Output is redirected with auto-flush into a buffer and always put back in `finally`,
        // even if the toast check fails.
        System.setOut(new PrintStream(out, true));
        try {
            type(one, R.id.et_register_personal_num, phone);
            one.findViewById(R.id.btn_register_code).performClick();
            toast("发送成功！");
        } finally {
            System.setOut(old);
        }
        // Digits only, so the phone needs no regex escaping; e.g. output `SMS code for
        // 13912345678: 4821` yields `4821`.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(out.toString());
        assertTrue(m.find());
        return m.group(1);
    }

    static RegisterTwoActivity stepTwo(String phone) {
        // Opens step two directly with the phone in `register_num`, skipping step one.
        return Robolectric.buildActivity(RegisterTwoActivity.class, new Intent().putExtra("register_num", phone)).setup().get();
    }

    static String newPhone() {
        // Prefix 139 plus eight zero-padded random digits always gives 11 digits, e.g. `nextInt`
        // returning 42 gives `13900000042`.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Registers a fresh user through the login screen's register button; returns its phone. */
    static String register() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        next();
        login.findViewById(R.id.btn_register).performClick();
        RegisterOneActivity one = open(RegisterOneActivity.class);
        String phone = newPhone();
        String code = requestCode(one, phone);
        Button btn = one.findViewById(R.id.btn_register_code);
        // After a sent code the button shows a seconds countdown such as `59秒` and cannot be
        // clicked. Advancing the clock 61 s passes the countdown and restores its label.
        assertTrue(btn.getText().toString().matches("\\d+秒"));
        assertFalse(btn.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", btn.getText().toString());
        type(one, R.id.et_register_code, code);
        one.findViewById(R.id.btn_register_next).performClick();
        // Step two starts only after an asynchronous check, so the test waits for a started
        // activity before opening it.
        waitUntil(() -> shadowOf(one).peekNextStartedActivity() != null);
        RegisterTwoActivity two = open(RegisterTwoActivity.class);
        assertEquals(phone, two.getIntent().getStringExtra("register_num"));
        // The name reuses the phone's last eight digits, so each fresh phone also gives a fresh
        // user name.
        type(two, R.id.et_register_name, "用户" + phone.substring(3));
        type(two, R.id.et_register_password, PASSWORD);
        type(two, R.id.et_register_confirm, PASSWORD);
        type(two, R.id.et_register_company, "云端网络科技");
        type(two, R.id.et_register_floor, "10");
        type(two, R.id.et_register_room, "B1002");
        type(two, R.id.et_register_company_num, "020-86001013");
        type(two, R.id.et_register_id_card, "440100199001010099");
        two.findViewById(R.id.rb_register_id_female).performClick();
        two.findViewById(R.id.btn_register_finish).performClick();
        toast("注册成功！");
        // A successful finish returns to the login screen.
        next(LoginActivity.class);
        return phone;
    }

    /** A new user registers with the SMS code and can then log in with the details given. */
    @Test
    public void registerThenLogIn() {
        String phone = register();
        LoginActivity login = login(phone, PASSWORD);
        waitUntil(login::isFinishing);
        // `gender` is stored as `f` because step two picked the female button.
        assertEquals(phone, stored("phone"));
        assertEquals("用户" + phone.substring(3), stored("nickname"));
        assertEquals("f", stored("gender"));
        assertEquals("10", stored("floor"));
    }

    /** Step one refuses a bad number, a missing/short/wrong code and a registered number. */
    @Test
    public void stepOneChecks() {
        RegisterOneActivity one = Robolectric.buildActivity(RegisterOneActivity.class).setup().get();
        // A 10-digit number is refused before any code is sent.
        type(one, R.id.et_register_personal_num, "1234567890");
        one.findViewById(R.id.btn_register_code).performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        // With no code typed, the empty-field message wins over the number check.
        one.findViewById(R.id.btn_register_next).performClick();
        assertEquals("手机号码或者验证码不能为空！", ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_register_code, "1234");
        one.findViewById(R.id.btn_register_next).performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        // This number already has an account: a three-digit code is refused as malformed, and
        // asking for a code reports it as registered without starting the countdown.
        type(one, R.id.et_register_personal_num, "13800000001");
        type(one, R.id.et_register_code, "123");
        one.findViewById(R.id.btn_register_next).performClick();
        assertEquals("请输入正确的验证码！", ShadowToast.getTextOfLatestToast());
        one.findViewById(R.id.btn_register_code).performClick();
        toast("手机号码已注册！");
        assertEquals("获取验证码", ((Button) one.findViewById(R.id.btn_register_code)).getText().toString());

        String phone = newPhone();
        String code = requestCode(one, phone);
        // Changes only the first digit, giving a wrong code of the right length: `4821` becomes
        // `1821`, and `1821` becomes `2821`.
        type(one, R.id.et_register_code, code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        one.findViewById(R.id.btn_register_next).performClick();
        toast("验证码错误！");
        assertNull(next());
    }

    /** Step two refuses blank fields, differing passwords and a taken name (232). */
    @Test
    public void stepTwoChecks() {
        RegisterTwoActivity two = stepTwo(newPhone());
        two.findViewById(R.id.btn_register_finish).performClick();
        assertEquals("资料不能为空，请继续完善！", ShadowToast.getTextOfLatestToast());
        // All text fields and both passwords are filled but no gender is chosen, and the
        // blank-field message still appears; only after the male button does the check move on to
        // the passwords.
        for (int id : new int[]{R.id.et_register_company, R.id.et_register_floor, R.id.et_register_room,
                R.id.et_register_company_num, R.id.et_register_id_card}) {
            type(two, id, "1");
        }
        type(two, R.id.et_register_name, "张三");
        type(two, R.id.et_register_password, PASSWORD);
        type(two, R.id.et_register_confirm, PASSWORD);
        two.findViewById(R.id.btn_register_finish).performClick();
        assertEquals("资料不能为空，请继续完善！", ShadowToast.getTextOfLatestToast());
        two.findViewById(R.id.rb_register_id_male).performClick();
        type(two, R.id.et_register_confirm, "abc124");
        two.findViewById(R.id.btn_register_finish).performClick();
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(two, R.id.et_register_confirm, PASSWORD);
        two.findViewById(R.id.btn_register_finish).performClick();
        // 张三 is expected to be taken already, so finishing is refused and no screen starts.
        toast("用户名已存在！");
        assertNull(next());
    }
}
