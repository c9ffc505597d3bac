package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A supporting service, tendering or project query ad as the three-module screens show it (the lists
 * read the text as contents, the details as content).
 * Times are Unix seconds.
 */
public class ThreeModulesBean {
    private int id;
    private List<String> images;
    private String title;
    private String room_name;
    /**
     * The details reply fills content and the lists fill contents, so read the one that matches
     * the screen.
     */
    private String content;
    private String contents;
    private String address;
    private long ctimes;
    /**
     * Seconds, like ctimes; newtime - ctimes is the age, so 60 is one minute.
     */
    private long newtime;

    public int getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getContent() {
        return content;
    }

    public String getContents() {
        return contents;
    }

    public String getAddress() {
        return address;
    }

    public long getCtimes() {
        return ctimes;
    }

    public long getNewtime() {
        return newtime;
    }
}
