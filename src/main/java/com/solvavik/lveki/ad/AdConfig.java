/*
 * Keeps the app-wide ad settings as public static fields that any code can change; ads start
 * switched off and adMode starts at 0.
 */
package com.solvavik.lveki.ad;

/**
 * Ad settings. There is no ad service here, so ads stay off.
 */
public class AdConfig {
    public static boolean adsDisabled = true;
    public static int adMode;
    public static String umengAppKey = "";
    /**
     * The filing number shown on the settings tab; empty until set.
     */
    public static String recordNumber = "";
}
