/*
 * Shared constants: a request code, a list row count, local folder and file names, and an image
 * data-URI prefix with its size limit.
 */
package com.pridatec.cloudbrickcity.base;

public class BaseConstant {

    public static final int REQUESTCODE_01 = 1;


    public static final int LIST_ROWS = 20;

    public static final String PORTRAIT = "portrait";

    public static final String FILE_BASE = "CloudBrickCity";

    public static final String PERSONAL = "personal";

    public static final String AUDIO = "CloudBrickCity/audio";

    public static final String BASE64_IMG = "data:image/png;base64,";
    public static final String BASE64_IMG_MAXSIZE = "100";

}
