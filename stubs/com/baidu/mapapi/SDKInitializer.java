// Stand-in for Baidu map's SDKInitializer (not on Maven Central): there is no map engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
