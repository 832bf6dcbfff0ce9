/*
 * Multiplies before dividing: scale(200, 100, 50) returns 25; oldSize 0 throws
 * ArithmeticException.
 */
package com.sollero.local.util;

/**
 * 获取图片的参数
 */
public class ImageSizeUtil {
	public static int scale(int oldSize,int newSize,int oldValue){
		return (oldValue*newSize)/oldSize;
	}
}
