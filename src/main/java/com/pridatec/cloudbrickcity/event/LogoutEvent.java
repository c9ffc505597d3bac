package com.pridatec.cloudbrickcity.event;

/**
 * <pre>
 *
 *      desc  :  退出登录  eventbus事件
 * </pre>
 */

public class LogoutEvent {
    /**
     * Reason code carried to subscribers of the logout event.
     */
    public int code;

    public LogoutEvent(int code) {
        super();
        this.code = code;
    }

}
