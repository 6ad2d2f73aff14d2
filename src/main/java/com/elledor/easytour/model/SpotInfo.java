/*
 * Public-field record for a scenic spot, with an id, text fields, an image address and a rating.
 */
package com.elledor.easytour.model;

/**
 * **
 * SpotInfo: 景点实体
 * **
 */
public class SpotInfo {
    public int spotId;
    public String name;
    public String address;
    public String description;
    public float rating;
    public String imageUrl;

    /**
     * Takes no rating, which stays 0.0 until assigned.
     */
    public SpotInfo(int id, String name, String address, String description, String imageUrl){
        this.name = name;
        this.address = address;
        this.description = description;
        this.imageUrl = imageUrl;
        this.spotId = id;
    }

    /**
     * Same as the other constructor, plus the rating value.
     */
    public SpotInfo(int id, String name, String address, String description, String imageUrl, float rating){
        this.name = name;
        this.address = address;
        this.description = description;
        this.imageUrl = imageUrl;
        this.spotId = id;
        this.rating = rating;
    }
}
