/*
 * Robolectric tests for the app's other screens: the main tab bar, the manage service tiles, the
 * number directory, the fee, rental and advertising entries, the convenience screen, the camera
 * screen, and the image and web viewers. Most tests click through from a `MainActivity` built by
 * `main()`. Each call flow ends in `dial`, which checks the newest prompt, presses its positive
 * button and checks the resulting `ACTION_DIAL` intent. The camera test swaps the process-wide
 * `ProxySelector` for one that routes to a local socket so it can read the outgoing request. It
 * always restores the old selector in `finally`.
 */
package com.cyridor.xiaoguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.ui.activity.AdvertiseServiceActivity;
import com.cyridor.xiaoguanjia.ui.activity.CameraActivity;
import com.cyridor.xiaoguanjia.ui.activity.ConvenienceActivity;
import com.cyridor.xiaoguanjia.ui.activity.ImageViewerActivity;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.ManageGeneralActivity;
import com.cyridor.xiaoguanjia.ui.activity.NumberActivity;
import com.cyridor.xiaoguanjia.ui.activity.ProcessListActivity;
import com.cyridor.xiaoguanjia.ui.activity.PropertyFeeActivity;
import com.cyridor.xiaoguanjia.ui.activity.PropertyRentalActivity;
import com.cyridor.xiaoguanjia.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class OtherScreensTest extends AppTest {
    /**
     * `setup()` takes the activity through its whole creation lifecycle until it is visible, so
     * its views and tabs can be clicked at once.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Checks the dial prompt shown last and taps 拨打. */
    private static void dial(String title, String number) {
        // Takes the most recently shown dialog, so this must be called right after the click that
        // raised the prompt; the cast expects the support `AlertDialog`.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, text(dialog.findViewById(R.id.alertTitle)));
        assertEquals("拨打", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted to the main looper, so the dial intent is started
        // before `next()` reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = next();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // The data must be the number with a `tel:` prefix, e.g. `12358` gives `tel:12358`.
        assertEquals("tel:" + number, intent.getDataString());
    }

    /** Each of the five tabs shows its page and is the only one marked. */
    @Test
    public void tabsShowTheirPageAndMarkTheChosenTab() {
        MainActivity main = main();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager1);
        // All five arrays are indexed by pager position. Position 2 is home: it has only the
        // `iv_main_home` image and no text or checked/unchecked icon pair, so its slots hold 0 or
        // null and the inner loop skips it.
        int[] tabs = {R.id.ll_discount, R.id.ll_manage, R.id.iv_main_home, R.id.ll_merchant, R.id.ll_my};
        int[] texts = {R.id.tv_main_discount, R.id.tv_main_manage, 0, R.id.tv_main_merchant, R.id.tv_main_my};
        int[] icons = {R.id.iv_main_discount, R.id.iv_main_manage, 0, R.id.iv_main_merchant, R.id.iv_main_my};
        int[][] drawables = {{R.drawable.main_discount_check, R.drawable.main_discount_uncheck},
                {R.drawable.main_manage_check, R.drawable.main_manage_uncheck}, null,
                {R.drawable.main_merchant_check, R.drawable.main_merchant_uncheck},
                {R.drawable.main_my_check, R.drawable.main_my_uncheck}};
        String[] pages = {"DiscountFragment", "ManageFragment", "HomeFragment", "MerchantFragment", "MyFragment"};
        // Home (2) is visited last, so each click moves the pager away from the page checked just
        // before.
        for (int page : new int[]{0, 1, 3, 4, 2}) {
            main.findViewById(tabs[page]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            // The adapter is asked for the fragment at that position, and its class simple name
            // must match the expected page.
            assertEquals(pages[page], ((FragmentPagerAdapter) pager.getAdapter())
                    .getItem(page).getClass().getSimpleName());
            for (int tab = 0; tab < 5; tab++) {
                if (tab != 2) {
                    boolean chosen = tab == page;
                    // The chosen tab's label must be red and every other label black. Its icon
                    // must come from the `_check` drawable (index 0), the others from `_uncheck`
                    // (index 1).
                    assertEquals(chosen ? Color.RED : Color.BLACK,
                            ((TextView) main.findViewById(texts[tab])).getCurrentTextColor());
                    assertEquals(drawables[tab][chosen ? 0 : 1], shadowOf(((ImageView) main.findViewById(icons[tab]))
                            .getDrawable()).getCreatedFromResId());
                }
            }
        }
    }

    /** Manage tiles 1-4 open their service; its button opens the dial prompt, whose 拨打 dials. */
    @Test
    public void manageTilesOpenTheirServiceAndDial() {
        MainActivity main = main();
        // The manage tab is opened first and the looper idled, so the tiles are on screen before
        // they are clicked.
        main.findViewById(R.id.ll_manage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int[] tiles = {R.id.ll_manage_1, R.id.ll_manage_2, R.id.ll_manage_3, R.id.ll_manage_4};
        String[][] services = {{"送水", "鼎湖山泉"}, {"干洗", "干洗公司"}, {"灭虫除害", "灭虫除害公司"}, {"保洁", "保洁公司"}};
        for (int i = 0; i < 4; i++) {
            main.findViewById(tiles[i]).performClick();
            Activity service = open(ManageGeneralActivity.class);
            assertEquals(services[i][0], text(service, R.id.title_Title));
            assertEquals(services[i][1], text(service, R.id.tv_manager_general_name));
            assertEquals("13900000000", text(service, R.id.tv_manager_general_phone));
            // Only the first tile (送水) has its own picture; the other three show the launcher
            // icon.
            assertEquals(i == 0 ? R.drawable.deliver_water : R.mipmap.ic_launcher, shadowOf(((ImageView) service
                    .findViewById(R.id.iv_manager_general)).getDrawable()).getCreatedFromResId());
            service.findViewById(R.id.btn_deliver_water).performClick();
            // The prompt title is the service title plus 热线, e.g. 送水热线, and every service dials
            // the same number.
            dial(services[i][0] + "热线", "13900000000");
        }
    }

    /** Home's convenience entry opens the numbers; each number's button opens the dial prompt for it. */
    @Test
    public void numbersOpenTheDialPrompt() {
        MainActivity main = main();
        main.findViewById(R.id.ll_home_convenience).performClick();
        Activity numbers = open(NumberActivity.class);
        String[] dialed = {"12358", "12369", "83178622", "110", "12319", "12369", "12315", "95598", "87555555",
                "12319", "8386603"};
        for (int i = 0; i < dialed.length; i++) {
            // Buttons are looked up by name, `ib_number_1` to `ib_number_11`, so entry i of
            // `dialed` belongs to button i+1; the array length must match the button count.
            numbers.findViewById(numbers.getResources().getIdentifier("ib_number_" + (i + 1), "id",
                    numbers.getPackageName())).performClick();
            dial("提示", dialed[i]);
        }
    }

    /** Fee, rental and advertising open from home once logged in; rental's choices switch its lists and its numbers dial. */
    @Test
    public void feeRentalAndAdvertisingOpenFromHome() {
        MainActivity main = main();
        main.findViewById(R.id.ll_home_property_management_fee).performClick();
        // Before login the fee entry only shows a toast and starts no screen.
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The returned activity is ignored and the same `main` is clicked again, so the test
        // relies on the logged-in state being seen by it.
        login("13800000001");
        main.findViewById(R.id.ll_home_property_management_fee).performClick();
        assertEquals("物业交费", text(open(PropertyFeeActivity.class), R.id.title_Title));
        main.findViewById(R.id.ll_home_advertisement_service).performClick();
        assertEquals("广告投放", text(open(AdvertiseServiceActivity.class), R.id.title_Title));
        main.findViewById(R.id.ll_home_property_management_rental).performClick();
        Activity rental = open(PropertyRentalActivity.class);
        View building = rental.findViewById(R.id.ll_property_rental_building);
        View mall = rental.findViewById(R.id.ll_property_rental_shopping_mall);
        // The building list shows first; each radio button shows its own list and hides the other,
        // and switching back restores the start state.
        assertEquals(View.VISIBLE, building.getVisibility());
        assertEquals(View.GONE, mall.getVisibility());
        rental.findViewById(R.id.rb_property_rental_shopping_mall).performClick();
        assertEquals(View.GONE, building.getVisibility());
        assertEquals(View.VISIBLE, mall.getVisibility());
        rental.findViewById(R.id.rb_property_rental_building).performClick();
        assertEquals(View.VISIBLE, building.getVisibility());
        assertEquals(View.GONE, mall.getVisibility());
        int[] numbers = {R.id.tv_property_rental_number_1, R.id.tv_property_rental_number_2,
                R.id.tv_property_rental_number_3, R.id.tv_property_rental_number_4};
        for (int i = 0; i < 4; i++) {
            rental.findViewById(numbers[i]).performClick();
            // The expected number ends in the row's position, e.g. i = 0 expects `000-00000001`.
            dial("租赁热线", "000-0000000" + (i + 1));
        }
    }

    /** The convenience screen's buttons open the numbers and the process list. */
    @Test
    public void convenienceOpensNumbersAndProcesses() {
        // The convenience screen is built directly rather than reached from home.
        ConvenienceActivity convenience = Robolectric.buildActivity(ConvenienceActivity.class).setup().get();
        convenience.findViewById(R.id.btn_convenience_number).performClick();
        open(NumberActivity.class);
        convenience.findViewById(R.id.btn_convenience_process).performClick();
        open(ProcessListActivity.class);
    }

    /** The camera screen's button sends the page request and stays up unanswered; its menu shows the action sheet, its 取消 as tall as its text. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void cameraSendsPageRequestAndShowsActionSheet() throws IOException {
        ProxySelector old = ProxySelector.getDefault();
        // Port 0 takes any free port; the socket listens only on loopback with a backlog of one.
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                            : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxy.getLocalPort())));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
            // A 10 s accept timeout makes the test fail with a timeout instead of hanging if the
            // click sends nothing.
            proxy.setSoTimeout(10000);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
            camera.findViewById(R.id.btn_camera).performClick();
            try (Socket request = proxy.accept()) {
                // A request sent through an HTTP proxy carries the absolute URL in its request
                // line, which is why the full URL appears here.
                assertEquals("GET http://www.baidu.com/ HTTP/1.1",
                        new BufferedReader(new InputStreamReader(request.getInputStream())).readLine());
                // The socket is still open and no reply is written, so the activity must neither
                // finish nor toast while the response is pending.
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(camera.isFinishing());
                assertNull(ShadowToast.getLatestToast());
            }
            // A full menu key press, down then up, is sent through the decor view to open the
            // action sheet.
            camera.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            camera.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            LinearLayout others = (LinearLayout) sheet.findViewById(R.id.llay_other);
            assertEquals(2, others.getChildCount());
            assertEquals("相册", ((TextView) others.getChildAt(0)).getText().toString());
            assertEquals("拍摄", ((TextView) others.getChildAt(1)).getText().toString());
            TextView cancel = sheet.findViewById(R.id.txt_cancel);
            assertEquals("取消", text(cancel));
            // The height is zero until layout has run, so the test waits for a layout pass before
            // comparing it with one line of text.
            waitUntil(() -> cancel.getHeight() > 0);
            assertTrue(cancel.getHeight() >= cancel.getLineHeight());
        } finally {
            // Restores the process-wide selector so later tests connect normally.
            ProxySelector.setDefault(old);
        }
    }

    /** The image viewer shows the picture of "image_path"; the web view loads "url"; both close with back. */
    @Test
    public void viewersShowTheirContentAndCloseWithBack() {
        // The `xgj.host` system property supplies the server base URL; the picture path on it is
        // fixed.
        String pic = System.getProperty("xgj.host") + "/pic/seed1.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class);
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                intent.putExtra("image_path", pic)).setup().get();
        ImageView image = (ImageView) viewer.findViewById(R.id.pv_image_viewer);
        // The picture arrives asynchronously, so the test waits until the view has a drawable.
        waitUntil(() -> image.getDrawable() != null);
        viewer.findViewById(R.id.title_back).performClick();
        assertTrue(viewer.isFinishing());
        intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent.putExtra("url", pic)).setup().get();
        // The web view must load the `url` extra unchanged.
        assertEquals(pic, shadowOf((WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
        web.findViewById(R.id.title_back).performClick();
        assertTrue(web.isFinishing());
    }
}
