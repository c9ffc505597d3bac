/*
 * Result holder carrying one T with status, message and code.
 */
package com.pridatec.cloudbrickcity.base;

public class BaseModel<T> {
    public boolean status;
    public String message;
    public int code;
    public T data;
    public String filename;
    public String savepath;
}
