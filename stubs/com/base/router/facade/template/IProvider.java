package com.base.router.facade.template;

import android.content.Context;

/**
 * Stand-in for the router's service type: the router calls init once, before it first hands the
 * service out.
 */
public interface IProvider {
    void init(Context context);
}
