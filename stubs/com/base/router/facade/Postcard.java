package com.base.router.facade;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.base.router.launcher.Router;
import com.gsc.base.utils.CommonUtils;

/**
 * Stand-in for the router's postcard: one path and the extras that go with it.
 */
public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    /**
     * Opens the page of an activity route and returns null; returns the service of a service
     * route; returns null, logged, for an unknown path.
     */
    public Object navigation() {
        Class<?> type = Router.getInstance().find(path);
        if (type == null) {
            Log.w("Router", "no route " + path);
            return null;
        }
        if (Activity.class.isAssignableFrom(type)) {
            Application app = CommonUtils.getApplication();
            app.startActivity(new Intent(app, type).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return null;
        }
        try {
            return Router.getInstance().provider(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
