/*
 * Holds the payload of a policy response: seven strings starting as empty text plus an int id.
 * Each string setter rejects null with an exception, and id is 0 until set. toString shows only
 * pageUrl, so logging this object or its parent leaves out privContent and the other fields.
 */
package com.solvavik.lveki.entity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyInfoObjModel {
    /**
     * Stored as given; nothing here checks format or length.
     */
    private String privUid = "";
    private String privContent = "";
    private String channelId = "";
    private String channelName = "";
    private String channelType = "";
    private String pageUrl = "";
    /**
     * Kept as text; no parsing or date type is applied.
     */
    private String createDate = "";
    /**
     * The only numeric field; as a primitive it cannot be null and needs no setter check.
     */
    private int id;

    public final String getChannelId() {
        return channelId;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getChannelType() {
        return channelType;
    }

    public final String getCreateDate() {
        return createDate;
    }

    public final int getId() {
        return id;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final String getPrivContent() {
        return privContent;
    }

    public final String getPrivUid() {
        return privUid;
    }

    public final void setChannelId(String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "<set-?>");
        this.channelName = channelName;
    }

    public final void setChannelType(String channelType) {
        Intrinsics.checkNotNullParameter(channelType, "<set-?>");
        this.channelType = channelType;
    }

    public final void setCreateDate(String createDate) {
        Intrinsics.checkNotNullParameter(createDate, "<set-?>");
        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        Intrinsics.checkNotNullParameter(pageUrl, "<set-?>");
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(String privContent) {
        Intrinsics.checkNotNullParameter(privContent, "<set-?>");
        this.privContent = privContent;
    }

    public final void setPrivUid(String privUid) {
        Intrinsics.checkNotNullParameter(privUid, "<set-?>");
        this.privUid = privUid;
    }

    @Override
    public String toString() {
        // Only pageUrl is printed; the other seven fields never appear in text built from
        // toString.
        return "PolicyInfoObjModel(pageUrl='" + pageUrl + "')";
    }
}
