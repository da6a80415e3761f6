/*
 * LitePal record with a title and an image string, saved and queried through the base class's
 * methods.
 */
package com.solvavik.lveki.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;
}
