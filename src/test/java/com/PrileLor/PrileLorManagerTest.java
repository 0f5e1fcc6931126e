/*
 * Robolectric tests of PrileLorManager and DcActivity that judge behaviour by logs: OneSDK lines
 * show what reached the account SDK, UnityPlayer lines show what reached the engine, alongside
 * toasts and started intents. Every test starts from setUp's fresh manager and page, and tests
 * that change static state or package meta-data put it back in finally.
 */
package com.PrileLor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.onesdk.android.main.shell.OneSDK;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.stream.Collectors;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrileLorManagerTest {
    private ActivityController<DcActivity> ctl;

    @Before
    public void setUp() throws Exception {
        // The manager is a static singleton; clearing Instance makes each test, and the repeated
        // setUp in the init test, start with a new one.
        Field f = PrileLorManager.class.getDeclaredField("Instance");
        f.setAccessible(true);
        f.set(null, null);
        // Without the account property a login fails, so only tests that set it can log in.
        System.clearProperty("onesdk.account");
        ctl = Robolectric.buildActivity(DcActivity.class).setup();
        // Runs work posted during startup so its log lines exist before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        System.clearProperty("onesdk.account");
    }

    private static String log(String tag) {
        // All messages of one tag, oldest first, joined by newlines.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    private static JSONObject json(String line) throws Exception {
        assertTrue(line.startsWith("SdkManager.OnLoginSuccess(") && line.endsWith(")"));
        // The prefix is 26 characters long, so for SdkManager.OnLoginSuccess({"uid":"1001"}) the
        // substring is the JSON between the parentheses.
        return new JSONObject(line.substring(26, line.length() - 1));
    }

    @Test
    public void startInitialisesSdkOrShowsToast() throws Exception {
        // The SDK's startup callbacks must come first and in this order.
        assertTrue(log("OneSDK").startsWith("attachBaseContext\nonApplicationCreated\nonCreate\ninit\n"));
        assertTrue(log("UnityPlayer").contains("SdkManager.InitSuccess()"));
        Application app = RuntimeEnvironment.getApplication();
        android.os.Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        String area = meta.getString("area_id");
        // Without area_id the second setUp must show the expected toast and never report init
        // success to the engine.
        meta.remove("area_id");
        try {
            // Clearing the log drops the first setUp's InitSuccess, which would otherwise satisfy
            // the check.
            ShadowLog.clear();
            setUp();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化失败"));
            assertFalse(log("UnityPlayer").contains("InitSuccess"));
        } finally {
            // Restored even when an assertion fails.
            meta.putString("area_id", area);
        }
    }

    @Test
    public void lifecycleReachesSdk() {
        // Each controller step must reach the SDK once and in order; restart re-enters onStart and
        // onResume.
        ctl.pause().stop().restart().resume().pause().stop().destroy();
        assertTrue(log("OneSDK").endsWith("onCreate\ninit\nonStart\nonResume\nonPause\nonStop\nonRestart\nonStart\nonResume\nonPause\nonStop\nonDestroy"));
    }

    @Test
    public void loginSendsJsonOrFails() throws Exception {
        // The account is given as uid:name, as the uid and name checks below show.
        System.setProperty("onesdk.account", "1001:Alice");
        PrileLorManager.Login();
        PrileLorManager.Login();
        String[] l = log("UnityPlayer").split("\n");
        // Entry 0 comes from startup; entries 1 and 2 are the two logins, which must carry
        // different tokens.
        JSONObject a = json(l[1]), b = json(l[2]);
        assertEquals("1001", a.getString("uid"));
        assertEquals("Alice", a.getString("name"));
        assertFalse(a.getString("token").isEmpty());
        assertNotEquals(a.getString("token"), b.getString("token"));
        assertEquals("1", a.getString("globalChannelId"));
        assertEquals("1", a.getString("brandId"));
        assertEquals("1", a.getString("areaId"));
        System.clearProperty("onesdk.account");
        // Without the account property the same call must report failure instead.
        PrileLorManager.Login();
        assertTrue(log("UnityPlayer").endsWith("SdkManager.OnLoginFail()"));
    }

    @Test
    public void logoutAndAccountInvalidReachEngine() {
        PrileLorManager.Logout();
        // A logout requested by the game and an invalid account reported by the SDK must both end
        // in the same engine callback.
        OneSDK.getInstance().userListener.onAccountInvalid();
        assertTrue(log("UnityPlayer").endsWith("SdkManager.OnLogoutCallback()\nSdkManager.OnLogoutCallback()"));
    }

    @Test
    public void createRoleAndNotifyZoneReportValues() {
        // Arguments are taken by position, and CreateRole and NotifyZone order the role and zone
        // fields differently.
        PrileLorManager.CreateRole("7", "Hero", "10", "3");
        PrileLorManager.NotifyZone("3", "Zone3", "7", "Hero");
        String l = log("OneSDK");
        assertTrue(l.contains("createRole roleId=7 roleName=Hero roleLevel=10 zoneId=3"));
        assertTrue(l.contains("notifyZone zoneId=3 zoneName=Zone3 roleId=7 roleName=Hero"));
    }

    @Test
    public void openHelpOpensWebOrReportsError() {
        // With a page present the help link opens as a view intent carrying the role in its query
        // and the engine gets 1; without DcActivity.instance it gets 3.
        PrileLorManager.OpenHelp("7", "Hero");
        assertTrue(log("UnityPlayer").endsWith("SdkManager.OnOpenHelp(1)"));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("7", i.getData().getQueryParameter("roleId"));
        assertEquals("Hero", i.getData().getQueryParameter("roleName"));
        DcActivity keep = DcActivity.instance;
        DcActivity.instance = null;
        try {
            PrileLorManager.OpenHelp("7", "Hero");
            assertTrue(log("UnityPlayer").endsWith("SdkManager.OnOpenHelp(3)"));
        } finally {
            // instance is static, so it is put back for later tests.
            DcActivity.instance = keep;
        }
    }

    @Test
    public void exitAndSdkExitEndProcess() {
        // Allows every permission, including the later setSecurityManager(null), but turns
        // System.exit into a SecurityException carrying the status, so the test survives the exit
        // and can check it was 0.
        SecurityManager sm = new SecurityManager() {
            @Override public void checkPermission(Permission p) {}
            @Override public void checkExit(int status) { throw new SecurityException("" + status); }
        };
        // Both the game's Exit and the SDK's own exit callback must finish the page and exit with
        // status 0.
        Runnable[] exits = {PrileLorManager::Exit, () -> OneSDK.getInstance().userListener.onExit()};
        for (Runnable exit : exits) {
            System.setSecurityManager(sm);
            try {
                exit.run();
                // fail throws an AssertionError, which the catch does not take, so a missing exit
                // fails the test.
                fail("no exit");
            } catch (SecurityException e) {
                assertEquals("0", e.getMessage());
            } finally {
                // Removed each time so the runner can exit normally afterwards.
                System.setSecurityManager(null);
            }
            assertTrue(ctl.get().isFinishing());
        }
    }
}
