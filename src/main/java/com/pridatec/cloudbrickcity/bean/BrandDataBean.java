package com.pridatec.cloudbrickcity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A brand (or a forum theme: id and name only); initial is the letter its name is filed under.
 * Its own page also gets its banner pictures (file names) and its users' average grade.
 * Serializable because pickers hand it back in an Intent.
 */
public class BrandDataBean implements Serializable {
    /**
     * For a forum theme only id and name are filled. trade_mark, images and avg_evaluate stay null
     * there.
     */
    private int id;
    private String name;
    private String trade_mark;
    private String initial;
    private List<String> images;
    /**
     * avg_evaluate is text, not a number. Parse it before any rating maths, and expect null
     * outside a brand's own page.
     */
    private String avg_evaluate;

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

    public String getTrade_mark() {
        return trade_mark;
    }

    public void setTrade_mark(String trade_mark) {
        this.trade_mark = trade_mark;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public List<String> getImages() {
        return images;
    }

    public String getAvg_evaluate() {
        return avg_evaluate;
    }
}
