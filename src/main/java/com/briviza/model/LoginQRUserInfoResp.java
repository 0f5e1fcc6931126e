/*
 * Extends the base response with the user model in data and the sdk_type string, both public and
 * set directly.
 */
package com.briviza.model;

import com.gsc.base.model.BaseResModel;
import com.gsc.base.model.UserInfoModel;

/**
 * Answer to a QR-code status request: once confirmed, the confirming account and its platform.
 */
public class LoginQRUserInfoResp extends BaseResModel {
    public UserInfoModel data;
    public String sdk_type;
}
