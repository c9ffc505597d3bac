package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A clearance sale ad (清仓甩卖). unit 1 元/平米, 2 元/片; number 0 is no limit, company 1 平米,
 * 2 片; mode 1 自提, 2 快递; invoice 1 yes. c_type is 1 when the asking user has collected it.
 * Times are Unix seconds.
 */
public class ClearanceSaleBean {
    private int id;
    private int c_type;
    private List<String> photo;
    private String brand;
    private String size;
    private String category;
    private String univalent;
    private int unit;
    private int number;
    private int company;
    private int mode;
    private int invoice;
    private String address;
    private String remarks;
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

    public String getBrand() {
        return brand;
    }

    public String getSize() {
        return size;
    }

    public String getCategory() {
        return category;
    }

    public String getUnivalent() {
        return univalent;
    }

    public int getUnit() {
        return unit;
    }

    public int getNumber() {
        return number;
    }

    public int getCompany() {
        return company;
    }

    public int getMode() {
        return mode;
    }

    public int getInvoice() {
        return invoice;
    }

    public String getAddress() {
        return address;
    }

    public String getRemarks() {
        return remarks;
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
