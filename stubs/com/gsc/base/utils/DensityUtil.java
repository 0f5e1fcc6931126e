package com.gsc.base.utils;

import android.content.Context;

/**
 * Stand-in for the base library's unit conversion.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
