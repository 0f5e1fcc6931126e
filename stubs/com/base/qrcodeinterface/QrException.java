package com.base.qrcodeinterface;

/**
 * Stand-in for the QR library's error.
 */
public class QrException extends Exception {
    public QrException(String message, Throwable cause) {
        super(message, cause);
    }
}
