package com.onesdk.android.misc.ext.model;

import java.io.File;

/**
 * Stand-in for the host SDK's share image held in a file.
 */
public class ShareFileImage extends ShareImage {
    private final File file;

    public ShareFileImage(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
