package com.pridatec.cloudbrickcity.bean;

/**
 * The logged-in user as the server sends it at login; App keeps it in preferences.
 */
public class UserInfoBean {
    private int user_id;
    private String token;
    private String tel;
    private String name;
    private String img;
    private int brick_age;
    private int status;
    private int unread_num;

    public int getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }
}
