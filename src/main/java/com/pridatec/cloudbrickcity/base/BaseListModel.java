/*
 * Result holder whose data is a list of T, alongside status, message, code and optional fields.
 */
package com.pridatec.cloudbrickcity.base;

import java.util.List;

public class BaseListModel<T> {
    public boolean status;
    public String message;
    public List<T> data;
    public String res;
    public String filename;
    public String savepath;
    public int code;
    public int balance;
    public String orderid;

}
