package com.base.router.routes;

import com.base.router.facade.template.IRouteGroup;
import com.gsc.security.SecurityServiceImpl;

import java.util.Map;

/**
 * Stand-in for the security library's route table.
 */
public class Router$$Group$$gsc_security_library implements IRouteGroup {
    @Override
    public void loadInto(Map<String, Class<?>> atlas) {
        atlas.put("/gsc_security_library/SecurityInterface", SecurityServiceImpl.class);
    }
}
