package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A big shot's profile: head picture, name, a line about them, why they are recommended, an
 * introduction and their pictures (file names under the uploads).
 */
public class BigShotDetailsBean {
    private int id;
    private String title;
    private String img;
    private String description;
    private String reason;
    private String introduction;
    /**
     * There is no setter, so images stays null unless the server's answer fills it. Check it
     * before iterating.
     */
    private List<String> images;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }

    public String getReason() {
        return reason;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getImages() {
        return images;
    }
}
