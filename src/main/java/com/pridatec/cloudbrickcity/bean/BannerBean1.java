/*
 * Plain data holder with public fields and no accessors.
 */
package com.pridatec.cloudbrickcity.bean;

public class BannerBean1 {


    public String imageurl;

    public int id;

    public String name;


    public boolean isChoose;

}
