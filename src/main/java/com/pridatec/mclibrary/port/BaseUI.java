package com.pridatec.mclibrary.port;

/**
 * The three set-up steps every screen runs in order: build the views, attach listeners, then
 * load the rest (arguments, first data).
 */
public interface BaseUI {
    /**
     * Views are built first because setListener attaches to them.
     */
    void initView();

    void setListener();

    void setOthers();
}
