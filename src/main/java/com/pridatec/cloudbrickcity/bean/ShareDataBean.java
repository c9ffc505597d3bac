package com.pridatec.cloudbrickcity.bean;

/**
 * What a share carries: the page link, and for a forum post its title, thumbnail file name and
 * text; for a product its name, picture address and description.
 */
public class ShareDataBean {
    private String link;
    private String title;
    /**
     * photo is a file name and img a full picture address. A post share fills title, photo and
     * content; a product share fills name, img and description.
     */
    private String photo;
    private String content;
    private String name;
    private String img;
    private String description;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }
}
