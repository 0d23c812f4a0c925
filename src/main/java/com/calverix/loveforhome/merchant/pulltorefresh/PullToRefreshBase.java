/*
 * Builds a vertical LinearLayout of header, wrapped content and footer, and carries out the pull
 * by scrolling this layout itself rather than the content. onInterceptTouchEvent watches moves and
 * claims the gesture once startDragIfPulled sees a vertical pull that the mode and the content's
 * position allow; onTouchEvent then feeds each move to pull, which maps finger travel to scrollY
 * and moves State across the threshold, and on release either starts REFRESHING or returns to
 * RESET. setState is the one place the state changes: it updates the header or footer, animates
 * the scroll, then calls the pull-event and refresh listeners in that order. Subclasses supply the
 * content view and the two edge tests.
 */
package com.calverix.loveforhome.merchant.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calverix.loveforhome.merchant.R;

/**
 * A view that wraps a scrolling view (T) and refreshes when it is pulled: dragging down while
 * the view is at its start, or up while it is at its end, past the height of the header/footer
 * and letting go starts a refresh in that direction, as far as the Mode allows.
 * onRefreshComplete() slides the header/footer away again.
 *
 * The header sits above and the footer below the visible area (negative padding); a pull
 * scrolls this layout so that one of them comes into view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Height of the header and footer, and so the pull a refresh needs. */
	static final int LOADING_SIZE_DP = 60;
	/** The content moves by the finger's travel divided by this. */
	static final float FRICTION = 2.0f;
	/**
	 * Length of each slide to or from the refreshing position.
	 */
	static final int SCROLL_DURATION_MS = 200;

	/** Which directions may be pulled. Set in XML by the ptrMode attribute. */
	public enum Mode {
		/**
		 * attrValues are bit flags: BOTH is 3, the OR of start (1) and end (2), which the permits
		 * methods test.
		 */
		DISABLED(0), PULL_FROM_START(1), PULL_FROM_END(2), BOTH(3);

		final int attrValue;

		Mode(int attrValue) {
			this.attrValue = attrValue;
		}

		/**
		 * Values outside 0 to 3 fall back to PULL_FROM_START.
		 */
		static Mode fromAttrValue(int value) {
			for (Mode mode : values()) {
				if (mode.attrValue == value) {
					return mode;
				}
			}
			return PULL_FROM_START;
		}

		/**
		 * BOTH gives 3 & 1 = 1, so true; PULL_FROM_END gives 2 & 1 = 0, so false; DISABLED permits
		 * neither direction.
		 */
		boolean permitsPullFromStart() {
			return (attrValue & PULL_FROM_START.attrValue) != 0;
		}

		boolean permitsPullFromEnd() {
			return (attrValue & PULL_FROM_END.attrValue) != 0;
		}
	}

	public enum State {
		/** At rest, header and footer hidden. */
		RESET,
		/** Being pulled, not yet past the threshold. */
		PULL_TO_REFRESH,
		/** Pulled past the threshold: letting go refreshes. */
		RELEASE_TO_REFRESH,
		/** Refreshing until onRefreshComplete(). */
		REFRESHING
	}

	/** Hears a refresh, told apart by direction. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Hears each change of State, with the direction of the pull. */
	public interface OnPullEventListener<V extends View> {
		void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
	}

	/**
	 * Used when neither the XML nor the mode constructor sets a mode.
	 */
	private Mode mode = Mode.PULL_FROM_START;
	private State state = State.RESET;
	/** Direction of the current (or last) pull: PULL_FROM_START or PULL_FROM_END. */
	private Mode pullDirection = Mode.PULL_FROM_START;

	private T refreshableView;
	private FrameLayout refreshableViewWrapper;
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	/**
	 * Header and footer height in pixels: 60 dp times the screen density, e.g. 180 px at density
	 * 3.0.
	 */
	private int loadingSize;
	/**
	 * Smallest finger travel that counts as a drag, taken from the system configuration.
	 */
	private int touchSlop;

	/**
	 * Before a drag lastX/lastY hold the down position; during a drag lastY is the latest finger Y
	 * and initialY is the zero point of the pull.
	 */
	private float lastX, lastY, initialY;
	private boolean beingDragged;
	/**
	 * The running slide, cancelled whenever a new slide or a drag begins so two movements never
	 * compete for scrollY.
	 */
	private ValueAnimator scrollAnimator;

	private OnRefreshListener2<T> onRefreshListener2;
	private OnPullEventListener<T> onPullEventListener;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * The mode is assigned before init runs, and with attrs null no XML value can override it.
	 */
	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		loadingSize = Math.round(LOADING_SIZE_DP * getResources().getDisplayMetrics().density);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
			// Only an explicit ptrMode attribute replaces the current mode; without it the default
			// PULL_FROM_START stays.
			if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
				mode = Mode.fromAttrValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
			}
			// A TypedArray must be recycled once read.
			a.recycle();
		}

		// This runs inside the constructor, so a subclass's own fields are not yet initialised
		// when createRefreshableView is called.
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		headerLayout = new LoadingLayout(context, Mode.PULL_FROM_START);
		footerLayout = new LoadingLayout(context, Mode.PULL_FROM_END);

		addView(headerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, loadingSize));
		// Zero height with weight 1 gives the content whatever height the header and footer leave.
		addView(refreshableViewWrapper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, loadingSize));
		// Header and footer lie just outside the visible area until a pull scrolls them in.
		setPadding(0, -loadingSize, 0, -loadingSize);
	}

	/** Creates the wrapped scrolling view; called once, from the constructor. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the wrapped view is scrolled to its start, so a pull down may begin. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the wrapped view is scrolled to its end, so a pull up may begin. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	FrameLayout getRefreshableViewWrapper() {
		return refreshableViewWrapper;
	}

	/**
	 * The labels and image of the header (includeStart) and/or the footer (includeEnd).
	 */
	public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		// The layouts are chosen at call time; with both flags false the returned proxy changes
		// nothing.
		final java.util.List<LoadingLayout> layouts = new java.util.ArrayList<LoadingLayout>(2);
		if (includeStart) {
			layouts.add(headerLayout);
		}
		if (includeEnd) {
			layouts.add(footerLayout);
		}
		return new ILoadingLayout() {
			@Override
			public void setPullLabel(CharSequence pullLabel) {
				for (LoadingLayout layout : layouts) {
					layout.setPullLabel(pullLabel);
				}
			}

			@Override
			public void setRefreshingLabel(CharSequence refreshingLabel) {
				for (LoadingLayout layout : layouts) {
					layout.setRefreshingLabel(refreshingLabel);
				}
			}

			@Override
			public void setReleaseLabel(CharSequence releaseLabel) {
				for (LoadingLayout layout : layouts) {
					layout.setReleaseLabel(releaseLabel);
				}
			}

			@Override
			public void setLoadingDrawable(Drawable drawable) {
				for (LoadingLayout layout : layouts) {
					layout.setLoadingDrawable(drawable);
				}
			}
		};
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING;
	}

	/** Ends a refresh: the header/footer slides away and the view is at rest again. */
	public final void onRefreshComplete() {
		// Ignored unless refreshing, so a call during a drag does not reset the pull.
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public void setOnPullEventListener(OnPullEventListener<T> listener) {
		onPullEventListener = listener;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// A disabled view never intercepts, so the content receives every touch.
		if (mode == Mode.DISABLED) {
			return false;
		}
		int action = event.getActionMasked();
		// Up or cancel ends any tracked drag without claiming the event.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false;
			return false;
		}
		// Once a drag has begun, every later event is claimed without checking again.
		if (action != MotionEvent.ACTION_DOWN && beingDragged) {
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			lastX = event.getX();
			lastY = event.getY();
			// Each down starts a fresh candidate gesture.
			beingDragged = false;
		} else if (action == MotionEvent.ACTION_MOVE) {
			// A move is claimed only when startDragIfPulled sets beingDragged; once it is, the
			// child gets ACTION_CANCEL and the rest of the gesture comes to onTouchEvent.
			startDragIfPulled(event);
		}
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// During a refresh touches pass through, so the content still scrolls but cannot be pulled
		// again.
		if (mode == Mode.DISABLED || isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached only when no child took the touch (e.g. over the empty view).
			lastX = event.getX();
			lastY = event.getY();
			beingDragged = false;
			// The rest of the gesture is requested only when a pull could start from here.
			return isReadyForPullStart() || isReadyForPullEnd();
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged) {
				startDragIfPulled(event);
			} else {
				// Once dragging, only Y is tracked; sideways travel no longer matters.
				lastY = event.getY();
				pull();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged) {
				beingDragged = false;
				// With no refresh listener nobody would end the refresh, so the view just returns to rest.
				boolean refresh = state == State.RELEASE_TO_REFRESH && onRefreshListener2 != null;
				// RELEASE_TO_REFRESH with a listener starts the refresh; a release below the
				// threshold slides back to rest.
				setState(refresh ? State.REFRESHING : State.RESET);
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	/** Starts a pull when the finger has moved past the touch slop, mostly vertically, in a direction the mode and the view's position allow. */
	private void startDragIfPulled(MotionEvent event) {
		if (isRefreshing()) {
			return;
		}
		// Measured from the down position, because lastX and lastY are not updated before a drag
		// starts.
		float dy = event.getY() - lastY;
		float dx = event.getX() - lastX;
		// With a slop of 8: dy 10, dx 3 passes; dy 10, dx 12 is more sideways and is left to the
		// child; dy 8 is still within the slop.
		if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return;
		}
		// Down (dy > 0) is tried first; a move that fits no allowed direction is left alone and
		// checked again on the next move.
		if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
			pullDirection = Mode.PULL_FROM_START;
		} else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
			pullDirection = Mode.PULL_FROM_END;
		} else {
			return;
		}
		// The pull's zero point is where the slop was crossed, so the content does not jump by the
		// slop distance.
		initialY = lastY = event.getY();
		beingDragged = true;
		// Stops a running slide so it does not compete with the finger's scroll.
		if (scrollAnimator != null) {
			scrollAnimator.cancel();
		}
	}

	/** Moves the content with the finger and passes the threshold's state changes on. */
	private void pull() {
		// Pulling down 150 px makes initialY - lastY equal to -150, divided by friction 2 that is
		// -75, and a negative scrollY brings the header above into view.
		int value = Math.round((initialY - lastY) / FRICTION);
		LoadingLayout layout;
		if (pullDirection == Mode.PULL_FROM_START) {
			// Clamping at 0 keeps a pull down that reverses upward from scrolling the footer into
			// view; Math.max does the same for pulls up.
			value = Math.min(value, 0);
			layout = headerLayout;
		} else {
			value = Math.max(value, 0);
			layout = footerLayout;
		}
		scrollTo(0, value);
		int distance = Math.abs(value);
		// Fraction for the image: 75 px over a 180 px header is about 0.42, a turn of about 75
		// degrees.
		layout.onPull(distance / (float) loadingSize);
		// At zero travel the state is left as it is.
		if (distance == 0) {
			return;
		}
		// The state changes once per crossing of the threshold, so listeners hear one event per
		// crossing rather than one per move.
		if (distance < loadingSize && state != State.PULL_TO_REFRESH) {
			setState(State.PULL_TO_REFRESH);
		} else if (distance >= loadingSize && state != State.RELEASE_TO_REFRESH) {
			setState(State.RELEASE_TO_REFRESH);
		}
	}

	private void setState(State newState) {
		state = newState;
		// The layout for the current direction; RESET resets both instead, since either may be
		// showing.
		LoadingLayout layout = pullDirection == Mode.PULL_FROM_END ? footerLayout : headerLayout;
		if (newState == State.RESET) {
			headerLayout.setState(State.RESET);
			footerLayout.setState(State.RESET);
			// Slides back to scrollY 0, where the negative padding hides both header and footer.
			smoothScrollTo(0);
		} else {
			layout.setState(newState);
		}
		if (newState == State.REFRESHING) {
			// Keep the header/footer in view while refreshing.
			smoothScrollTo(pullDirection == Mode.PULL_FROM_END ? loadingSize : -loadingSize);
		}
		// The pull-event listener hears REFRESHING before the refresh listener is called.
		if (onPullEventListener != null) {
			onPullEventListener.onPullEvent(this, newState, pullDirection);
		}
		if (newState == State.REFRESHING) {
			callRefreshListener();
		}
	}

	/**
	 * Reached only with a refresh listener set, because onTouchEvent enters REFRESHING only when
	 * one exists.
	 */
	private void callRefreshListener() {
		if (pullDirection == Mode.PULL_FROM_END) {
			onRefreshListener2.onPullUpToRefresh(this);
		} else {
			onRefreshListener2.onPullDownToRefresh(this);
		}
	}

	private void smoothScrollTo(int y) {
		if (scrollAnimator != null) {
			scrollAnimator.cancel();
		}
		// Already at the target, so nothing is animated and the cancelled slide is not restarted.
		if (getScrollY() == y) {
			return;
		}
		// Starts from the current scroll, so a slide that interrupts another continues from where
		// that one stopped.
		scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
		scrollAnimator.setDuration(SCROLL_DURATION_MS);
		scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame sets scrollY directly; the Integer cast matches ofInt.
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		scrollAnimator.start();
	}
}
