package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A design institute (设计院): photo is its list picture, images its banner.
 * c_type is 1 when the asking user has collected it. Times are Unix seconds.
 */
public class DesignBean {
    private int id;
    private int c_type;
    private String photo;
    private List<String> images;
    private String title;
    private String address;
    private String c_nature;
    private String type;
    private String u_name;
    private String u_mobile;
    private String mana_status;
    private String set_time;
    private String la_message;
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

    public String getPhoto() {
        return photo;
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

    public String getC_nature() {
        return c_nature;
    }

    public String getType() {
        return type;
    }

    public String getU_name() {
        return u_name;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public String getMana_status() {
        return mana_status;
    }

    public String getSet_time() {
        return set_time;
    }

    public String getLa_message() {
        return la_message;
    }

    public long getCtime() {
        return ctime;
    }

    public long getNow_time() {
        return now_time;
    }
}
