/*
 * Public-field record for a travel place. Its constructors each set a growing prefix of name,
 * address, category, phone and opening time, then a ticket price, image, child list or
 * coordinates. Any field a constructor does not take stays null, or 0.0 for the coordinates, and
 * callers may set fields directly afterwards. Children let places nest into a tree.
 */
package com.elledor.easytour.model;

import java.util.List;

/**
 * **
 * 旅游信息
 * **
 */
public class Location {
    public String name;
    public String address;
    public String category;
    public String phone;
    public String openTime;
    public String tag;
    public String url;
    public String cover;
    public String image;
    public String ticketPrice;
    public double latitude;
    public double longitude;
    /**
     * Null unless the child-list constructor is used or the field is assigned; that constructor
     * stores the given list itself.
     */
    public List<Location> children;
    public String intro;


    public Location(String name) {
        this.name = name;
    }

    public Location(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public Location(String name, String address, String category) {
        this.name = name;
        this.address = address;
        this.category = category;
    }

    public Location(String name, String address, String category, String phone) {
        this.name = name;
        this.address = address;
        this.category = category;
        this.phone = phone;
    }

    public Location(String name, String address, String category, String phone, String openTime) {
        this.name = name;
        this.address = address;
        this.category = category;
        this.phone = phone;
        this.openTime = openTime;
    }

    public Location(String name, String address, String category, String phone, String openTime, String ticketPrice) {
        this.name = name;
        this.address = address;
        this.category = category;
        this.phone = phone;
        this.openTime = openTime;
        this.ticketPrice = ticketPrice;
    }

    public Location(String name, String address, String category, String phone, String openTime, String ticketPrice, String image) {
        this.name = name;
        this.address = address;
        this.category = category;
        this.phone = phone;
        this.openTime = openTime;
        this.ticketPrice = ticketPrice;
        this.image = image;
    }

    /**
     * Matches the price-and-image constructor up to the price, then takes a list instead of an
     * image string, so these overloads differ by the type of their seventh argument.
     */
    public Location(String name, String address, String category, String phone, String openTime, String ticketPrice, List<Location> children) {
        this.name = name;
        this.address = address;
        this.category = category;
        this.phone = phone;
        this.openTime = openTime;
        this.ticketPrice = ticketPrice;
        this.children = children;
    }

    /**
     * Takes coordinates instead of a ticket price, so price, image and children stay null.
     */
    public Location(String name, String address, String category, String phone, String openTime, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.category = category;
        this.phone = phone;
        this.openTime = openTime;
        this.latitude = latitude;
        this.longitude = longitude;
    }



}
