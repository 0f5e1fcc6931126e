package com.gsc.base.mvp;

/**
 * Stand-in for the base library's MVP view type.
 */
public interface c {
}
