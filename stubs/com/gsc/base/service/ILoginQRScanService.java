package com.gsc.base.service;

import com.base.router.facade.template.IProvider;
import com.gsc.base.interfaces.In2Callback;

/**
 * Stand-in for the base library's interface of the QR login scan service.
 */
public interface ILoginQRScanService extends IProvider {
    void setCallBackBundle(String code, String message);

    void checkQRCode(String scanText);

    void confirmQRLogin(String ticket, In2Callback in2Callback);
}
