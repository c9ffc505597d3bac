package com.pridatec.cloudbrickcity.bean;

/**
 * The answer to a picture upload: code 200 and the stored file's name in data, else message.
 */
public class ImageBean {
    private int code;
    /**
     * data holds the stored file name only when code is 200. Otherwise show message.
     */
    private String data;
    private String message;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
