/*
 * Fills LoginQRCodeActivity's service fields by looking up router paths for the security, login
 * and user info services. The activity reads loginService and userInfoService when a login result
 * arrives, so inject must run before that.
 */
package com.briviza;

import com.base.autopathbase.ChangeQuickRedirect;
import com.base.router.facade.service.SerializationService;
import com.base.router.facade.template.ISyringe;
import com.base.router.launcher.Router;
import com.gsc.base.service.ISecurityService;
import com.gsc.cobbler.patch.PatchProxy;

public class LoginQRCodeActivity$$Router$$Autowired implements ISyringe {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // When PatchProxy.proxy reports the call as supported, inject returns before any field is
        // set.
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 15201, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        serializationService = Router.getInstance().navigation(SerializationService.class);
        // The target is cast unchecked, so passing any other type throws ClassCastException.
        LoginQRCodeActivity substitute = (LoginQRCodeActivity) target;
        substitute.mSecurityService = (ISecurityService) Router.getInstance().build("/gsc_security_library/SecurityInterface").navigation();
        substitute.loginService = (com.gsc.base.service.RouteProcessService) Router.getInstance().build("/auth/login").navigation();
        substitute.userInfoService = (com.gsc.base.service.UserInfoService) Router.getInstance().build("/auth/user_info_service").navigation();
    }
}
