package com.pridatec.cloudbrickcity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One attribute of a product (e.g. 规格) with the values the product has for it.
 */
public class CategoriesBean implements Serializable {
    private String name;
    /**
     * values holds the values this product has for the attribute, e.g. each size it offers under
     * 规格.
     */
    private List<String> values;

    public String getName() {
        return name;
    }

    public List<String> getValues() {
        return values;
    }
}
