/*
 * Holds shared HTTP constants: the API, web and upload base addresses, plus the token key name.
 */
package com.pridatec.cloudbrickcity.http;

public class Constant {
    public static final String HTTP = "https://backend.example/api/";
    public static final String HTTPWEB = "https://backend.example/";
    public static final String PICHTTP = "https://backend.example/uploads/";
    public static final String TOKEN = "token";


}
