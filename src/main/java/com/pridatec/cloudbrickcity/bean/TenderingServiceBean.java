package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A tendering ad (招标服务): number is the area in 平米; file lists the attachments' names under
 * uploads/. c_type is 1 when the asking user has collected it. Times are Unix seconds.
 */
public class TenderingServiceBean {
    private int id;
    private int c_type;
    private List<String> images;
    private String title;
    private String address;
    private String number;
    private String unit;
    private String s_time;
    private String desc;
    private String file_address;
    private List<String> file;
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

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getUnit() {
        return unit;
    }

    public String getS_time() {
        return s_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getFile_address() {
        return file_address;
    }

    public List<String> getFile() {
        return file;
    }

    public long getCtimes() {
        return ctimes;
    }

    public long getNow_time() {
        return now_time;
    }
}
