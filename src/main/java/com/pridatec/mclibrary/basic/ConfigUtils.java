/*
 * Directory name constants: a base folder, with pic and package subfolders under it.
 */
package com.pridatec.mclibrary.basic;

public class ConfigUtils {


    public static final String PIC_DIR = "CloudBrickCity/pic";
    public static final String PACKAGE_DIR = "CloudBrickCity/package";
    public static final String FILE_BASE = "CloudBrickCity";


}
