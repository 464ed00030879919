/*
 * Resolves a 'temp' subfolder under the app's cache; getExternalCacheDir returns null when shared
 * storage is not mounted, which selects the internal cache instead.
 */
package com.zentafen.pigeon.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    // 临时文件目录（优先外部缓存目录），不存在时创建
    public static File getTempDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
