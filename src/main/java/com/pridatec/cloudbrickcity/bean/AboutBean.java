/*
 * Plain holder for three string values read and written through getter and setter pairs; nothing
 * is checked or derived, so each field stays null until its setter is called.
 */
package com.pridatec.cloudbrickcity.bean;

public class AboutBean {
    private String content;
    private String now_version_a;
    private String server_tel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNow_version_a() {
        return now_version_a;
    }

    public void setNow_version_a(String now_version_a) {
        this.now_version_a = now_version_a;
    }

    public String getServer_tel() {
        return server_tel;
    }

    public void setServer_tel(String server_tel) {
        this.server_tel = server_tel;
    }
}
