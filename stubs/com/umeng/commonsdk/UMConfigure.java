package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics SDK: the served com.umeng.umsdk:common fails the JVM's bytecode
 * verifier under Robolectric, and analytics is a service that is not rebuilt. It records the key
 * and channel it is given and sends nothing.
 */
public final class UMConfigure {
    public static String appKey;
    public static String channel;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }
}
