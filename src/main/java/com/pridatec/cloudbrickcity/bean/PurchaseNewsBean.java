package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A purchase ad (采购资讯): the chosen brand, type, models and material by name, room_name the
 * city's. brick_time 1 one week, 5 one month, 10 three months. c_type is 1 when the asking user
 * has collected it. Times are Unix seconds.
 */
public class PurchaseNewsBean {
    private int id;
    private int c_type;
    private List<String> images;
    private String brand_name;
    private String type_name;
    private String models_name;
    private String material_name;
    private String area;
    private int brick_time;
    private String room_name;
    private String address;
    private String contacts_name;
    private String contacts_tel;
    private long ctimes;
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

    public List<String> getImages() {
        return images;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getModels_name() {
        return models_name;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public String getArea() {
        return area;
    }

    public int getBrick_time() {
        return brick_time;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getAddress() {
        return address;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public String getContacts_tel() {
        return contacts_tel;
    }

    public long getCtimes() {
        return ctimes;
    }

    public long getNow_time() {
        return now_time;
    }
}
