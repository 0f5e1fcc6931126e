/*
 * Posts the caller's parameter map to the generate or status endpoint with the callback passed
 * through unchanged; the service and page names set here are not added to those requests.
 */
package com.briviza.model;

import com.gsc.base.http.HttpRequest;
import com.gsc.base.mvp.b;

import java.util.Map;

/**
 * Requests of the page that shows the QR code: a new ticket, and a ticket's status.
 */
public class LoginQRShowModel {
    public String serviceName;
    public String pageName;

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void executeQRGenerate(Map<String, Object> param, b<String> callback) {
        HttpRequest.post("/qrcode/generate", param, callback);
    }

    public void executeQRStatus(Map<String, Object> param, b<String> callback) {
        HttpRequest.post("/qrcode/status", param, callback);
    }
}
