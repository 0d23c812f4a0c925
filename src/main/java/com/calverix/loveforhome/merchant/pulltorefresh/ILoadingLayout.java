package com.calverix.loveforhome.merchant.pulltorefresh;

import android.graphics.drawable.Drawable;

/**
 * The texts and the image a pull-to-refresh header or footer shows.
 */
public interface ILoadingLayout {

	/** Text shown while the view is being pulled, before the refresh threshold. */
	void setPullLabel(CharSequence pullLabel);

	/** Text shown while refreshing. */
	void setRefreshingLabel(CharSequence refreshingLabel);

	/** Text shown once the pull has passed the threshold, so letting go refreshes. */
	void setReleaseLabel(CharSequence releaseLabel);

	/** Image shown beside the text while pulling. */
	void setLoadingDrawable(Drawable drawable);
}
