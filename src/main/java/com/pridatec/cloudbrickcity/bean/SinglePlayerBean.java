package com.pridatec.cloudbrickcity.bean;

/**
 * One join of a group purchase: who joined (name and avatar) and how many.
 */
public class SinglePlayerBean {
    private int num;
    /**
     * Only this user's name and img are sent here.
     */
    private UserInfoBean userinfo;

    public int getNum() {
        return num;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }
}
