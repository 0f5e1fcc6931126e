/*
 * Robolectric tests that call the OneSdk adapters and then check, with one assertEquals, the exact
 * order of the callbacks they produced. A single recorder R serves as every listener and turns
 * each callback into a token that ends in ';', so a missing, extra or reordered callback changes
 * the string. The listener, GameInfo ids and system properties are static and outlive a test, so
 * setUp resets them each time. Calls that only log are checked through logs().
 */
package com.game.sdk.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.gsc.pub.GSCPubCommon;
import com.onesdk.android.baselib.callback.OneSDKListener;
import com.onesdk.android.baselib.model.OneSDKError;
import com.onesdk.android.main.shell.callback.ChannelUserListener;
import com.onesdk.android.main.shell.model.User;
import com.onesdk.android.misc.ext.callback.ShareResultListener;
import com.onesdk.android.misc.ext.model.*;
import java.io.File;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    static class R implements OneSDKListener, ShareResultListener, ChannelUserListener {
        /**
         * Collects one token per callback across the whole test, e.g. ok;ok;fail 4001 ...;
         * onLoginSuccess adds none, so a successful login shows only in u.
         */
        String s = "";
        Bundle b;
        User u;
        public void onSuccess(Bundle x) { b = x; s += "ok;"; }
        public void onFailed(OneSDKError e) { s += "fail " + e.getErrorCode() + " " + e.getErrorMessage() + ";"; }
        public void onError(OneSDKError e) { s += "err " + e.getErrorCode() + " " + e.getErrorMessage() + ";"; }
        public void onShareSuccess(SharePlatform p, String m) { s += p + ";"; }
        public void onShareFailure(SharePlatform p, OneSDKError e) { s += "fail " + p + " " + e.getErrorCode() + ";"; }
        public void onLoginSuccess(User x, Activity a) { u = x; }
        public void onLoginFailed(OneSDKError e, Activity a) { s += "login " + e.getErrorCode() + ";"; }
        public void onSwitchAccount() { s += "switch;"; }
    }

    R r;
    Activity a;

    @Before
    public void setUp() {
        r = new R();
        // loginByQRCode takes no listener, yet the tests expect its logins and the account
        // switches to reach r through this static field.
        OneSdkImpl.userListener = r;
        GameInfo.appId = "1";
        GameInfo.appKey = "k";
        GameInfo.channelId = "9";
        // Blanking this value makes calls that need a login fail, as accountMgr and relationship
        // show; ak comes back as access_key.
        System.setProperty("device.access_key", "ak");
        System.clearProperty("camera.text");
        a = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static String logs() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("GSCPubCommon")) sb.append(i.msg).append(';');
        return sb.toString();
    }

    @Test
    public void accountMgr() {
        OneSdkAccountMgrImpl m = new OneSdkAccountMgrImpl();
        m.openAccountCenter("1", "o", "s");
        m.closeAccount("1", r);
        // app_id comes from GameInfo.appId and access_key from the system property: "1" + "ak"
        // gives "1ak".
        assertEquals("1ak", r.b.getString("app_id") + r.b.getString("access_key"));
        m.showCustomerService(a, "7", "Hero", "g");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("7Hero", i.getData().getQueryParameter("role_id") + i.getData().getQueryParameter("role_name"));
        System.setProperty("device.access_key", "");
        m.getPremiumCustomer(r);
        // openAccountCenter gives switch;, closeAccount gives ok;, and getPremiumCustomer with the
        // blank key fails with 4003.
        assertEquals("switch;ok;fail 4003 未登录;", r.s);
    }

    @Test
    public void apm() {
        OneSdkApmImpl p = new OneSdkApmImpl();
        p.setProperties(Collections.singletonMap("k", "v"));
        p.updateScene("s1");
        p.setGameUserType("t1");
        p.triggerFileUpload(Collections.singletonList(new File("f1")));
        p.trackGameNet(Collections.singletonMap("n", "1"));
        p.setLogDir("d1");
        // Each call is expected to log its name and its argument in toString form; single-entry
        // collections keep that text fixed, e.g. [f1].
        assertEquals("setProperties {k=v};updateScene s1;setGameUserType t1;triggerFileUpload [f1];trackGameNet {n=1};setLogDir d1;", logs());
    }

    @Test
    public void cloudStorage() {
        OneSdkCloudStorageImpl c = new OneSdkCloudStorageImpl();
        c.uploadArchive(a, "1", "o-1", 7, null);
        c.downloadArchive(a, "1", "o-1", r);
        // downloadArchive is given no request code, so "7" comes from the upload: "1" + "o-1" +
        // "7". That upload had a null listener and reported nothing.
        assertEquals("1o-17", r.b.getString("app_id") + r.b.getString("order_id") + r.b.getString("request_code"));
        c.fetchArchiveInfo(a, r);
        assertTrue(r.b.getStringArrayList("order_ids").contains("o-1"));
        c.uploadArchive(a, "1", "", 7, r);
        c.openArchiveManager(null, "1", "o-1", 7, r);
        c.deleteArchive(a, "o-1", r);
        c.downloadArchive(a, "1", "o-1", r);
        // In call order: download ok, fetch ok, empty order id 4001, null activity 4002 through
        // onError, delete ok, then a download of the deleted archive 4006.
        assertEquals("ok;ok;fail 4001 参数为空;err 4002 没有可用的页面;ok;fail 4006 存档不存在;", r.s);
    }

    @Test
    public void miscLoginAndScan() {
        OneSdkMiscImpl m = new OneSdkMiscImpl();
        Bundle b = new Bundle();
        b.putString("game_open_id", "g");
        b.putString("username", "n");
        b.putString("access_token", "t");
        b.putString("login_qrcode_platform", "p");
        for (String uid : new String[] {"", "u"}) {
            // An empty uid is expected to fall back to game_open_id, so the first pass gives g and
            // the second u.
            b.putString("uid", uid);
            m.loginByQRCode(a);
            GSCPubCommon.getInstance().callback("key_login", b);
            assertEquals(uid.isEmpty() ? "g" : "u", r.u.uid);
        }
        // channelId is not in the bundle; it comes from GameInfo.channelId, so n + 9 + t + p gives
        // "n9tp".
        assertEquals("n9tp", r.u.userName + r.u.channelId + r.u.accessToken + r.u.loginQRCodePlatform);
        m.loginByQRCode(a);
        // Closing the page after a QR login is expected to call onLoginFailed with 4004, the first
        // token below.
        GSCPubCommon.getInstance().callback("key_close", b);
        System.setProperty("camera.text", "hi");
        m.scanQrCode(r);
        assertEquals("hi", r.b.getString("result"));
        // camera.text is not set again, and this scan is expected to fail, so a scan uses up the
        // text.
        m.scanQrCode(r);
        System.setProperty("camera.text", "hi");
        m.scanLoginQRCode(r);
        assertEquals("login 4004;ok;fail -1 未识别到二维码;fail -1 该信息无法处理;", r.s);
        assertTrue(m.getFingerprint().matches("[0-9a-f]{64}"));
        assertEquals(m.getFingerprint(), m.getFingerprint());
    }

    @Test
    public void miscShare() {
        OneSdkMiscImpl m = new OneSdkMiscImpl();
        String want = "";
        for (SharePlatform p : SharePlatform.values()) {
            m.share(a, p, new ShareParam("f", "1", "2", "t", "c", null, null, null), r);
            want += p + ";";
        }
        ShareFileImage img = new ShareFileImage(new File("i.png"));
        // Image content is expected to be passed on as ShareParamImage, and a URI plus a thumbnail
        // as ShareParamWebPage, as the log check shows.
        m.share(a, SharePlatform.QQ, new ShareParam("f", "1", "2", "t", "c", null, img, null), r);
        m.share(a, SharePlatform.QQ, new ShareParam("f", "1", "2", "t", "c", Uri.parse("http://x"), null, img), r);
        // A second argument of x is expected to fail with 2001, reported under DYNAMIC rather than
        // QQ.
        m.share(a, SharePlatform.QQ, new ShareParam("f", "x", "2", "t", "c", null, null, null), r);
        m.share(a, SharePlatform.WX, new ShareParam("f", "1", "2", "", "", null, null, null), r);
        m.share(a, new ShareParam("f", "1", "2", "t", "c", null, null, null), r);
        assertEquals(want + "QQ;QQ;fail DYNAMIC 2001;fail WX 4001;DYNAMIC;", r.s);
        assertTrue(logs().contains("share QQ ShareParamImage t;share QQ ShareParamWebPage t;"));
    }

    @Test
    public void miscUrlRecaptchaPush() {
        OneSdkMiscImpl m = new OneSdkMiscImpl();
        m.exchangeFreeUrl(a, "http://u", r);
        assertEquals("http://u1", r.b.getString("url") + r.b.getString("app_id"));
        m.showRecaptcha("x", null, r);
        assertNotNull(r.b.getString("validate"));
        m.startPush(r);
        Bundle b = new Bundle();
        GSCPubCommon.getInstance().pushCallBack.onNotificationMessageClicked(b);
        // assertSame: the click must hand the listener the very bundle, not a copy.
        assertSame(b, r.b);
        GSCPubCommon.getInstance().pushCallBack.onNotificationMessageClicked(null);
        // Only three tokens, from exchangeFreeUrl, showRecaptcha and the first click; startPush
        // and a click with a null bundle report nothing.
        assertEquals("ok;ok;ok;", r.s);
    }

    @Test
    public void relationship() {
        OneSdkRelationshipImpl x = new OneSdkRelationshipImpl();
        x.requestFriendshipAuthorization(r);
        assertEquals("{\"authorized\":true}", r.b.getString("data"));
        x.queryFriendshipAuthorization(r);
        assertEquals("{\"authorized\":true}", r.b.getString("data"));
        x.cancelFriendshipAuthorization(r);
        assertEquals("{\"authorized\":false}", r.b.getString("data"));
        x.startLiveWithFailure(r);
        // startLiveWithFailure is expected to succeed, giving the fourth ok, and to leave
        // liveState true.
        assertTrue(x.liveState());
        x.shareVideo("v", "t", r);
        assertEquals("{\"video\":\"v\",\"title\":\"t\"}", r.b.getString("data"));
        x.shareVideo("", "t", r);
        System.setProperty("device.access_key", "");
        x.queryFriendshipAuthorization(r);
        // This adapter uses 2001 both for an empty video and for a missing login, where the other
        // adapters use 4001 and 4003.
        assertEquals("ok;ok;ok;ok;ok;fail 2001 参数为空;fail 2001 未登录;", r.s);
    }
}
