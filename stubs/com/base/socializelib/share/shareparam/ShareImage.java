package com.base.socializelib.share.shareparam;

import java.io.File;

/**
 * Stand-in for the share library's image.
 */
public class ShareImage {
    public final File file;

    public ShareImage(File file) {
        this.file = file;
    }
}
