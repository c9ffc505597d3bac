package com.pridatec.cloudbrickcity.bean;

/**
 * The advert the home feed slips in among the posts: its title, picture (a file name under the
 * uploads) and the page it links to.
 */
public class AdvertisingBean {
    private String title;
    /**
     * img is a file name only. It has to be joined to the uploads' base address before loading.
     */
    private String img;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
