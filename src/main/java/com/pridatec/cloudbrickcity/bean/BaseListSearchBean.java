package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * One page of photo search matches, and whether more follow.
 */
public class BaseListSearchBean {
    private List<SearchResultBean> result;
    /**
     * Unlike the page-numbered lists, paging here stops when has_more is false, not on last_page.
     */
    private boolean has_more;

    public List<SearchResultBean> getResult() {
        return result;
    }

    public boolean isHas_more() {
        return has_more;
    }
}
