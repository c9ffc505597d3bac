package com.pridatec.cloudbrickcity.bean;

import java.io.Serializable;

/**
 * A dealer of a brand: name, address, phone, and where it is as "longitude,latitude".
 */
public class DealersBean implements Serializable {
    private String dealers_name;
    private String address;
    private String utel;
    /**
     * jingwei is one string with longitude first: "120.5,30.2" is longitude 120.5, latitude 30.2.
     * Split it on the comma and parse both halves.
     */
    private String jingwei;

    public String getDealers_name() {
        return dealers_name;
    }

    public String getAddress() {
        return address;
    }

    public String getUtel() {
        return utel;
    }

    public String getJingwei() {
        return jingwei;
    }
}
