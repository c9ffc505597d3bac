package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * An agent ad (招商代理): type 1 招分销, 2 招总代; acreage holds the shop state (有店面 ...).
 * Times are Unix seconds.
 */
public class InvestnebtAgentBean {
    private int id;
    private List<String> photo;
    private int type;
    private String company;
    private String brand;
    private String show_address;
    private String acreage;
    private String policy;
    private String contacts_name;
    private String contacts_tel;
    private long created_at;
    private long now_time;

    public int getId() {
        return id;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public int getType() {
        return type;
    }

    public String getCompany() {
        return company;
    }

    public String getBrand() {
        return brand;
    }

    public String getShow_address() {
        return show_address;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getPolicy() {
        return policy;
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
