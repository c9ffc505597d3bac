package com.pridatec.cloudbrickcity.bean;

/**
 * A picture chosen for upload: its local file and name, its Base64 text, and the server's file
 * name once uploaded (url). internet marks a picture that is already on the server.
 */
public class ImageDataBean {
    private String fileName;
    private String file;
    private String base64;
    private String url;
    /**
     * internet has no setter, so it is true only when parsed from server data. Pictures chosen on
     * the phone stay false and still need uploading.
     */
    private boolean internet;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isInternet() {
        return internet;
    }
}
