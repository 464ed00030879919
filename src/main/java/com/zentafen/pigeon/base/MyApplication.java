/*
 * Keeps app-wide state in static fields: onCreate loads the persisted "isNew" flag from shared
 * preferences and initializes the Baidu map SDK. setIsNew writes the preference before updating
 * memory; messageNumber is never persisted.
 */
package com.zentafen.pigeon.base;

import com.baidu.mapapi.SDKInitializer;
import com.user.model.base.basic.BaseApplication;
import com.user.model.utils.always.StringUtils;

public class MyApplication extends BaseApplication {
    private static String isNew;//是否是新版本
    private static int messageNumber;

    @Override
    public void onCreate() {
        super.onCreate();
        // An empty value here makes MainActivity show the consent dialog.
        isNew = StringUtils.getStringSp(preferences,"isNew");
        SDKInitializer.initialize(this);
    }

    public static String getIsNew() {
        return isNew;
    }

    public static void setIsNew(String isNew) {
        StringUtils.writeSp(preferences,"isNew",isNew);
        MyApplication.isNew = isNew;
    }

    public static int getMessageNumber() {
        return messageNumber;
    }

    public static void setMessageNumber(int messageNumber) {
        MyApplication.messageNumber = messageNumber;
    }
}
