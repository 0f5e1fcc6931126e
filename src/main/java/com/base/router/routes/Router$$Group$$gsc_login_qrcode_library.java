/*
 * Fills the router's path-to-class map with the QR login module's two pages and its scan service,
 * each under the module's group prefix. QRLoginTest looks these exact paths up, so a renamed path
 * or class breaks navigation to it.
 */
package com.base.router.routes;

import com.base.autopathbase.ChangeQuickRedirect;
import com.base.router.facade.template.IRouteGroup;
import com.briviza.LoginQRCodeActivity;
import com.briviza.LoginQRConfirmActivity;
import com.briviza.LoginQRScanServiceImpl;
import com.gsc.cobbler.patch.PatchProxy;

import java.util.Map;

/**
 * Route table of the QR-code login module.
 */
public class Router$$Group$$gsc_login_qrcode_library implements IRouteGroup {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void loadInto(Map<String, Class<?>> atlas) {
        // When the patch hook reports isSupported, the method returns and nothing is registered.
        if (PatchProxy.proxy(new Object[]{atlas}, this, changeQuickRedirect, false, 15221, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        atlas.put("/gsc_login_qrcode_library/LoginQRCodeActivity", LoginQRCodeActivity.class);
        atlas.put("/gsc_login_qrcode_library/LoginQRConfirmActivity", LoginQRConfirmActivity.class);
        atlas.put("/gsc_login_qrcode_library/LoginQRScanServiceImpl", LoginQRScanServiceImpl.class);
    }
}
