/*
 * Small bitmap and drawable helpers, built on the application context and the Universal Image
 * Loader singleton. Resources are decoded, scaled, converted from drawables, read from asset
 * entries or tinted. Images are loaded asynchronously into ImageView targets.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil
{

    /**
     * Shared display options: memory and disk caching, 16-bit ARGB_4444 pixels to save memory, and
     * corners rounded with radius 20.
     */
    static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_4444)
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
            .build();


    public static ColorStateList createColorStateList(int pressed, int selected, int defaultColor)
    {
        final int[] colors = new int[]{pressed, selected, defaultColor};
        final int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_selected};
        // States are matched in order and the first match wins. Pressed takes the first colour
        // even when the view is also selected. Selected and not pressed takes the second. Any
        // other unpressed state takes the default.
        states[2] = new int[]{-android.R.attr.state_pressed};
        return new ColorStateList(states, colors);
    }

    public static Bitmap decodeResource(int drawableId)
    {
        return BitmapFactory.decodeResource(AppContext.getContext().getResources(), drawableId);
    }

    /**
     * 根据所需图片的尺寸进行缩放
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight)
    {
        Bitmap newBitmap = null;
        if (bitmap != null)
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own, so aspect ratio is not kept. For example, 200x100
            // scaled to 100x100 gives factors 0.5 and 1.0.
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            matrix.postScale(scaleWidth, scaleHeight);
            // The final true turns on bilinear filtering for smoother results. A null input bitmap
            // returns null.
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                    matrix, true);
        }
        return newBitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        Bitmap bitmap = null;
        if (drawable != null)
        {
            // A drawable without an intrinsic size, such as a plain colour, is drawn as 1 x 1.
            int width = Math.max(drawable.getIntrinsicWidth(), 1);
            int height = Math.max(drawable.getIntrinsicHeight(), 1);
            // A drawable that is not fully opaque needs an alpha channel (ARGB_8888). Opaque ones
            // use the smaller RGB_565.
            bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static Bitmap decodeStream(InputStream inputStream)
    {
        Bitmap bitmap = null;
        if (inputStream != null)
        {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // The bounds flag is set and then cleared before decoding, so the whole image is
            // decoded, in RGB_565 with no alpha.
            op.inJustDecodeBounds = true;
            op.inPreferredConfig = Bitmap.Config.RGB_565;
            op.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(inputStream, null, op);
        }
        return bitmap;
    }

    public static Bitmap decodeAsset(String assetsPath, String assetsFileName)
    {
        Bitmap bitmap = null;
        // A null stream leaves the result null. The stream is closed after decoding, and a failure
        // to close is ignored.
        InputStream inputStream = JarUtils.getEntryStream(assetsPath, assetsFileName);
        if (inputStream != null)
        {
            bitmap = decodeStream(inputStream);
            try
            {
                inputStream.close();
            } catch (IOException e)
            {
            }
        }
        return bitmap;
    }

    /**
     * 给指定drawable设置颜色
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            final Drawable wrappedDrawable = drawable.mutate();
            wrappedDrawable.setTintList(colors);
            return wrappedDrawable;
        } else
        {
            // Before Lollipop, DrawableCompat wraps the drawable so the tint list can still be
            // applied. Callers must use the returned drawable, not the original.
            final Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTintList(wrappedDrawable, colors);
            return wrappedDrawable;
        }
    }

    public static ImageView displayImage(int drawableId, ImageView imageView)
    {
        ImageLoader.getInstance().displayImage("drawable://" + drawableId, imageView);
        return imageView;
    }

    public static ImageView displayImage(String url, ImageView imageView)
    {
        ImageLoader.getInstance().displayImage(url, imageView);
        return imageView;
    }

    public static Drawable getDrawable(int drawableId)
    {
        // Resolves through the application context, so the activity theme is not applied to themed
        // attributes.
        return AppContext.getContext().getResources().getDrawable(drawableId);
    }

}
