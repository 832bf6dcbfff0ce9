package com.dranero.escore.sdk.res;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The SDK's images are Java resources beside this class, looked up by file name.
 */
public class DrawableUtil {
    public static Drawable titleBackground = new ColorDrawable(Color.rgb(47, 127, 216));

    /**
     * A new BitmapDrawable each call, so views don't share one drawable's state.
     */
    public static Drawable getDrawable(String fileName) {
        InputStream in = DrawableUtil.class.getResourceAsStream(fileName);
        try {
            return new BitmapDrawable(Resources.getSystem(), BitmapFactory.decodeStream(in));
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }
}
