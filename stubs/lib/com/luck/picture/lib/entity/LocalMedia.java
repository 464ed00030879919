// Stand-in for PictureSelector 2.x's LocalMedia: one picked picture (a local file path).
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Serializable and fixed at construction, whereas PictureSelector's LocalMedia is Parcelable and
 * has setters.
 */
public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;
    private final boolean compressed;

    public LocalMedia(String path, String compressPath, boolean compressed) {
        this.path = path;
        this.compressPath = compressPath;
        this.compressed = compressed;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
