/*
 * Stores the logged-in user as JSON in the private "user_info" preferences. read() must run first,
 * because it opens and remembers that file; until then, saveObject and deleteUserInfo do nothing.
 */
package com.user.model.utils.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.user.model.utils.model.login.UserBean;

/**
 * 保存登录用户（SharedPreferences，JSON）
 */
public class SaveUserTool {

    private static final String KEY_USER = "user";
    private static SharedPreferences sp;

    /**
     * 读取保存的用户（应用启动时调用，同时记住存储位置）
     */
    public static UserBean read(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String json = sp.getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        try {
            // Stored JSON that cannot be parsed gives null, as if no user were saved.
            return new Gson().fromJson(json, UserBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveObject(Object object) {
        if (sp == null) {
            return;
        }
        if (object == null) {
            // A null object removes only the user entry, whereas deleteUserInfo clears every key
            // in the file.
            sp.edit().remove(KEY_USER).apply();
        } else {
            sp.edit().putString(KEY_USER, new Gson().toJson(object)).apply();
        }
    }

    public static void deleteUserInfo() {
        if (sp != null) {
            sp.edit().clear().apply();
        }
    }
}
