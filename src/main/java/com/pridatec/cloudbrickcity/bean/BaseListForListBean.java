package com.pridatec.cloudbrickcity.bean;

public class BaseListForListBean<T> {
}
