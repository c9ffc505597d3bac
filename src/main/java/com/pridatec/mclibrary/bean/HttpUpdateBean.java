package com.pridatec.mclibrary.bean;

import java.util.Map;

/**
 * The "_params" envelope of a request: the form fields plus device id, platform, screen size and
 * token. Serialised by Gson field by field.
 */
public class HttpUpdateBean {
    /**
     * The field names are the JSON keys Gson writes, so renaming a field renames the key the
     * server receives. A default Gson leaves null fields out.
     */
    private Map<String, String> body;
    private String dev;
    private String p;
    private String w;
    private String h;
    private String token;

    public void setBody(Map<String, String> body) {
        this.body = body;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setW(String w) {
        this.w = w;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
