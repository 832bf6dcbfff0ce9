/*
 * TextView that paints a filled triangle at its top-left corner, under its text, in the color
 * given by setcolor. The color defaults to 0, which Android treats as fully transparent.
 */
package com.sollero.local.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sollero.local.util.DensityUtil;

public class SanjiaoView extends TextView {
	Paint paint;
	Canvas canvas;
	int color;
	int right;
	Context context;

	public SanjiaoView(Context context) {
		super(context);
		this.context = context;

	}

	public SanjiaoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public SanjiaoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

	}

	@Override
	protected void onDraw(Canvas canvas) {

		this.canvas = canvas;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);

		Path golgate = new Path();
		// The corners are (0,0), (40 dp,0) and (21 dp,24 dp), so the triangle points down, and its
		// size does not follow the view's size.
		golgate.moveTo(0, 0);
		golgate.lineTo(DensityUtil.dpToPx(context, 40), 0);
		golgate.lineTo(DensityUtil.dpToPx(context, 21), DensityUtil.dpToPx(context, 24));
		golgate.close();
		canvas.drawPath(golgate, paint);
		// The triangle is drawn before super, so the text appears on top of it.
		super.onDraw(canvas);
	}

	public void setcolor(int color) {
		this.color = color;

	}

	public void setright(int right) {
		this.right = right;
	}

}
