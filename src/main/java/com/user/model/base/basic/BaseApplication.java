/*
 * On start, opens the private "config" preferences and loads the saved user through SaveUserTool.
 * It then shares both, plus a string dictionary, through static members, which hold nothing until
 * onCreate has run.
 */
package com.user.model.base.basic;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.user.model.utils.http.SaveUserTool;
import com.user.model.utils.model.login.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Application基类：共享配置、数据字典、当前用户
 */
public class BaseApplication extends Application {

    protected static SharedPreferences preferences;
    private static final Map<String, String> dataIndex = new HashMap<>();
    private static UserBean user;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // This read also makes SaveUserTool remember its preferences file, which its later save
        // and delete calls depend on.
        user = SaveUserTool.read(this);
    }

    public static Map<String, String> getDataIndex() {
        return dataIndex;
    }

    // A static getUser() would clash with Context.getUser() of the platform.
    public static UserBean getLoginUser() {
        return user;
    }

    public static void setUser(UserBean user) {
        BaseApplication.user = user;
    }
}
