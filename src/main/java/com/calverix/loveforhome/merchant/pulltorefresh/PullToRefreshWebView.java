/*
 * Wraps a WebView for the pull-to-refresh base, which decides from the page's scroll position
 * whether a drag starts a pull at the top or at the bottom.
 */
package com.calverix.loveforhome.merchant.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.calverix.loveforhome.merchant.R;

/**
 * A WebView that refreshes when pulled down at the top of the page and/or up at its bottom.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		super(context);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshWebView(Context context, Mode mode) {
		super(context, mode);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		WebView webView = new WebView(context, attrs);
		webView.setId(R.id.webview);
		return webView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected boolean isReadyForPullEnd() {
		WebView webView = getRefreshableView();
		// Content height is in page units, so it is scaled to pixels: height 1000 at scale 2.0
		// gives 2000, and with an 800-pixel view the end counts as reached from scrollY 1200.
		float contentBottom = (float) Math.floor(webView.getContentHeight() * webView.getScale());
		return webView.getScrollY() >= contentBottom - webView.getHeight();
	}
}
