package com.pridatec.cloudbrickcity.bean;

/**
 * One of the user's past searches.
 */
public class HistorySearchBean {
    /**
     * key holds the whole text of one past search, as entered.
     */
    private String key;

    public String getKey() {
        return key;
    }
}
