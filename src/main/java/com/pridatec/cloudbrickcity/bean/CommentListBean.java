/*
 * Uses the same paging fields as the other list pages, but its rows arrive under info rather than
 * data or list.
 */
package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * One page of comments or replies.
 */
public class CommentListBean {
    private List<CommentBean> info;
    private int current_page;
    private int last_page;

    public List<CommentBean> getInfo() {
        return info;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
