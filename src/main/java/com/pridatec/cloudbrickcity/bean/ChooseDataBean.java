package com.pridatec.cloudbrickcity.bean;

import java.io.Serializable;

/**
 * One option of a brick filter list (specification, category, material ...), or one of a
 * product's pictures on its details page (name, small and big picture, chosen, downloaded).
 * Serializable because the option pickers hand it back in an Intent.
 */
public class ChooseDataBean implements Serializable {
    private int id;
    private String name;
    private boolean choose;
    private String simgurl;
    private String imgurl;
    private boolean success;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getSimgurl() {
        return simgurl;
    }

    public void setSimgurl(String simgurl) {
        this.simgurl = simgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
