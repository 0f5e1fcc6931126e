package com.base.router.facade.service;

import com.base.router.facade.template.IProvider;

/**
 * Stand-in for the router's object serialization service; none is registered here.
 */
public interface SerializationService extends IProvider {
}
