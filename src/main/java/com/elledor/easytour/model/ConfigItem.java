/*
 * Mutable holder for one configuration entry, with a label, a value, extra text, a note and an
 * enabled flag.
 */
package com.elledor.easytour.model;

/**
 * **
 * ConfigItem: 配置项实体
 * **
 */
public class ConfigItem {
    private static final String TAG = ConfigItem.class.getSimpleName();
    private String label;
    private String value;
    private String extra;
    private String note;
    /**
     * Starts true, so items built with the no-argument constructor stay enabled until
     * setEnabled(false) is called.
     */
    private boolean enabled = true;

    public ConfigItem() {

    }

    /**
     * Sets all five fields at once, with the caller choosing the enabled flag.
     */
    public ConfigItem(String label, String value , String extra, String note, boolean enabled) {
        this.label = label;
        this.value = value;
        this.extra = extra;
        this.note = note;
        this.enabled = enabled;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
