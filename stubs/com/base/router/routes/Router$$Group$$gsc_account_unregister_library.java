package com.base.router.routes;

import com.base.router.facade.template.IRouteGroup;
import com.gsc.unregister.AccountUnregisterWaitingPeriodActivity;

import java.util.Map;

/**
 * Stand-in for the account-unregister library's route table.
 */
public class Router$$Group$$gsc_account_unregister_library implements IRouteGroup {
    @Override
    public void loadInto(Map<String, Class<?>> atlas) {
        atlas.put("/gsc_account_unregister_library/AccountUnregisterWaitingPeriodActivity", AccountUnregisterWaitingPeriodActivity.class);
    }
}
