/*
 * Application subclass that keeps itself in a static field and starts app-wide libraries: MultiDex
 * in attachBaseContext, then LitePal, QMUI swipe-back tracking, network setup and UMConfigure
 * pre-initialisation in onCreate.
 */
package com.solvavik.lveki;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.solvavik.lveki.ad.AdConfig;
import com.solvavik.lveki.database.NetworkInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;


    /**
     * Returns null until onCreate has stored the instance.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public String getDatabasesDir() {
        // Reads the static instance, so it needs onCreate to have run first; for a package p the
        // result is /data/data/p/databases.
        String str="/data/data/"+ instance.getPackageName()+"/databases";
        System.out.println(e.e.a.a.a(str));
        return str;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
      NetworkInitializer.initNetwork(this);
        UMConfigure.preInit(this,  AdConfig.umengAppKey,getString(R.string.channel));
    }
}
