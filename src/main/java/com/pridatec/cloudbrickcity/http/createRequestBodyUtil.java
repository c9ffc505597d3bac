package com.pridatec.cloudbrickcity.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Builds a request's form body from a map of field names to values.
 */
public class createRequestBodyUtil {

    public static RequestBody createRequestBody(HashMap map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Object entry : map.entrySet()) {
            Map.Entry field = (Map.Entry) entry;
            // String.valueOf turns a null key or value into the text "null", which is then sent as
            // is; FormBody encodes both the name and the value.
            builder.add(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
        }
        return builder.build();
    }
}
