/*
 * String keys shared by the QR login screens: module and page names and operation names passed to
 * trackData, a login scheme prefix, and the result values sent with login events. The constants
 * are grouped by the screen that uses them.
 */
package com.briviza;

public class Constant {
    public static final String MODULE_NAME = "briviza_library";

    public static final String PAGE_NAME_LOGIN_SCAN = "login_scan";// 二维码扫码登录页面

    public static final String LOGIN_QRCODE = "login_qrcode";
    public static final String LOGIN_SCAN_CANCEL = "login_scan_cancel";
    public static final String LOGIN_SCAN_AGREE = "login_scan_agree";
    public static final String LOGIN_SCAN_AUTHORIZATION = "login_scan_authorization";
    public static final String LOGIN_SCAN_QRCODE = "login_scan_qrcode";

    public static final String RETURN = "return";

    public static final String CLOSE = "close";

    public static final String LOGIN_QRCODE_SCHEME = "biligame://portal/auth/login/qrcode?";

    /**
     * showSuccessData sends this as the "result" tracking field, and showFailureData sends FAILED.
     */
    public static final String SUCCESS = "1";

    public static final String FAILED = "2";

    public static final String LOGIN_SCAN_FAILURE = "login_scan_failure";
}
