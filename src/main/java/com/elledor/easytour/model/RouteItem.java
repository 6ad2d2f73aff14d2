/*
 * Plain record for one route stop, holding a name, address, phone, description, image and link,
 * all set together by the single constructor.
 */
package com.elledor.easytour.model;

public class RouteItem {

    public String name;
    public String address;
    public String phone;
    public String description;
    public String image;
    public String url;

    public RouteItem(String name, String address, String phone, String description, String image, String url){
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.description = description;
        this.image = image;
        this.url = url;
    }

}
