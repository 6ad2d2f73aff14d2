/*
 * Data object for a suitability entry whose summary text is built once, from a JSON array, at
 * construction.
 */
package com.elledor.easytour.model;

import org.json.JSONArray;

/**
 * **
 * CrowdInfo: 适宜人群
 * **
 */
public class CrowdInfo {
    public String name;
    public String type;
    public String level;
    public String tag;
    public String summary;
    public String season;
    public String picUrl, title, address, peopleNum, rating;
    private StringBuilder builder = new StringBuilder();

    public CrowdInfo(String name, String type, String level, String season, String tag, JSONArray array) {
        this.name = name;
        this.type = type;
        this.level = level;
        this.season = season;
        this.tag = tag;
        // The summary is the fixed prefix followed by each array item and a tab, so items a and b
        // give prefix, a, tab, b, tab; an empty array leaves only the prefix.
        builder.append("适宜人群：");
        for (int i = 0; i < array.length(); i++) {
            builder.append(array.optString(i)+"\t");
        }
        this.summary = builder.toString();
    }
}
