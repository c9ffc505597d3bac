package com.pridatec.cloudbrickcity.bean;

/**
 * One match of a photo search: the product as JSON (TileDetails) and its similarity, 0 to 1.
 */
public class SearchResultBean {
    /**
     * JSON text, to be parsed into TileDetails before use.
     */
    private String brief;
    private double score;

    public String getBrief() {
        return brief;
    }

    public double getScore() {
        return score;
    }
}
