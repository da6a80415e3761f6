package com.solvavik.lveki.entity;

import g.x.d.j;

/**
 * One row of cnc_thread, filled by CncDataHelper.loadThreadPitches.
 */
public final class PitchModel {

    private long id;
    private String model = "";
    /**
     * pitch and diameter are kept as text. Sorted as strings, "10" comes before "2".
     */
    private String pitch = "";
    private String diameter = "";
    private String path = "";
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
        j.f(diameter, "<set-?>");
        this.diameter = diameter;
    }

    public final void setDrillBit(String drillBit) {
        j.f(drillBit, "<set-?>");
        this.drillBit = drillBit;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setModel(String model) {
        j.f(model, "<set-?>");
        this.model = model;
    }

    public final void setPath(String path) {
        j.f(path, "<set-?>");
        this.path = path;
    }

    public final void setPitch(String pitch) {
        j.f(pitch, "<set-?>");
        this.pitch = pitch;
    }

    public final void setType(String type) {
        j.f(type, "<set-?>");
        this.type = type;
    }
}
