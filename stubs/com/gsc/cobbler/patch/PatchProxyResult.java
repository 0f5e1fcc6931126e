package com.gsc.cobbler.patch;

/**
 * Stand-in for the hot-patch proxy's answer.
 */
public class PatchProxyResult {
    public boolean isSupported;
}
