package com.pridatec.cloudbrickcity.bean;

import java.io.Serializable;

/**
 * A brand (or a forum theme: id and name only); initial is the letter its name is filed under.
 * Serializable because pickers hand it back in an Intent.
 */
public class BrandDataBean implements Serializable {
    private int id;
    private String name;
    private String trade_mark;
    private String initial;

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
}
