/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.pridatec.cloudbrickcity;

/**极光推送权限管理*/
public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.pridatec.cloudbrickcity.permission.JPUSH_MESSAGE";
    }
}
