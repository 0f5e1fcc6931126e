package com.base.router.facade.template;

/**
 * Stand-in for the router's field injector, as the generated $$Router$$Autowired classes use it.
 */
public interface ISyringe {
    void inject(Object target);
}
