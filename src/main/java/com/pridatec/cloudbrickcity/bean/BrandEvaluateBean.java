package com.pridatec.cloudbrickcity.bean;

/**
 * One user's evaluation of a brand: the user's avatar and name, the text, when, and the stars
 * given (grade, a number as text).
 */
public class BrandEvaluateBean {
    private String img;
    private String name;
    private String content;
    private String created_at;
    /**
     * grade is text. Parse it (e.g. "4" to 4 stars) before setting a rating, and guard against a
     * non-number.
     */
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
