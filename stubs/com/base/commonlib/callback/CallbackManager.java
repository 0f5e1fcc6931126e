package com.base.commonlib.callback;

/**
 * Stand-in for the common library's holder of the one callback that modules hand results to.
 */
public class CallbackManager {
    private static final CallbackManager INSTANCE = new CallbackManager();
    private ICallback callback;

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public ICallback getCallback() {
        return callback;
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }
}
