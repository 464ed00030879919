// Stand-in for PictureSelector 2.x: instead of the library's own picker screens,
// create(activity).openGallery() / openCamera() start the system picker (ACTION_GET_CONTENT image/*)
// or camera (ACTION_IMAGE_CAPTURE) for result PictureConfig.CHOOSE_REQUEST, and
// obtainMultipleResult(data) turns that result into LocalMedia: a file:// Uri gives its path, a
// content:// Uri is copied to a cache file, a camera thumbnail ("data" Bitmap extra) is saved as JPEG.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
    }

    public void openCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Yields at most one LocalMedia, built from the picker's single Uri or thumbnail; the library
     * reads back the whole selected list that its own picker puts in the intent.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        String path = null;
        Uri uri = data.getData();
        try {
            if (uri != null && (uri.getScheme() == null || "file".equals(uri.getScheme()))) {
                path = uri.getPath();
            } else if (uri != null && appContext != null) {
                File file = cacheFile();
                try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                path = file.getAbsolutePath();
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap && appContext != null) {
                File file = cacheFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                path = file.getAbsolutePath();
            }
        } catch (IOException | RuntimeException e) {
            path = null;
        }
        if (path != null) {
            result.add(new LocalMedia(path, null, false));
        }
        return result;
    }

    private static File cacheFile() {
        return new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
    }
}
