/*
 * Holds one cnc_drilling row as filled by CncDataHelper.loadDrillingInfo. The strings start as
 * empty text except unit and precautions, which start null. Setters for the other string fields
 * reject null with an exception, while setUnit and setPrecautions accept it.
 */
package com.solvavik.lveki.entity;

import kotlin.jvm.internal.Intrinsics;

public final class InfoModel {

    private long id;
    private String category = "";
    private String formulaName = "";
    private String formulaExpression = "";
    private String description = "";
    private String unit;
    private String precautions;
    private String type = "";

    public final String getCategory() {
        return category;
    }

    public final String getDescription() {
        return description;
    }

    public final String getFormulaExpression() {
        return formulaExpression;
    }

    public final String getFormulaName() {
        return formulaName;
    }

    public final long getId() {
        return id;
    }

    public final String getPrecautions() {
        return precautions;
    }

    public final String getType() {
        return type;
    }

    public final String getUnit() {
        return unit;
    }

    public final void setCategory(String category) {
        // A NULL category column read by the loader reaches this check and throws, so such a row
        // stops the whole load.
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setFormulaExpression(String formulaExpression) {
        Intrinsics.checkNotNullParameter(formulaExpression, "<set-?>");
        this.formulaExpression = formulaExpression;
    }

    public final void setFormulaName(String formulaName) {
        Intrinsics.checkNotNullParameter(formulaName, "<set-?>");
        this.formulaName = formulaName;
    }

    /**
     * id is a primitive long, so it needs no null check and is 0 until set.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final void setPrecautions(String precautions) {
        this.precautions = precautions;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    /**
     * Accepts null, so a NULL unit column is kept as null, and getUnit can return null.
     */
    public final void setUnit(String unit) {
        this.unit = unit;
    }
}
