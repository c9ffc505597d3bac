/*
 * Holds one project query as fields with getters only, so nothing here changes after it is built;
 * whether the query has been answered is read from status alone.
 */
package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A project query (项目查询, 帮帮看): status 0 not answered yet, 1 answered; file lists the
 * answer's attachments under uploads/. Times are Unix seconds.
 */
public class ProjectQueryBean {
    private int id;
    private int status;
    private List<String> images;
    private String title;
    private String address;
    private String nail;
    private String second;
    private String desc;
    private List<String> file;
    /**
     * ctime and now_time are long, so second counts beyond the int range fit.
     */
    private long ctime;
    private long now_time;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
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

    public String getNail() {
        return nail;
    }

    public String getSecond() {
        return second;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the held list itself, not a copy; it stays null when no attachments were filled in.
     */
    public List<String> getFile() {
        return file;
    }

    public long getCtime() {
        return ctime;
    }

    public long getNow_time() {
        return now_time;
    }
}
