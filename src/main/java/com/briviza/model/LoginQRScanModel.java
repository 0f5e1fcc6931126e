/*
 * Each method only picks the endpoint path; the parameter map and callback reach HttpRequest
 * unchanged, so every request field comes from the caller.
 */
package com.briviza.model;

import com.gsc.base.http.HttpRequest;
import com.gsc.base.mvp.b;

import java.util.Map;

/**
 * Requests of the scanning side: check a scanned ticket, then confirm it.
 */
public class LoginQRScanModel {
    public void executeQRCheck(Map<String, Object> param, b<String> callback) {
        HttpRequest.post("/qrcode/check", param, callback);
    }

    public void executeQRConfirm(Map<String, Object> param, b<String> callback) {
        HttpRequest.post("/qrcode/confirm", param, callback);
    }
}
