// Stand-in for PictureSelector 2.x's PictureConfig: the request code of a picture pick.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
