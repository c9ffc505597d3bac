/*
 * Holds a login-related status made of two flags and a message id; both flags start false and
 * msg_id starts at 0 until set.
 */
package com.pridatec.cloudbrickcity.bean;

public class AccountStatus {

    private boolean online; // 是否在线

    private boolean tokenInvalid;   // 当前登录状态是否Token无效
    private int msg_id;

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isTokenInvalid() {
        return tokenInvalid;
    }

    public void setTokenInvalid(boolean tokenInvalid) {
        this.tokenInvalid = tokenInvalid;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }
}
