/*
 * Public-field record for a travel note whose constructors fill different subsets: a tagged
 * summary, content with an author, content with a date range, or content with a place, optionally
 * with photos. Any field a constructor does not take stays null.
 */
package com.elledor.easytour.model;

import org.json.JSONArray;

/**
 * **
 * TravelNote: 游记实体
 * **
 */
public class TravelNote {
    public String content;
    public String type;
    public String author;
    public String title;
    public String label;
    public String name;
    public String cover;
    public String tag;
    public String keyword;
    public String score;
    /**
     * Dates are kept as strings, and no format is checked here.
     */
    public String startDate;
    public String endDate;
    public String city;
    public String country;
    public String province;
    public String district;
    public String areaName;
    public String spotName;
    /**
     * Only the last constructor sets the photo array, and it is stored as given.
     */
    public JSONArray photos;

    public TravelNote(String label, String name, String type, String cover, String tag, String keyword, String score) {
        this.label = label;
        this.name = name;
        this.type = type;
        this.cover = cover;
        this.tag = tag;
        this.keyword = keyword;
        this.score = score;
    }

    public TravelNote(String content, String author) {
        this.content = content;
        this.author = author;
    }

    /**
     * This constructor and the next both take only strings and are told apart by count: three mean
     * a date range, five mean a place.
     */
    public TravelNote(String content, String startDate, String endDate) {
        this.content = content;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public TravelNote(String content, String city, String country, String province, String district) {
        this.content = content;
        this.city = city;
        this.country = country;
        this.province = province;
        this.district = district;
    }

    public TravelNote(String content, String city, String country, String province, String district, JSONArray photos) {
        this.content = content;
        this.city = city;
        this.country = country;
        this.province = province;
        this.district = district;
        this.photos = photos;
    }
}
