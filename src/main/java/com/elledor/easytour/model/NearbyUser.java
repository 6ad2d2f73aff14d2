package com.elledor.easytour.model;

/**
 * A user near the current position, as near_friend lists them; gender is "0", "1" or "2".
 */
public class NearbyUser {

    public String avatarUrl;
    public String name;
    public String signature;
    public String distance;
    public String gender;

    public NearbyUser(String avatarUrl, String name, String signature, String distance, String gender){
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.signature = signature;
        this.distance = distance;
        this.gender = gender;
    }

}
