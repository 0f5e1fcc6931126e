package com.base.router.facade.template;

import java.util.Map;

/**
 * Stand-in for the router's route table of one group: it puts each path's class into the atlas.
 */
public interface IRouteGroup {
    void loadInto(Map<String, Class<?>> atlas);
}
