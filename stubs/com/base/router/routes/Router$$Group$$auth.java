package com.base.router.routes;

import com.base.router.facade.template.IRouteGroup;
import com.gsc.auth.AuthServiceImpl;

import java.util.Map;

/**
 * Stand-in for the login library's route table.
 */
public class Router$$Group$$auth implements IRouteGroup {
    @Override
    public void loadInto(Map<String, Class<?>> atlas) {
        atlas.put("/auth/login", AuthServiceImpl.class);
        atlas.put("/auth/user_info_service", AuthServiceImpl.class);
    }
}
