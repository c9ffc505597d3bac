package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A brand's introduction: text, web site, service line and honour pictures (file names).
 */
public class BrandIntroduceBean {
    private String description;
    private String link;
    private String service_tel;
    /**
     * honors are file names under the uploads, like the banner pictures. Prefix them before
     * loading.
     */
    private List<String> honors;

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getService_tel() {
        return service_tel;
    }

    public List<String> getHonors() {
        return honors;
    }
}
