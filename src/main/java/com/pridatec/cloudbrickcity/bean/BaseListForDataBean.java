package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * One page of a list whose rows the server sends under "data".
 */
public class BaseListForDataBean<T> {
    private List<T> data;
    private int current_page;
    private int last_page;

    public List<T> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
