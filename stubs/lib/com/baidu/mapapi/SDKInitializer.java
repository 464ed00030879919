// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context that the other
// map stand-ins (e.g. BitmapDescriptorFactory) use.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** Not part of the SDK: the context given to initialize, for the map stand-ins. */
    public static Context getContext() {
        return context;
    }
}
