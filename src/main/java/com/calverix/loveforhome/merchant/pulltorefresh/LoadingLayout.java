/*
 * Draws a header or footer for PullToRefreshBase from one shared layout file, choosing the top or
 * bottom set of texts by mode when it is built. The owner drives it with setState on each change
 * of pull state and onPull on every move. The current state is kept so that each label setter can
 * redraw the matching text at once; the ILoadingLayout setters let callers replace texts or the
 * image later.
 */
package com.calverix.loveforhome.merchant.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;

/**
 * The header (pull from start) or footer (pull from end) of a PullToRefreshBase: an image that
 * turns as the pull grows, a progress wheel while refreshing, and a label for the current state.
 */
class LoadingLayout extends FrameLayout implements ILoadingLayout {

	private final ImageView image;
	private final ProgressBar progress;
	private final TextView label;

	private CharSequence pullLabel;
	private CharSequence refreshingLabel;
	private CharSequence releaseLabel;
	/**
	 * The last state given to setState; showLabel reads it to pick a text.
	 */
	private PullToRefreshBase.State state = PullToRefreshBase.State.RESET;

	LoadingLayout(Context context, PullToRefreshBase.Mode mode) {
		super(context);
		// Inflated with this as the root, so the layout's views become children of this
		// FrameLayout.
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
		image = (ImageView) findViewById(R.id.pull_to_refresh_image);
		progress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
		label = (TextView) findViewById(R.id.pull_to_refresh_text);
		// Only PULL_FROM_END selects the bottom texts; every other mode gets the top ones.
		if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
			pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
			refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
			releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
		} else {
			pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
			refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
			releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
		}
		// Starting in RESET shows the image, hides the progress wheel and sets the pull text
		// before any pull happens.
		setState(PullToRefreshBase.State.RESET);
	}

	/** Shows the label and image of the given state. */
	void setState(PullToRefreshBase.State state) {
		this.state = state;
		boolean refreshing = state == PullToRefreshBase.State.REFRESHING;
		// While refreshing, the image keeps its space but is hidden and the wheel shows; in every
		// other state the wheel is GONE.
		image.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
		progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		// Only RESET clears the rotation; other states keep the angle the pull left.
		if (state == PullToRefreshBase.State.RESET) {
			image.setRotation(0f);
		}
		showLabel();
	}

	/** Turns the image with the pull: half a turn when the pull reaches the threshold (scale 1). */
	void onPull(float scale) {
		// scale is pull distance over header height: 0.5 gives 90 degrees, and 1 or more gives
		// 180, so the image stops turning once the threshold is passed.
		image.setRotation(Math.min(scale, 1f) * 180f);
	}

	private void showLabel() {
		// RESET and PULL_TO_REFRESH both fall to the default and show the pull text.
		switch (state) {
		case REFRESHING:
			label.setText(refreshingLabel);
			break;
		case RELEASE_TO_REFRESH:
			label.setText(releaseLabel);
			break;
		default:
			label.setText(pullLabel);
			break;
		}
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		// Redrawing at once updates the visible label if the current state uses this text.
		this.pullLabel = pullLabel;
		showLabel();
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
		showLabel();
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
		showLabel();
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		// Only the drawable changes; the image keeps its current rotation.
		image.setImageDrawable(drawable);
	}
}
