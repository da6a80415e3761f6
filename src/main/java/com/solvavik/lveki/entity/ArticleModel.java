/*
 * Serializable article entry with public fields for title, image, description and link.
 */
package com.solvavik.lveki.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;
    public String img1;
    public String des;

    public String url;

    /**
     * This constructor leaves des null; use the four-argument one to set a description.
     */
    public ArticleModel(String title, String img1,String  url) {
        this.title = title;
        this.img1 = img1;
        this.url=url;
    }

    public ArticleModel(String title, String des,String img1,String  url) {
        this.title = title;
        this.des=des;

        this.img1 = img1;
        this.url=url;
    }
}
