/*
 * Runs the QR login flow end to end against a LoginServer started per test with one account and a
 * device key, reaching pages and the scan service only through router paths. Callbacks are
 * captured as key and bundle pairs in two parallel lists. Time is advanced on Robolectric's looper
 * clock with idle instead of real waiting, so two seconds of idle is what lets the page react to a
 * status answer.
 */
package com.briviza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.base.commonlib.callback.CallbackManager;
import com.base.router.launcher.Router;
import com.briviza.model.LoginQRUserInfoResp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gsc.base.model.UserInfoModel;
import com.gsc.base.service.ILoginQRScanService;
import com.gsc.base.utils.ResourceUtil;
import com.gsc.server.LoginServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QRLoginTest {
    private LoginServer server;
    /**
     * keys and bundles grow together, so the same index pairs a callback key with its data.
     */
    private final List<String> keys = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Set before the server starts; the device access key matches the account's third field,
        // and scanAnswersAndRefuse changes it to test a mismatch.
        System.setProperty("login.accounts", "2002:Bob:key-b");
        System.setProperty("login.sdk_type", "1");
        System.setProperty("device.access_key", "key-b");
        server = LoginServer.start();
        // Records every callback instead of delivering it anywhere.
        CallbackManager.getInstance().setCallback((k, b) -> { keys.add(k); bundles.add(b); });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle(int s) {
        // Runs tasks due within s seconds of looper time; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private static Intent next() {
        // Pops the oldest unconsumed started-activity intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ILoginQRScanService scan() {
        return (ILoginQRScanService) Router.getInstance().build("/gsc_login_qrcode_library/LoginQRScanServiceImpl").navigation();
    }

    /**
     * Under Robolectric, navigation only records the start intent, so the page is built from it to
     * keep its extras; idle(0) then lets the ticket request answer and the code be drawn.
     */
    private static LoginQRCodeActivity openPage() {
        Router.getInstance().build("/gsc_login_qrcode_library/LoginQRCodeActivity").navigation();
        LoginQRCodeActivity page = Robolectric.buildActivity(LoginQRCodeActivity.class, next()).setup().get();
        idle(0);
        return page;
    }

    private static View view(Activity a, String name) {
        return a.findViewById(ResourceUtil.getId(a, name));
    }

    private static String drawn(Activity a) throws Exception {
        Bitmap bm = ((BitmapDrawable) ((ImageView) view(a, "img_qrcode_info")).getDrawable()).getBitmap();
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        // Decodes the bitmap shown in img_qrcode_info; ZXing throws if it holds no readable QR
        // code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    private Bundle last(String key) {
        // The most recent callback with that key, or null if none was recorded.
        int i = keys.lastIndexOf(key);
        return i < 0 ? null : bundles.get(i);
    }

    /**
     * Tags each response by its code: resp("500051", "") has custom_message cm500051 and uid
     * u500051, so assertions can tell which response caused a toast or callback.
     */
    private static LoginQRUserInfoResp resp(String code, String message) {
        LoginQRUserInfoResp r = new LoginQRUserInfoResp();
        r.code = code;
        r.message = message;
        r.custom_message = "cm" + code;
        r.data = new UserInfoModel();
        r.data.uid = "u" + code;
        return r;
    }

    @Test
    public void qrLoginShowScanAgree() throws Exception {
        LoginQRCodeActivity page = openPage();
        String text = drawn(page);
        // The code text is the scheme followed by the page's current ticket.
        assertEquals(Constant.LOGIN_QRCODE_SCHEME + page.mTicket, text);
        scan().checkQRCode(text);
        idle(0);
        Intent i = next();
        assertEquals(LoginQRConfirmActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(page.mTicket, i.getStringExtra("ticket"));
        // Scanning alone opens the confirm page with the ticket but reports nothing yet.
        assertTrue(keys.isEmpty());
        LoginQRConfirmActivity confirm = Robolectric.buildActivity(LoginQRConfirmActivity.class, i).setup().get();
        view(confirm, "btn_qrcode_agree").performClick();
        idle(0);
        // Agreeing shows the expected toast, reports code 0 under key_qrlogin and closes the
        // confirm page, while the code page stays open until its status check two seconds later.
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", last("key_qrlogin").getString("code"));
        assertTrue(confirm.isFinishing());
        assertFalse(page.isFinishing());
        idle(2);
        assertTrue(page.isFinishing());
        // The platform equals the server's sdk_type setting and is kept both in preferences and in
        // the login callback, along with Bob's uid and name.
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("loginByQRCode", 0)
                .getString("login_qrcode_platform", null));
        Bundle login = last("key_login");
        assertEquals("2002", login.getString("uid"));
        assertEquals("Bob", login.getString("username"));
        assertEquals("1", login.getString("login_qrcode_platform"));
    }

    @Test
    public void waitingInvalidAndRefresh() throws Exception {
        LoginQRCodeActivity page = openPage();
        View waiting = view(page, "layout_qrcode_waiting"), refresh = view(page, "layout_qrcode_refresh");
        scan().checkQRCode(drawn(page));
        // Scanned but not confirmed: after two seconds the waiting layout shows.
        idle(2);
        assertEquals(View.VISIBLE, waiting.getVisibility());
        int[] polls = {0};
        // The presenter is swapped for one that counts status requests, then attached to the page
        // so its results reach it.
        page.mPresenter = new LoginQRPresenter() {
            @Override
            public void getQRCodeStatus(String ticket) {
                polls[0]++;
                super.getQRCodeStatus(ticket);
            }
        };
        page.mPresenter.attachView(page);
        waiting.performClick();
        idle(0);
        idle(2);
        // The click plus two seconds must produce exactly one status request.
        assertEquals(1, polls[0]);
        String old = page.mTicket;
        // An unrecognised ticket makes the next poll show the refresh layout, hide the waiting one
        // and stop the timer runnable.
        page.mTicket = "unknown";
        idle(2);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, waiting.getVisibility());
        assertFalse(page.mHandler.hasCallbacks(page.mTimeCounterRunnable));
        // Refreshing fetches a new ticket, redraws the code for it, hides refresh and restarts the
        // timer.
        refresh.performClick();
        idle(0);
        assertNotEquals(old, page.mTicket);
        assertEquals(Constant.LOGIN_QRCODE_SCHEME + page.mTicket, drawn(page));
        assertEquals(View.GONE, refresh.getVisibility());
        assertTrue(page.mHandler.hasCallbacks(page.mTimeCounterRunnable));
    }

    @Test
    public void failureCodes() {
        LoginQRCodeActivity page = openPage();
        // 500001, 500031 and 500051 with a message each produce just one key_login callback for
        // that response's user.
        for (LoginQRUserInfoResp r : new LoginQRUserInfoResp[]{resp("500001", null), resp("500031", null), resp("500051", "m")}) {
            keys.clear();
            bundles.clear();
            page.showFailureData(r);
            assertEquals(List.of("key_login"), keys);
            assertEquals(r.data.uid, last("key_login").getString("uid"));
        }
        keys.clear();
        // 500051 with an empty message, and -11, only toast the custom message and report nothing.
        page.showFailureData(resp("500051", ""));
        assertEquals("cm500051", ShadowToast.getTextOfLatestToast());
        page.showFailureData(resp("-11", "m"));
        assertEquals("cm-11", ShadowToast.getTextOfLatestToast());
        assertTrue(keys.isEmpty());
        // Discards one pending start so the next call sees the one made for 500101.
        next();
        // 500101 opens the unregister waiting page with the user model and sends no callback.
        page.showFailureData(resp("500101", "m"));
        Intent i = next();
        assertEquals("com.gsc.unregister.AccountUnregisterWaitingPeriodActivity", i.getComponent().getClassName());
        assertEquals("u500101", ((UserInfoModel) i.getParcelableExtra("model")).uid);
        assertTrue(keys.isEmpty());
    }

    @Test
    public void scanAnswersAndRefuse() {
        ILoginQRScanService s = scan();
        s.checkQRCode("");
        // Each check answers through key_qrlogin without opening a confirm page: empty text and
        // text without the scheme get 710008, a wrong device key gets -101, and the right key gets
        // 710001 for ticket t.
        s.checkQRCode("hello?t");
        System.setProperty("device.access_key", "key-x");
        s.checkQRCode(Constant.LOGIN_QRCODE_SCHEME + "t");
        System.setProperty("device.access_key", "key-b");
        s.checkQRCode(Constant.LOGIN_QRCODE_SCHEME + "t");
        idle(0);
        assertNull(next());
        String[] codes = {"710008", "710008", "-101", "710001"};
        assertEquals(codes.length, bundles.size());
        for (int n = 0; n < codes.length; n++) {
            assertEquals("key_qrlogin", keys.get(n));
            assertEquals(codes[n], bundles.get(n).getString("code"));
        }
        // The confirm page is built from the routed intent with ticket t; refusing reports 710009
        // and closes it.
        Router.getInstance().build("/gsc_login_qrcode_library/LoginQRConfirmActivity").withString("ticket", "t").navigation();
        LoginQRConfirmActivity confirm = Robolectric.buildActivity(LoginQRConfirmActivity.class, next()).setup().get();
        view(confirm, "btn_qrcode_refuse").performClick();
        assertEquals("710009", last("key_qrlogin").getString("code"));
        assertTrue(confirm.isFinishing());
    }
}
