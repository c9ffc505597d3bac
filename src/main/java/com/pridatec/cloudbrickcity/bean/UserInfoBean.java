package com.pridatec.cloudbrickcity.bean;

/**
 * A user as the server sends it: the logged-in user at login and from get_user_info (App keeps
 * it in preferences); only name and img for the people in a group purchase's join list.
 */
public class UserInfoBean {
    private int user_id;
    /**
     * Filled only for the logged-in user; in a join list only name and img arrive.
     */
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

    public String getTel() {
        return tel;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getBrick_age() {
        return brick_age;
    }

    public int getUnread_num() {
        return unread_num;
    }
}
