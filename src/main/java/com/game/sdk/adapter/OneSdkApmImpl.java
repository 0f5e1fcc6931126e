/*
 * Passes every APM call straight to the GSCPubCommon method with the same name, with its argument
 * unchanged. Nothing is checked, stored or returned here, so null or empty input reaches that
 * singleton as given, and the order of calls is left to the caller.
 */
package com.game.sdk.adapter;

import com.gsc.pub.GSCPubCommon;
import com.onesdk.android.apm.ext.base.IOneSDKApmExt;

import java.io.File;
import java.util.List;
import java.util.Map;

public class OneSdkApmImpl implements IOneSDKApmExt {

    @Override
    public void setProperties(Map<String, String> properties) {
        GSCPubCommon.getInstance().setProperties(properties);

    }

    @Override
    public void updateScene(String scene) {
        GSCPubCommon.getInstance().updateScene(scene);

    }

    @Override
    public void setGameUserType(String userType) {
        GSCPubCommon.getInstance().setGameUserType(userType);
    }

    @Override
    public void triggerFileUpload(List<File> files) {
        GSCPubCommon.getInstance().triggerFileUpload(files);
    }

    @Override
    public void trackGameNet(Map<String, String> extraInfo) {
        GSCPubCommon.getInstance().trackGameNet(extraInfo);
    }

    @Override
    public void setLogDir(String path) {
        GSCPubCommon.getInstance().setLogDir(path);
    }




}
