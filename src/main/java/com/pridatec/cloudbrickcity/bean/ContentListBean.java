package com.pridatec.cloudbrickcity.bean;

/**
 * A row of the content collection list; the forum lists name it as a type only so far.
 */
public class ContentListBean {
}
