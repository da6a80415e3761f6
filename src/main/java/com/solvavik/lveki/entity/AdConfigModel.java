/*
 * Holds an ad and app configuration response as plain fields with getters and setters; nothing in
 * the class reads, checks or derives any value. Switches such as closeAd, vacation, adDisable,
 * isShowSplashAd and isShowVideoAd are ints rather than booleans, so callers decide which number
 * means on. toString lists most fields but omits three, including isShowVideoAd and recordNumber.
 */
package com.solvavik.lveki.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * Response code constants for callers to compare with getCode; the class itself never checks
     * code.
     */
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    /**
     * code and msg default to 0 and null, so an unset code equals ERRORCODE.
     */
    private int code;
    private String msg;
    private int closeAd;//是否关闭所有广告
    private int vacation;//是否休假
    /**
     * adMode is a plain int, and this class defines no values for it.
     */
    private int adMode;
    private String adAppId;
    private String splashCodeId;//开屏
    private String splashCodeId_other;//备用开屏广告id
    private String videoCodeId;
    private String dialogCodeId;
    private String bannerCodeId;//banner广告
    private String feedCodeId;//feed流广告
    private String bannerCodeId_600x150;//600*150广告位,



    /**
     * Like every int field here, adDisable is 0 until set.
     */
    private int adDisable;


    /**
     * Per-channel string values. Each defaults to null and is returned exactly as set, with no
     * fallback from one to another.
     */
    private String xiaomi;
    private String oppo;
    private String baidu;
    private String vivo;
    private String three;
    private String tencent;
    private String honor;
    private String huawei;




    /**
     * Stored as an int, so any nonzero value and 1 are indistinguishable to this class.
     */
    private int isShowSplashAd;//是否开启开屏广告



    //是否开启视频广告     添加视频开关
    private int isShowVideoAd;

    /**
     * This field and recordNumber start as empty strings, unlike the other string fields, so their
     * getters give an empty string rather than null until set.
     */
    private String umengId = "";
    private int status;
    private String recordNumber= "";
    private String showCaptcha;

    /**
     * obj defaults to null. getObj returns the stored map itself, so changes made through it
     * affect this model.
     */
    private Map<String,String> obj ;

    public String getAdAppId() {
        return adAppId;
    }

    public int getAdDisable() {
        return adDisable;
    }

    public int getAdMode() {
        return adMode;
    }

    public String getBaidu() {
        return baidu;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public String getBannerCodeId_600x150() {
        return bannerCodeId_600x150;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public String getFeedCodeId() {
        return feedCodeId;
    }

    public String getHonor() {
        return honor;
    }

    public String getHuawei() {
        return huawei;
    }

    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public int getIsShowVideoAd() {
        return isShowVideoAd;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public String getOppo() {
        return oppo;
    }

    public String getRecordNumber() {
        return recordNumber;
    }

    public String getShowCaptcha() {
        return showCaptcha;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public String getSplashCodeId_other() {
        return splashCodeId_other;
    }

    public int getStatus() {
        return status;
    }

    public String getTencent() {
        return tencent;
    }

    public String getThree() {
        return three;
    }

    public String getUmengId() {
        return umengId;
    }

    public int getVacation() {
        return vacation;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public String getVivo() {
        return vivo;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAdDisable(int adDisable) {
        this.adDisable = adDisable;
    }

    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }

    public void setBaidu(String baidu) {
        this.baidu = baidu;
    }

    public void setBannerCodeId(String bannerCodeId) {
        this.bannerCodeId = bannerCodeId;
    }

    public void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        this.bannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDialogCodeId(String dialogCodeId) {
        this.dialogCodeId = dialogCodeId;
    }

    public void setFeedCodeId(String feedCodeId) {
        this.feedCodeId = feedCodeId;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public void setHuawei(String huawei) {
        this.huawei = huawei;
    }

    public void setIsShowSplashAd(int isShowSplashAd) {
        this.isShowSplashAd = isShowSplashAd;
    }

    public void setIsShowVideoAd(int isShowVideoAd) {
        this.isShowVideoAd = isShowVideoAd;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's map reference as it is; later changes by the caller show through getObj.
     */
    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setOppo(String oppo) {
        this.oppo = oppo;
    }

    public void setRecordNumber(String recordNumber) {
        this.recordNumber = recordNumber;
    }

    /**
     * The only setter that returns this, so it can be chained; the others return void.
     */
    public AdConfigModel setShowCaptcha(String showCaptcha) {
        this.showCaptcha = showCaptcha;
        return this;
    }

    public void setSplashCodeId(String splashCodeId) {
        this.splashCodeId = splashCodeId;
    }

    public void setSplashCodeId_other(String splashCodeId_other) {
        this.splashCodeId_other = splashCodeId_other;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTencent(String tencent) {
        this.tencent = tencent;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public void setUmengId(String umengId) {
        this.umengId = umengId;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    public void setVideoCodeId(String videoCodeId) {
        this.videoCodeId = videoCodeId;
    }

    public void setVivo(String vivo) {
        this.vivo = vivo;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }

    @Override
    public String toString() {
        // msg and the ad id strings are wrapped in single quotes, so a null among them prints as
        // 'null'. The channel strings and showCaptcha are unquoted, so a null prints as bare null.
        return "AdConfigModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", obj=" + obj +
                ", closeAd=" + closeAd +
                ", vacation=" + vacation +
                ", adMode=" + adMode +
                ", adAppId='" + adAppId + '\'' +
                ", splashCodeId='" + splashCodeId + '\'' +
                ", splashCodeId_other='" + splashCodeId_other + '\'' +
                ", videoCodeId='" + videoCodeId + '\'' +
                ", dialogCodeId='" + dialogCodeId + '\'' +
                ", bannerCodeId='" + bannerCodeId + '\'' +
                ", feedCodeId='" + feedCodeId + '\'' +
                ", bannerCodeId_600x150='" + bannerCodeId_600x150 + '\'' +
                ", adDisable=" + adDisable +
                ", isShowSplashAd=" + isShowSplashAd +
                ", huawei=" + huawei +
                ", vivo=" + vivo +
                ", xiaomi=" + xiaomi +
                ", oppo=" + oppo +
                ", three=" + three +
                ", tencent=" + tencent +
                ", baidu=" + baidu +
                ", honor=" + honor +
                ", status=" + status +
                ", showCaptcha=" + showCaptcha +
                '}';
    }
}
