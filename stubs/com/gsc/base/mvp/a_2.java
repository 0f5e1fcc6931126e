package com.gsc.base.mvp;

/**
 * Stand-in for the base library's MVP presenter: holds its view and the page and service names.
 */
public class a_2<V extends c> {
    protected String pageName;
    protected String serviceName;
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
