package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * One page of a list whose rows the server sends under "data"; total counts the rows of all pages.
 */
public class BaseListForDataBean<T> {
    private List<T> data;
    private int current_page;
    private int last_page;
    /**
     * total counts the rows on all pages, so it can exceed data.size(). Use it for counts, not
     * indexing.
     */
    private int total;

    public List<T> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getTotal() {
        return total;
    }
}
