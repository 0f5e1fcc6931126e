/*
 * Copies the "ticket" intent extra into LoginQRConfirmActivity.ticket. With no extras or no such
 * key, the field keeps its current value, because that value is also the getString default.
 */
package com.briviza;

import com.base.autopathbase.ChangeQuickRedirect;
import com.base.router.facade.service.SerializationService;
import com.base.router.facade.template.ISyringe;
import com.base.router.launcher.Router;
import com.gsc.cobbler.patch.PatchProxy;

public class LoginQRConfirmActivity$$Router$$Autowired implements ISyringe {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // When PatchProxy.proxy reports the call as supported, inject returns before the extra is
        // read.
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 15211, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        serializationService = Router.getInstance().navigation(SerializationService.class);
        LoginQRConfirmActivity substitute = (LoginQRConfirmActivity) target;
        substitute.ticket = substitute.getIntent().getExtras() == null ? substitute.ticket : substitute.getIntent().getExtras().getString("ticket", substitute.ticket);
    }
}
