/*
 * Text view that puts icons on its left, top and right sides, reading them from styled attributes
 * and rescaling each to a configured icon size. The constructor loads the attributes and calls
 * updateDrawables, which converts each drawable to a bitmap, rescales it through toDrawable and
 * installs it. The fluent setters only store values, so a caller must call updateDrawables
 * afterwards for a change to appear. With the arrow flag set, the right side holds a fixed arrow
 * image and the top icon is not shown.
 */
package com.rendano.daikuanchaoshi.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.util.common.BitmapUtil;

/**
 * <p>自定义textview显示图标</p>
 */

public class RichTextView extends AppCompatTextView {
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Drawable topDrawable;

    private boolean showArrow;

    private int iconWidth;
    private int iconHeight;
    private int drawablePadding;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Returns null for a null bitmap, leaving that side empty; otherwise it scales to the
     * AutoUtils-converted icon size. It also resets the compound padding as a side effect, so
     * every icon conversion reapplies the converted padding.
     */
    private Drawable toDrawable(Bitmap bitmap) {
        if (bitmap == null) return null;

        int mIconWidth = com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(iconWidth);
        int mIconHeight = com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(iconHeight);
        int mDrawablePadding = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSizeBigger(drawablePadding);

        //建造bitmap的drawable
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), BitmapUtil.scaleBitmap(bitmap, mIconWidth, mIconHeight));
        //这里作用是将图片与文字的间距设置为标准下的间距
        setCompoundDrawablePadding(mDrawablePadding);

        return bitmapDrawable;
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RichTextView);
        iconWidth = array.getDimensionPixelSize(6, 0);
        iconHeight = array.getDimensionPixelSize(4, 0);
        drawablePadding = array.getDimensionPixelSize(5, 0);

        leftDrawable = array.getDrawable(0);
        rightDrawable = array.getDrawable(1);
        topDrawable = array.getDrawable(2);
        showArrow = array.getBoolean(7, false);

        array.recycle();

        if (showArrow) {
            Bitmap rightIcon = BitmapUtil.decodeResource(R.drawable.img_more_arrow);
            // The arrow is scaled to 21x35 pixels here and never passes through toDrawable, so
            // iconWidth and iconHeight do not apply to it; if decoding fails, the attribute
            // drawable stays on the right.
            if (rightIcon != null)
                rightDrawable = new BitmapDrawable(getResources(), BitmapUtil.scaleBitmap(rightIcon, 21, 35));
        }
        updateDrawables();
    }

    /**
     * Stored in raw units and converted by AutoUtils only when updateDrawables runs.
     */
    public RichTextView setIconWidth(int mIconWidth) {
        iconWidth = mIconWidth;
        return this;
    }

    public RichTextView setIconHeight(int mIconHeight) {
        iconHeight = mIconHeight;
        return this;
    }


    public RichTextView setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        return this;
    }

    public RichTextView setTopDrawable(Drawable topDrawable) {
        this.topDrawable = topDrawable;
        return this;
    }

    /**
     * 按照指定的位置显示图标
     */
    public void updateDrawables() {
        // Intrinsic bounds take the scaled bitmap's size, which is why rescaling controls the
        // shown icon size. In arrow mode rightDrawable is used as stored, so one set through
        // setRightDrawable is not rescaled; the bottom side is always empty.
        if (showArrow)
            setCompoundDrawablesWithIntrinsicBounds(
                    toDrawable(
                            BitmapUtil.drawableToBitmap(
                                    leftDrawable)), null,
                    rightDrawable, null);
        else
            setCompoundDrawablesWithIntrinsicBounds(
                    toDrawable(
                            BitmapUtil.drawableToBitmap(
                                    leftDrawable)),
                    toDrawable(
                            BitmapUtil.drawableToBitmap(
                                    topDrawable)),
                    toDrawable(
                            BitmapUtil.drawableToBitmap(
                                    rightDrawable)),
                    null);
    }
}
