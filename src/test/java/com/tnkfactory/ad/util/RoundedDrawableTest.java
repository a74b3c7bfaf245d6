/*
 * Renders a solid red 100x60 bitmap through RoundedDrawable onto an empty bitmap, then reads
 * pixels to check that corners are cleared and edges away from the corners stay red.
 */
package com.tnkfactory.ad.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedDrawableTest {
    @Test
    public void cornersAreClearedByAFractionOfTheShorterSide() {
        Bitmap source = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap target = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);

        // 0.25 of the 60-pixel side: a 15-pixel radius
        new RoundedDrawable(RuntimeEnvironment.getApplication(), source, 0.25f).draw(new Canvas(target));

        assertEquals(Color.TRANSPARENT, target.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, target.getPixel(99, 59));
        // (3,3) lies outside the 15-pixel arc centred at (15,15): its distance is sqrt(12²+12²),
        // about 16.97. (15,0) is where the top edge's straight run begins.
        assertEquals(Color.TRANSPARENT, target.getPixel(3, 3));
        assertEquals(Color.RED, target.getPixel(50, 30));
        assertEquals(Color.RED, target.getPixel(15, 0));
        assertEquals(Color.RED, target.getPixel(0, 30));
    }
}
