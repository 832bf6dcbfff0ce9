/*
 * Custom view whose onDraw sweeps an arc in proportion to elapsed time over duration. A tick
 * runnable keeps it moving by redrawing every 100 ms while running is true.
 */
package com.sollero.local.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.sollero.local.util.DensityUtil;

/**
 * Play button that draws a ring over its background, filling clockwise from the top while a clip
 * plays: startProgress(ms) fills it in that many milliseconds, stopProgress() and reset() clear it.
 */
public class RoundProgressBar extends View {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF oval = new RectF();
	long startTime = 0;
	int duration = 0;
	boolean running = false;

	/**
	 * Reposts itself every 100 ms; clearing running or removing callbacks ends the chain.
	 */
	Runnable tick = new Runnable() {
		public void run() {
			if (running) {
				invalidate();
				postDelayed(this, 100);
			}
		}
	};

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(DensityUtil.dpToPx(context, 3));
		paint.setColor(Color.rgb(255, 140, 0));
	}

	public void startProgress(int durationMs) {
		duration = durationMs;
		startTime = SystemClock.uptimeMillis();
		running = true;
		// Removes a pending tick first so a restart does not leave two chains running at once.
		removeCallbacks(tick);
		post(tick);
	}

	public void stopProgress() {
		running = false;
		duration = 0;
		removeCallbacks(tick);
		invalidate();
	}

	public void reset() {
		stopProgress();
	}

	/**
	 * Share of the ring filled, 0 to 1.
	 */
	float getProgress() {
		if (duration <= 0) {
			return 0;
		}
		// Uptime since start over duration, capped at 1: 1500 ms into a 3000 ms run gives 0.5, a
		// 180 degree arc, and the ring then stays full until stopProgress.
		return Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float progress = getProgress();
		if (progress > 0) {
			// Insetting by half the stroke keeps the ring's outer edge inside the view bounds.
			float inset = paint.getStrokeWidth() / 2;
			oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
			// Starting at -90 degrees puts the start at the top, and a positive sweep runs
			// clockwise.
			canvas.drawArc(oval, -90, 360 * progress, false, paint);
		}
	}
}
