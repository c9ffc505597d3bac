package com.pridatec.cloudbrickcity.bean;

/**
 * What a share of a forum post carries: the page link, title, thumbnail file name and text.
 */
public class ShareDataBean {
    private String link;
    private String title;
    private String photo;
    private String content;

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
}
