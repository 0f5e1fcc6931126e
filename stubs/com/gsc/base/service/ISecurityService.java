package com.gsc.base.service;

import com.base.router.facade.template.IProvider;

/**
 * Stand-in for the security library's service.
 */
public interface ISecurityService extends IProvider {
}
