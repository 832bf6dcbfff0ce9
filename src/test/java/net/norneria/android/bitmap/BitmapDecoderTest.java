/*
 * Checks that BitmapDecoder.decodeBitmap turns base64 PNG text into a bitmap of the expected 4 by
 * 12 size, and that it returns null for text that is not valid base64. It runs with the plain
 * android.app.Application class in place of an application class from a manifest.
 */
package net.norneria.android.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BitmapDecoderTest {

    @Test
    public void decodesABase64ImageAndGivesNullForBadText() {
        Bitmap bitmap = BitmapDecoder.decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAMCAYAAABFohwTAAAAD0lEQVR42mP4jwYYhq4AADjAv0HKpQN7AAAAAElFTkSuQmCC");
        assertEquals(4, bitmap.getWidth());
        assertEquals(12, bitmap.getHeight());
        assertNull(BitmapDecoder.decodeBitmap("not base64!"));
    }
}
