/*
 * A mutable holder for one audience type. price and stock stay strings, and selected is a plain
 * flag that callers toggle.
 */
package com.elledor.easytour.model;

/**
 * **
 * CrowdTicket: 门票人群类型（订票页的一行）
 * **
 */
public class CrowdTicket {
    public String crowdId;
    public String title;
    public String price;
    public String stock;
    public boolean selected;

    public CrowdTicket(String crowdId, String title, String price, String stock, boolean selected) {
        this.crowdId = crowdId;
        this.title = title;
        this.price = price;
        this.stock = stock;
        this.selected = selected;
    }
}
