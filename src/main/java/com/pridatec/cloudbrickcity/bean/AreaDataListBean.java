/*
 * Serializable holder for two lists of AreaDataBean; actually serializing it also needs every list
 * element to be serializable, and null lists are kept as given.
 */
package com.pridatec.cloudbrickcity.bean;

import java.io.Serializable;
import java.util.List;

public class AreaDataListBean implements Serializable {
    private List<AreaDataBean> list;
    private List<AreaDataBean> hot_city;

    public List<AreaDataBean> getList() {
        return list;
    }

    public void setList(List<AreaDataBean> list) {
        this.list = list;
    }

    public List<AreaDataBean> getHot_city() {
        return hot_city;
    }

    public void setHot_city(List<AreaDataBean> hot_city) {
        this.hot_city = hot_city;
    }
}
