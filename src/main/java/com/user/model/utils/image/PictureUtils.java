/*
 * Opens the picture library's camera or gallery screen from the given activity, with no further
 * options set here.
 */
package com.user.model.utils.image;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;

/**
 * 拍照 / 选择单张图片，结果在 onActivityResult(PictureConfig.CHOOSE_REQUEST) 中用 PictureSelector.obtainMultipleResult 读取
 */
public class PictureUtils {

    public static void openCamera(Activity activity) {
        PictureSelector.create(activity).openCamera();
    }

    public static void chooseSinglePic(Activity activity) {
        PictureSelector.create(activity).openGallery();
    }
}
