package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A job ad (招聘/求职); education, salary and station_time come as the chosen option's text.
 * c_type is 1 when the asking user has collected it. Times are Unix seconds.
 */
public class JobHuntingBean {
    private int id;
    private int c_type;
    private List<String> photo;
    private String company;
    private String position;
    private String education;
    private String experience;
    private String experience_info;
    private String salary;
    private String station_time;
    private String sketch;
    private String address;
    private String job_time;
    private String sleep_time;
    private String shebao;
    private String g_maney;
    private String contacts_name;
    private String contacts_tel;
    private long created_at;
    private long now_time;

    public int getId() {
        return id;
    }

    public int getC_type() {
        return c_type;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getEducation() {
        return education;
    }

    public String getExperience() {
        return experience;
    }

    public String getExperience_info() {
        return experience_info;
    }

    public String getSalary() {
        return salary;
    }

    public String getStation_time() {
        return station_time;
    }

    public String getSketch() {
        return sketch;
    }

    public String getAddress() {
        return address;
    }

    public String getJob_time() {
        return job_time;
    }

    public String getSleep_time() {
        return sleep_time;
    }

    public String getShebao() {
        return shebao;
    }

    public String getG_maney() {
        return g_maney;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public String getContacts_tel() {
        return contacts_tel;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getNow_time() {
        return now_time;
    }
}
