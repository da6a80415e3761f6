/*
 * Holds one cnc_thread row as mapped by CncDataHelper.loadThreadPitches: an id plus six strings,
 * all starting as empty text. Each string setter rejects null with an exception, so a NULL in any
 * of those columns stops the load at that row.
 */
package com.solvavik.lveki.entity;

import kotlin.jvm.internal.Intrinsics;

public final class PitchModel {

    private long id;
    private String model = "";
    private String pitch = "";
    private String diameter = "";
    private String path = "";
    /**
     * Filled from the drill_bit column.
     */
    private String drillBit = "";
    private String type = "";

    public final String getDiameter() {
        return diameter;
    }

    public final String getDrillBit() {
        return drillBit;
    }

    public final long getId() {
        return id;
    }

    public final String getModel() {
        return model;
    }

    public final String getPath() {
        return path;
    }

    public final String getPitch() {
        return pitch;
    }

    public final String getType() {
        return type;
    }

    public final void setDiameter(String diameter) {
        Intrinsics.checkNotNullParameter(diameter, "<set-?>");
        this.diameter = diameter;
    }

    public final void setDrillBit(String drillBit) {
        Intrinsics.checkNotNullParameter(drillBit, "<set-?>");
        this.drillBit = drillBit;
    }

    /**
     * id is 0 until set and has no null check.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final void setModel(String model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.model = model;
    }

    public final void setPath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }

    public final void setPitch(String pitch) {
        Intrinsics.checkNotNullParameter(pitch, "<set-?>");
        this.pitch = pitch;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
