/*
 * Loads images with Glide, either plain from a resource or center-cropped with rounded corners or
 * into a circle, and skips views whose activity is finishing. A custom bitmap transformation does
 * the rounding, with the sign of its radius choosing the shape. Its id includes the radius, so
 * differently shaped results are cached apart.
 */
package com.user.model.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载（Glide）
 */
public class GlideUtils {

    // 显示本地图片
    public static void showImg(ImageView imageView, @DrawableRes int res) {
        if (usable(imageView)) {
            Glide.with(imageView.getContext()).load(res).dontAnimate().into(imageView);
        }
    }

    // 圆角图片
    public static void concerImg(ImageView imageView, @DrawableRes int placeholder, String url) {
        if (usable(imageView)) {
            Context context = imageView.getContext();
            // Four density-independent pixels, so 12 px at density 3.0.
            float radius = 4 * context.getResources().getDisplayMetrics().density;
            // CenterCrop runs first, so the rounding works on an already cropped bitmap; the
            // placeholder also stands in when the load fails.
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                    .transform(new CenterCrop(context), new RoundTransform(context, radius)).into(imageView);
        }
    }

    // 圆形图片
    public static void circleImg(ImageView imageView, @DrawableRes int placeholder, String url) {
        if (usable(imageView)) {
            Context context = imageView.getContext();
            // A radius of -1 selects the circle branch of RoundTransform.
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                    .transform(new CenterCrop(context), new RoundTransform(context, -1)).into(imageView);
        }
    }

    private static boolean usable(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Context context = imageView.getContext();
        // Only an activity context that is finishing blocks the load; any other context passes.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    // radius < 0：圆形
    private static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int w = source.getWidth();
            int h = source.getHeight();
            int size = Math.min(w, h);
            // The circle uses a square of the shorter side, so 300x200 becomes 200x200; the
            // rounded rectangle keeps the source size.
            int bw = radius < 0 ? size : w;
            int bh = radius < 0 ? size : h;
            // A pooled bitmap is reused when one fits and is cleared to transparent, since it may
            // still hold earlier pixels; otherwise a new one is allocated.
            Bitmap result = pool.get(bw, bh, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            } else {
                result.eraseColor(0);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            if (radius < 0) {
                Matrix m = new Matrix();
                // Shifts the source so its center lands in the square, so a 300x200 source moves
                // 50 px left and 0 px up.
                m.setTranslate(-(w - size) / 2f, -(h - size) / 2f);
                shader.setLocalMatrix(m);
            }
            paint.setShader(shader);
            Canvas canvas = new Canvas(result);
            if (radius < 0) {
                canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, bw, bh), radius, radius, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached results by this id, so it has to change whenever the output
            // changes, which here means with the radius.
            return "GlideUtils.RoundTransform" + radius;
        }
    }
}
