/*
 * A plain holder for one scenic list row. ScenicCategoryAdapter shows imageUrl, title, content and
 * ratNum, but never reads id.
 */
package com.elledor.easytour.model;

/**
 * **
 * ScenicCategory: 景点列表的一行
 * **
 */
public class ScenicCategory {
    public String id;
    public String title;
    public String content;
    public String ratNum;
    public String imageUrl;

    public ScenicCategory(String id, String title, String content, String ratNum, String imageUrl) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.ratNum = ratNum;
        this.imageUrl = imageUrl;
    }
}
