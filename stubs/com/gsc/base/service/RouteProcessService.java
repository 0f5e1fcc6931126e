package com.gsc.base.service;

import com.base.router.facade.template.IProvider;

/**
 * Stand-in for the login library's service that a login page tells when it has finished.
 */
public interface RouteProcessService extends IProvider {
    void notifyFinish();
}
