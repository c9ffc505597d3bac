/*
 * Holds one area as the server sends it: its code, its name and the letter it is filed under.
 * SortRegionAdapter posts a tapped one on EventBus.
 */
package com.pridatec.cloudbrickcity.bean;

import java.io.Serializable;

public class AreaDataBean implements Serializable {
    private String area_code;
    private String area_name;
    /**
     * The letter the city picker's list groups this city under.
     */
    private String initial;

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }
}
