package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * One page of the people who joined a group purchase.
 */
public class SinglePlayerListBean {
    private List<SinglePlayerBean> data;
    /**
     * No further page exists once current_page reaches last_page.
     */
    private int current_page;
    private int last_page;

    public List<SinglePlayerBean> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
