/*
 * Draws a vertical picker whose items come from an ArrayWheelAdapter; its state is currentItem
 * plus a pixel scrollOffset. onTouchEvent passes drags to turnBy, which moves the offset and steps
 * currentItem, notifying listeners, each time the offset passes half a row. A tap with no drag
 * jumps to the tapped row through setCurrentItem. On release, settle animates the leftover offset
 * back to zero. onDraw places the rows around the middle line from currentItem and scrollOffset,
 * and onMeasure sizes the view from the widest text and visibleItems.
 */
package com.calverix.loveforhome.merchant.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.calverix.loveforhome.merchant.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The item in the middle row is the current item. Dragging turns
 * the wheel one item per row height the finger travels; letting go settles the nearest item in
 * the middle. Tapping an item above or below the middle turns it to the middle.
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final float TEXT_SIZE_SP = 18f;
	/**
	 * How long the slide back to the middle takes after release.
	 */
	private static final int SETTLE_DURATION_MS = 150;

	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	/**
	 * The index of the middle item, starting at 0; setCurrentItem and turnBy change it only to
	 * indexes inside the adapter's range.
	 */
	private int currentItem;
	private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * 2.2 times the text size. 18 sp at a scale of 2 gives 36 px text and 79.2 px rows.
	 */
	private final float itemHeight;
	/**
	 * Finger travel in pixels below which a touch still counts as a tap.
	 */
	private final int touchSlop;

	/** Offset of the items from their rest position, in pixels; positive moves them down. */
	private float scrollOffset;
	/**
	 * downY is where the touch began, used for the tap test. lastY is the last position applied,
	 * so each move turns the wheel only by the new distance.
	 */
	private float downY, lastY;
	private boolean dragging;
	private ValueAnimator settleAnimator;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
				getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		itemHeight = textPaint.getTextSize() * 2.2f;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		// Clears any part-turn left over from the earlier items.
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	/** Number of rows shown; sets the wheel's height. */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Puts the item at index in the middle; listeners hear it only if it changes the current item. */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Clamps to the item range: with 10 items, 12 becomes 9 and -3 becomes 0.
		index = Math.max(0, Math.min(index, count - 1));
		// Resets the offset so the new item sits exactly in the middle row.
		scrollOffset = 0;
		changeCurrentItem(index);
		invalidate();
	}

	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/**
	 * Listeners are told only here, so they hear nothing when the index stays the same.
	 */
	private void changeCurrentItem(int index) {
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (WheelChangeListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float widest = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			CharSequence text = adapter.getItemText(i);
			widest = Math.max(widest, textPaint.measureText(text, 0, text.length()));
		}
		// Adds one row height of horizontal room around the widest text.
		int width = (int) Math.ceil(widest + itemHeight) + getPaddingLeft() + getPaddingRight();
		int height = (int) Math.ceil(visibleItems * itemHeight) + getPaddingTop() + getPaddingBottom();
		// resolveSize lets an EXACTLY spec, or a smaller AT_MOST spec, from the parent override
		// these sizes.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		// Two lines one row apart frame the middle row.
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

		// Draws one row more than half the visible count on each side, so rows sliding in at the
		// edges appear. With 5 visible, half is 3, and indexes currentItem - 3 to currentItem + 3
		// are drawn.
		int half = visibleItems / 2 + 1;
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		// Shifts the baseline so the glyphs are centred on y; ascent is negative, so this comes
		// out positive.
		float baseline = -(metrics.ascent + metrics.descent) / 2;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getItemsCount()) {
				continue;
			}
			CharSequence text = adapter.getItemText(index);
			float y = centerY + i * itemHeight + scrollOffset;
			// Fades rows with distance from the middle. With half 3 and 79.2 px rows, a row two
			// away has distance 2/3 and alpha 255 × (1 − 0.7 × 2/3) ≈ 136.
			float distance = Math.min(1f, Math.abs(y - centerY) / (half * itemHeight));
			// setAlpha must come after setColor, because setColor replaces the alpha as well.
			textPaint.setColor(i == 0 ? Color.BLACK : Color.DKGRAY);
			textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
			canvas.drawText(text, 0, text.length(), centerX, y + baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false declines the gesture, so a disabled or empty wheel passes touches on.
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a running settle, so the finger takes over from the offset where the animation
			// left it.
			if (settleAnimator != null) {
				settleAnimator.cancel();
			}
			downY = lastY = event.getY();
			dragging = false;
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			// A drag begins only once travel exceeds touchSlop; smaller moves still count as a
			// tap.
			if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				turnBy(event.getY() - lastY);
				lastY = event.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				// A tap: bring the tapped row to the middle.
				float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
				// The number of rows between the tap and the middle. With 79.2 px rows, a tap 170
				// px below centre rounds 2.15 to 2 and moves two items down the list.
				int rows = Math.round((event.getY() - centerY) / itemHeight);
				if (rows != 0) {
					setCurrentItem(currentItem + rows);
				}
			}
			// Runs for taps as well, clearing dragging and any leftover offset.
			settle();
			return true;
		case MotionEvent.ACTION_CANCEL:
			// Cancel settles like a release but is never treated as a tap.
			settle();
			return true;
		default:
			return false;
		}
	}

	/** Moves the items by dy pixels, changing the current item each time one passes the middle. */
	private void turnBy(float dy) {
		scrollOffset += dy;
		int count = getItemsCount();
		// Each time the offset passes half a row, the wheel steps to the neighbouring item and
		// pulls the offset back one row. With 79.2 px rows, offset 50 becomes -29.2 and the item
		// above becomes current.
		while (scrollOffset > itemHeight / 2 && currentItem > 0) {
			scrollOffset -= itemHeight;
			changeCurrentItem(currentItem - 1);
		}
		// The same step for upward drags, stopping at the last item.
		while (scrollOffset < -itemHeight / 2 && currentItem < count - 1) {
			scrollOffset += itemHeight;
			changeCurrentItem(currentItem + 1);
		}
		// No further than half a row past either end.
		scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
		invalidate();
	}

	/** Slides the current item back to the middle. */
	private void settle() {
		dragging = false;
		// There is nothing to animate when the row is already aligned.
		if (scrollOffset == 0) {
			return;
		}
		// Animates the offset to 0 without touching currentItem, since turnBy has already chosen
		// the item nearest the middle.
		settleAnimator = ValueAnimator.ofFloat(scrollOffset, 0f);
		settleAnimator.setDuration(SETTLE_DURATION_MS);
		settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollOffset = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		settleAnimator.start();
	}
}
