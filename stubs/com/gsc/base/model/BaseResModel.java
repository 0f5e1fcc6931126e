package com.gsc.base.model;

/**
 * Stand-in for the base library's server answer envelope.
 */
public class BaseResModel {
    public String requestId;
    public String code;
    public String message;
    public String server_message;
    public String custom_message;
    public long timestamp;
}
