package com.solvavik.lveki.database;

import android.app.Application;

import i.f.i.o;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    /**
     * Builds the shared client with 10-second connect, read and write timeouts. Cookies and cache
     * go to files in the external cache directory.
     */
    public static void initNetwork(Application application) {
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new i.f.e.a(cookieFile)) //本行是配置cookie持久化
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        o.m(okHttpClient);
        o.p(true, true);
        i.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100_000L, i.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        i.e_2.j("time");
    }
}
