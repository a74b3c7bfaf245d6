/*
 * Draws a bitmap clipped to a rounded rectangle by filling a round rect with a BitmapShader of
 * that bitmap instead of drawing the bitmap directly.
 */
package com.tnkfactory.ad.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class RoundedDrawable extends BitmapDrawable {
   private BitmapShader shader;
   private Paint paint;
   private float radius;
   private RectF rect;

   public RoundedDrawable(Context ctx, Bitmap bitmap, float cornerRadius) {
      super(ctx.getResources(), bitmap);
      this.shader = new BitmapShader(this.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      Bitmap bm = this.getBitmap();
      this.paint = this.getPaint();
      this.paint.setAntiAlias(true);
      this.paint.setShader(this.shader);
      int w = bm.getWidth();
      int h = bm.getHeight();
      this.rect = new RectF(0.0F, 0.0F, w, h);
      // cornerRadius is a fraction of the shorter side: 0.5 on a 100 by 60 bitmap gives a 30-pixel
      // radius, which makes the short ends fully round.
      int shorterSide = w < h?w:h;
      this.radius = cornerRadius * shorterSide;
   }

   @Override
   public void draw(Canvas canvas) {
      // The rect keeps the bitmap's pixel size from construction. CLAMP tiling only affects areas
      // outside the bitmap, which this rect never reaches.
      canvas.drawRoundRect(this.rect, this.radius, this.radius, this.paint);
   }
}
