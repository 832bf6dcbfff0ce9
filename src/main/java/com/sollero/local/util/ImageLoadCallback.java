/*
 * Receives a loaded drawable along with the id it was requested under.
 */
package com.sollero.local.util;

import android.graphics.drawable.Drawable;

//图片缓存模块
/**
 * 图片获取后的回调接口
 */ 
public interface ImageLoadCallback {  
    public void onDrawableLoaded(Drawable drawable, String id);  
}
