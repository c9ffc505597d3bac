package com.pridatec.cloudbrickcity.bean;

public class CollageListBean {
}
