package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * One page of a list whose rows the server sends under "list".
 */
public class BaseListForListBean<T> {
    /**
     * This has the same paging fields as BaseListForDataBean. Only the key holding the rows
     * differs.
     */
    private List<T> list;
    private int current_page;
    private int last_page;

    public List<T> getList() {
        return list;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
