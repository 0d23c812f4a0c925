/*
 * Extends android-async-http's parameter set without adding any state: setPaged accepts a flag and
 * stores nothing, and getParamsList is declared public and returns the library's list of text
 * parameters unchanged.
 */
package com.calverix.loveforhome.merchant.https;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Request parameters, on android-async-http's RequestParams. The text parameters are listed for
 * HttpHelper's signature.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    private static final long serialVersionUID = 1L;

    /**
     * Marks the parameters as those of one page of a list. The page itself travels in the
     * currentPage / pageSize params, so nothing further is sent for the mark.
     */
    public void setPaged(boolean paged) {
    }

    @Override
    public List<BasicNameValuePair> getParamsList() {
        return super.getParamsList();
    }
}
