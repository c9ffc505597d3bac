package com.pridatec.cloudbrickcity.bean;

public class BaseListForDataBean<T> {
}
