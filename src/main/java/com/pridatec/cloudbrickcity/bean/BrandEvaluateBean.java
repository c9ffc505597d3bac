package com.pridatec.cloudbrickcity.bean;

/**
 * A user's evaluation of a brand: who (avatar file name, name), what, when, and the stars.
 */
public class BrandEvaluateBean {
    private String img;
    private String name;
    private String content;
    private String created_at;
    private String grade;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGrade() {
        return grade;
    }
}
