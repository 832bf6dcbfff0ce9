/*
 * Custom picker that draws adapter text in rows centered on currentItem, shifted by the unfinished
 * part of a drag. Touch moves add up in dragOffset, and each whole row height of it becomes a
 * setCurrentItem call, which notifies listeners and redraws. Lifting the finger snaps the offset
 * back to 0.
 */
package com.sollero.local.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sollero.local.listener.OnWheelChangedListener;
import com.sollero.local.util.DensityUtil;
import com.sollero.local.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: shows visibleItems rows of its adapter around the current item, which sits in
 * the middle row. Dragging moves the current item one row per row height, and each change is
 * reported to the changing listeners.
 */
public class WheelView extends View {
	WheelAdapter adapter;
	int currentItem = 0;
	int visibleItems = 5;
	int itemHeight;
	float lastY;
	/**
	 * Pixels dragged that have not yet added up to a whole row; every drawn row is shifted by it.
	 */
	float dragOffset = 0;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemHeight = DensityUtil.dpToPx(context, 36);
		paint.setTextSize(DensityUtil.dpToPx(context, 18));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Ignored without items, or when index is outside them or already current.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for exactly visibleItems rows, e.g. 5 rows of 36dp make 180dp, within what the
		// parent allows.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		float centerY = getHeight() / 2f + dragOffset;
		// One extra row above and below the visible ones, e.g. -3..3 for 5 items, so rows sliding
		// in during a drag are drawn; a row is skipped when the adapter gives null for its index.
		for (int row = -visibleItems / 2 - 1; row <= visibleItems / 2 + 1; row++) {
			String text = adapter.getItem(currentItem + row);
			if (text == null) {
				continue;
			}
			paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
			// ascent is negative, so subtracting half of ascent plus descent centers the glyphs on
			// the row's middle.
			float baseline = centerY + row * itemHeight - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(text, getWidth() / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			// Each full row dragged down moves to the previous item, each row up to the next.
			int rows = (int) (dragOffset / itemHeight);
			// The int cast truncates toward zero: with 54 px rows, 60 px down gives 1 row and -60
			// px gives -1.
			if (rows != 0) {
				int target = Math.max(0, Math.min(adapter == null ? 0 : adapter.getItemsCount() - 1,
						currentItem - rows));
				setCurrentItem(target);
				// Only whole rows are taken off, so 60 px leaves 6 px; this happens even at either
				// end, where the clamped target does not change.
				dragOffset -= rows * itemHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing drops the leftover offset so the current item snaps back to the middle.
			dragOffset = 0;
			invalidate();
			break;
		}
		// Consuming every event, DOWN included, is what brings the later MOVE and UP events here.
		return true;
	}
}
