/*
 * Lets the page inside the WebView decide when a pull may begin. Each readiness check runs a
 * JavaScript function in the page and returns the flag that the page last reported through the
 * bridge object named "ptr". The page must define isReadyForPullDown and isReadyForPullUp, and
 * those functions must call back setPullDownReady or setPullUpReady. Because loadUrl returns
 * before the script runs, the value returned is whatever the page reported most recently, and both
 * flags start false.
 */
package com.calverix.loveforhome.merchant.pulltorefresh.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshBase;
import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshWebView;

import java.util.concurrent.atomic.AtomicBoolean;

public class PullToRefreshWebView2 extends PullToRefreshWebView {

	/**
	 * Name under which the bridge object is visible to page scripts.
	 */
	static final String JS_INTERFACE = "ptr";

	static final String PULL_DOWN_CHECK_JS = "javascript:isReadyForPullDown();";
	static final String PULL_UP_CHECK_JS = "javascript:isReadyForPullUp();";

	/**
	 * These are atomic because the bridge methods run on a WebView background thread, while the
	 * readiness checks read the flags on the UI thread.
	 */
	private final AtomicBoolean pullDownReady = new AtomicBoolean(false);
	private final AtomicBoolean pullUpReady = new AtomicBoolean(false);

	private JsBridge jsBridge;

	public PullToRefreshWebView2(Context context) {
		super(context);
	}

	public PullToRefreshWebView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshWebView2(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		WebView webView = super.createRefreshableView(context, attrs);
		// The bridge is registered at creation, so pages loaded into this view afterwards can call
		// it.
		jsBridge = new JsBridge();
		webView.addJavascriptInterface(jsBridge, JS_INTERFACE);
		return webView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// This only triggers the page check; the answer arrives later through setPullDownReady.
		getRefreshableView().loadUrl(PULL_DOWN_CHECK_JS);
		return pullDownReady.get();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		getRefreshableView().loadUrl(PULL_UP_CHECK_JS);
		return pullUpReady.get();
	}

	final class JsBridge {

		/**
		 * Without this annotation, apps targeting API 17 or higher do not expose the method to
		 * page script.
		 */
		@JavascriptInterface
		public void setPullUpReady(boolean pullUpReady) {
			PullToRefreshWebView2.this.pullUpReady.set(pullUpReady);
		}

		@JavascriptInterface
		public void setPullDownReady(boolean pullDownReady) {
			PullToRefreshWebView2.this.pullDownReady.set(pullDownReady);
		}
	}
}
