package com.base.qrcodeinterface;

/**
 * Stand-in for the QR library's result callback.
 */
public interface IResultCallback<T> {
    void onSuccess(T result);

    void onFailed(QrException ex);
}
