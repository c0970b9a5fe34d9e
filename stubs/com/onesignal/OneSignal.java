// Stand-in for the OneSignal push SDK: it keeps what the app hands it and sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static int g, f;
    public static Context context;
    public static String appId;

    public static void initWithContext(Context context) {
        OneSignal.context = context;
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
