package com.pridatec.cloudbrickcity.bean;

/**
 * The picture captcha the server issues; the screens draw it and compare the user's input with it.
 */
public class CodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
