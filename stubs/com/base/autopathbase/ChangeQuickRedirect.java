package com.base.autopathbase;

/**
 * Stand-in for the hot-patch redirect marker; no patch is ever loaded.
 */
public interface ChangeQuickRedirect {
}
