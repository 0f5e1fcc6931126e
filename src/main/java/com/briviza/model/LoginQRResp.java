/*
 * Holds the server's answer as a base response plus a nested Data object, whose ticket getTicket
 * returns directly.
 */
package com.briviza.model;

import com.gsc.base.model.BaseResModel;

/**
 * Answer to a QR-code generate, check or confirm request; a generated code's ticket is in data.
 */
public class LoginQRResp extends BaseResModel {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String ticket;

        public String getTicket() {
            return ticket;
        }
    }
}
