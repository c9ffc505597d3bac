package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A broadcast brick ad (播砖广播): specifications, category, style and brands_id come as the
 * chosen names. c_type is 1 when the asking user has collected it. Times are Unix seconds.
 */
public class BroadcastBrickBean {
    private int id;
    private int c_type;
    private List<String> photo;
    private String title;
    private String specifications;
    private String category;
    private String style;
    private String brands_id;
    private String sketch;
    private String contacts_name;
    private String contacts_tel;
    private long created_at;
    private long now_time;

    public int getId() {
        return id;
    }

    public int getC_type() {
        return c_type;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getCategory() {
        return category;
    }

    public String getStyle() {
        return style;
    }

    public String getBrands_id() {
        return brands_id;
    }

    public String getSketch() {
        return sketch;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public String getContacts_tel() {
        return contacts_tel;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getNow_time() {
        return now_time;
    }
}
