package com.onesdk.android.apm.ext.base;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host SDK's performance-monitoring extension that a channel implements.
 */
public interface IOneSDKApmExt {
    void setProperties(Map<String, String> properties);

    void updateScene(String scene);

    void setGameUserType(String userType);

    void triggerFileUpload(List<File> files);

    void trackGameNet(Map<String, String> extraInfo);

    void setLogDir(String path);
}
