/*
 * Crops a bitmap to a centered circle in a new square ARGB_8888 bitmap whose side is the shorter
 * source edge.
 */
package com.sollero.local.util.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageUtils {
	public static Bitmap circleCrop(Bitmap bitmap) {
	    int width = bitmap.getWidth();
	    int height = bitmap.getHeight();

	    float r;
	    float left;
	    float top;
	    float right;
	    float bottom;
	    float dx;
	    float dy;
	    // Picks the centered square from the source. For a 100x60 bitmap, r = 30, left =
	    // (100-60)/2 = 20, right = 80 and bottom = 60, so dx = dy = 60. The halvings are integer
	    // divisions, so an odd edge of 61 gives r = 30.
	    if (width <= height) {
	        r = width / 2;
	        left = 0.0f;
	        top = (height - width) / 2;
	        right = width;
	        bottom = width + top;
	        dx = right - left;
	        dy = bottom - top;
	    } else {
	        r = height / 2;
	        top = 0.0f;
	        left = (width - height) / 2;
	        right = height + left;
	        bottom = height;
	        dx = right - left;
	        dy = bottom - top;
	    }
	    Bitmap output = Bitmap.createBitmap((int)dx, (int)dy, 
	            Bitmap.Config.ARGB_8888);
	    final Canvas canvas = new Canvas(output);
	    final Paint paint = new Paint();
	    
	    final Rect rect1 = new Rect((int)left, (int)top, (int)right, (int)bottom);
	    final Rect rect2 = new Rect(0, 0, (int)dx, (int)dy);
	    final RectF rectF = new RectF(rect2);
	    paint.setAntiAlias(true);
	    paint.setColor(Color.WHITE);
	    // A rounded rectangle whose corner radius is half the side is a circle. SRC_IN then keeps
	    // source pixels only where that circle was painted, which leaves the corners transparent.
	    canvas.drawRoundRect(rectF, r, r, paint);
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect1, rect2, paint);
	    return output;
	}
}
