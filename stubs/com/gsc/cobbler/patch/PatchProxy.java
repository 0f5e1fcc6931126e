package com.gsc.cobbler.patch;

import com.base.autopathbase.ChangeQuickRedirect;

/**
 * Stand-in for the hot-patch proxy: no patch is loaded, so no call is ever supported and the
 * original code always runs.
 */
public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
