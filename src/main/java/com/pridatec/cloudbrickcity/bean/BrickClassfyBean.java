package com.pridatec.cloudbrickcity.bean;

/**
 * One of the brick tab's five classes: its id (1 to 5), name and icon (a drawable id).
 */
public class BrickClassfyBean {
    private int id;
    /**
     * img is a drawable resource id set on the phone, not a server file name like other beans'
     * img.
     */
    private int img;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
