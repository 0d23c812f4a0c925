package com.calverix.loveforhome.merchant.https;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Request parameters, on android-async-http's RequestParams. The text parameters are listed for
 * HttpHelper's signature.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    private static final long serialVersionUID = 1L;

    private boolean paged;

    /**
     * Marks the parameters as those of one page of a list (currentPage / pageSize).
     */
    public void setPaged(boolean paged) {
        this.paged = paged;
    }

    @Override
    public List<BasicNameValuePair> getParamsList() {
        return super.getParamsList();
    }
}
