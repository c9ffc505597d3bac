package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A rent ad (工位外租): shop is the kind of place (店面, 库房 ...), start_time yyyy-MM-dd.
 * c_type is 1 when the asking user has collected it. Times are Unix seconds.
 */
public class RentBean {
    private int id;
    private int c_type;
    private List<String> photo;
    private String shop;
    private String acreage;
    private String money;
    private String set_money;
    private String start_time;
    private String address;
    private String matching;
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

    public String getShop() {
        return shop;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getMoney() {
        return money;
    }

    public String getSet_money() {
        return set_money;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAddress() {
        return address;
    }

    public String getMatching() {
        return matching;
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
