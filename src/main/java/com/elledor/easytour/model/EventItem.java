package com.elledor.easytour.model;

/**
 * One event of the activity_list reply, as the event list shows it.
 */
public class EventItem {

    public String signature;
    public String title;
    public String date;
    public String joinCount;
    public String id;

    public EventItem(String signature, String title, String date, String joinCount, String id){
        this.signature = signature;
        this.title = title;
        this.date = date;
        this.joinCount = joinCount;
        this.id = id;
    }

}
