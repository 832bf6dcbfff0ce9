/*
 * Static helpers that resize a view or set its left margin by editing the view's existing layout
 * params and assigning them back, so the change is applied. The screen-based methods take element
 * 0 of ScreenUtil.getScreenSize, divide it by stand, multiply by target and add any offset.
 */
package com.sollero.local.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class LayoutUtils {
	public static void setWidthByScreen(Activity activity, View view,
			int stand, int target) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// The integer division comes first. With element 0 at 1080, stand 7 and target 2, 1080/7
		// is 154, giving 308 rather than 308.57. A stand of 0 throws ArithmeticException.
		params.width = (ScreenUtil.getScreenSize(activity)[0] / stand) * target;
		view.setLayoutParams(params);
	}

	public static void setHeightByScreen(Activity activity, View view,
			int stand, int target, int offset) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = (ScreenUtil.getScreenSize(activity)[0] / stand) * target
				+ offset;
		view.setLayoutParams(params);
	}

	public static void setWidth(View view, int width) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		view.setLayoutParams(params);
	}

	/**
	 * 将控件的宽高等设定为按照屏幕宽度而定的比例（+偏移量）
	 */
	public static void setSizeByScreen(Activity activity, View view,
			int stand, int target, int offset) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (ScreenUtil.getScreenSize(activity)[0] / stand) * target
				+ offset;
		params.height = (ScreenUtil.getScreenSize(activity)[0] / stand) * target
				+ offset;
		view.setLayoutParams(params);
	}
	
	
	
	public static void setWidthByScreenOffset(Activity activity, View view,
			int stand, int target, int offset) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (ScreenUtil.getScreenSize(activity)[0] / stand) * target
				+ offset;
		view.setLayoutParams(params);
	}

	public static void setLeftMargin(View view, int margin) {
		// The view's params must be MarginLayoutParams, or this cast throws ClassCastException.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.leftMargin = margin;
		view.setLayoutParams(params);
	}
}
