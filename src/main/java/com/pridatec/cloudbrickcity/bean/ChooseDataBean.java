package com.pridatec.cloudbrickcity.bean;

import java.io.Serializable;

/**
 * An option of a picker list (id and name from the server, shop_type for shop kinds), or a
 * local choice: content is the text shown, choose whether it is picked, success whether an
 * attachment of that name is downloaded. On a product's details page it is one of the product's
 * pictures (name, small and big picture, chosen, downloaded). Serializable because pickers hand
 * it back in an Intent.
 */
public class ChooseDataBean implements Serializable {
    private int id;
    private String name;
    /**
     * shop_type has no setter, so it is null for choices built on the phone. It is filled only for
     * shop kinds from the server.
     */
    private String shop_type;
    private String content;
    /**
     * choose and success are the screens' own state: a tap sets choose, and a finished download
     * sets success.
     */
    private boolean choose;
    /**
     * simgurl is the small picture for thumbnails; imgurl is the big one for the full view.
     */
    private String simgurl;
    private String imgurl;
    private boolean success;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
