package com.base.router.launcher;

import android.util.Log;

import com.base.router.facade.Postcard;
import com.base.router.facade.template.IProvider;
import com.base.router.facade.template.IRouteGroup;
import com.base.router.facade.template.ISyringe;
import com.gsc.base.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the page and service router. A path's group is its first segment; the group's
 * route table is the class com.base.router.routes.Router$$Group$$&lt;group&gt;. An activity route
 * opens the page with the postcard's extras; a service route returns one instance of its class,
 * initialised once.
 */
public class Router {
    private static final Router INSTANCE = new Router();
    private final Map<String, Class<?>> atlas = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public <T> T navigation(Class<T> service) {
        for (IProvider provider : providers.values()) {
            if (service.isInstance(provider)) {
                return service.cast(provider);
            }
        }
        return null;
    }

    /**
     * The route's class, loading its group's table the first time.
     */
    public synchronized Class<?> find(String path) {
        if (!atlas.containsKey(path)) {
            String group = path.split("/")[1];
            try {
                ((IRouteGroup) Class.forName("com.base.router.routes.Router$$Group$$" + group)
                        .getDeclaredConstructor().newInstance()).loadInto(atlas);
            } catch (ReflectiveOperationException e) {
                Log.w("Router", "no route table for " + path, e);
            }
        }
        return atlas.get(path);
    }

    public synchronized IProvider provider(Class<?> type) throws ReflectiveOperationException {
        IProvider provider = providers.get(type);
        if (provider == null) {
            provider = (IProvider) type.getDeclaredConstructor().newInstance();
            provider.init(CommonUtils.getApplication());
            providers.put(type, provider);
        }
        return provider;
    }

    /**
     * Runs the target's generated $$Router$$Autowired class, where it has one.
     */
    public void inject(Object target) {
        try {
            ((ISyringe) Class.forName(target.getClass().getName() + "$$Router$$Autowired")
                    .getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // nothing to inject into this target
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
