/*
 * Callback that returns a response, a success flag and the caller's request id.
 */
package com.pridatec.cloudbrickcity.http;

public interface HttpRxListener<T> {
    public void httpResponse(T baseBean, boolean isSecceed, int responseId);

}
