package com.pridatec.cloudbrickcity.bean;

/**
 * A big shot (大咖) of the trade in the home feed's strip: picture, name and a line about them.
 */
public class BigShotBean {
    private int id;
    private String title;
    /**
     * img is a file name under the uploads, like the other beans' img. Prefix it before loading.
     */
    private String img;
    private String description;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }
}
