package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A supporting service ad (配套服务): content is the business scope, desc the discount.
 * c_type is 1 when the asking user has collected it. Times are Unix seconds.
 */
public class SupportingServicesBean {
    private int id;
    private int c_type;
    private List<String> images;
    private String title;
    private String content;
    private String desc;
    private String address;
    private String contacts_name;
    private String contacts_tel;
    private String contacts_job;
    private long ctime;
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

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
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

    public String getContacts_job() {
        return contacts_job;
    }

    public long getCtime() {
        return ctime;
    }

    public long getNow_time() {
        return now_time;
    }
}
