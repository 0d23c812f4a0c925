/*
 * Wraps a ListView so the pull-to-refresh base can drive it. The base gets the list from
 * createRefreshableView and polls isReadyForPullStart and isReadyForPullEnd to decide whether a
 * drag becomes a pull. An empty view passed to setEmptyView is moved into the base's wrapper
 * beside the list, so it can be pulled as well.
 */
package com.calverix.loveforhome.merchant.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down at its top and/or pulled up at its bottom
 * (ptrMode in XML).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/**
	 * XML-only constructor; the same attrs also reach the inner list in createRefreshableView.
	 */
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// The id from XML belongs to this view; the inner list takes the standard list id.
		listView.setId(android.R.id.list);
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	/**
	 * Shows the view in the list's place while the list is empty. It is moved into this view,
	 * so that it can be pulled like the list.
	 */
	public void setEmptyView(View emptyView) {
		if (emptyView != null) {
			// A view can have only one parent, so it is detached from whatever layout held it
			// before addView; null skips the move and goes straight to the list.
			ViewParent parent = emptyView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(emptyView);
			}
			getRefreshableViewWrapper().addView(emptyView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		getRefreshableView().setEmptyView(emptyView);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		// An empty list, or one with no laid-out rows yet, counts as being at its top.
		if (listView.getCount() == 0 || listView.getChildCount() == 0) {
			return true;
		}
		// Ready only when the first row is fully shown: with paddingTop 8, a first child top of 8
		// is ready and a top of -3 is not.
		return listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		int count = listView.getCount();
		if (count == 0 || listView.getChildCount() == 0) {
			return true;
		}
		if (listView.getLastVisiblePosition() < count - 1) {
			return false;
		}
		// With height 800, paddingBottom 0 and the last row's bottom at 812, that row is cut off
		// and the pull is refused.
		View last = listView.getChildAt(listView.getChildCount() - 1);
		return last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}
}
