/*
 * Maps one page of group purchases. More pages remain while current_page is below last_page, for
 * example page 2 of 5.
 */
package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * One page of group purchases.
 */
public class CollageListBean {
    private List<CollageDetailsBean> data;
    private int current_page;
    private int last_page;

    public List<CollageDetailsBean> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
