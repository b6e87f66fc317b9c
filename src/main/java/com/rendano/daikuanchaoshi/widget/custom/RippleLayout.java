/*
 * Layout that reveals its children through a growing circular clip. radiusAnimator drives the
 * "animValue" property by reflection into setAnimValue, which scales maxRadius by the animated
 * fraction and redraws. drawChild clips each child to that circle only while the animator's start
 * and end callbacks mark it as running. A layout pass must happen before the animation starts,
 * because only onLayout sets the centre and maxRadius; with maxRadius still 0 every radius is 0.
 * Callers start the effect through getRadiusAnimator and can learn of its end through an
 * AnimationCompleteListener.
 */
package com.rendano.daikuanchaoshi.widget.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.rendano.daikuanchaoshi.R;

/**
 * description: 波纹效果布局
 */
public class RippleLayout extends LinearLayout {

    // radius of ripple (default is 0, so must be animated to show ripple)
    private float radius = 0f;

    // max radius the ripple will animate to
    private float maxRadius = 0f;

    // radius animator animates between startRatio and endRatio, as fractions of maxRadius
    private ObjectAnimator radiusAnimator;

    /**
     * Set only between the animator's start and end callbacks; while false, children draw
     * unclipped, so the whole layout is visible before the start and after the end.
     */
    private boolean animating = false;

    /**
     * Reused on every draw instead of being allocated per child.
     */
    private Path clipPath;

    /**
     * Both coordinates at -1 mean no offset was given and the midpoint is still to be computed.
     */
    private int centerX = -1;

    private int centerY = -1;

    /**
     * 开始动画的百分比
     */
    private float startRatio = 0.0f;


    /**
     * 结束动画的百分比
     */
    private float endRatio = 1.0f;


    /**
     * 完成动画的时间
     */
    private int duration = 300;

    /**
     * 动画的执行的起始点; 0xffffffff (as in XML without offsets) is none, which keeps the center
     */
    private int anchor = 0xffffffff;
    /**
     * Layout size, refreshed in onLayout before updateCenter reads it for the right and bottom
     * anchors.
     */
    private int width = 0;
    private int height = 0;

    //landscape horizontal direction offset (x axis)
    private float offsetX = 0;

    //landscape vertical direction offset (y axis)
    private float offsetY = 0;

    public RippleLayout(Context context) {
        super(context);

        // Without attributes the defaults hold: 300 ms, ratios 0 to 1, and a centre at the
        // midpoint of the first layout.
        initFromAttributes(null);

    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        //支持TypedArray，手动添加几个属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleLayout);
        initFromAttributes(a);

    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //支持TypedArray，手动添加几个属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleLayout, defStyleAttr, 0);
        initFromAttributes(a);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleLayout, defStyleAttr, defStyleRes);
        initFromAttributes(a);

    }

    private void updateCenter(int l, int t, int r, int b) {

        //centerX and centerY are not defined
        if (centerX == -1 && centerY == -1) {
            //根据4个坐标得到的宽高，得到中心点
            centerX = (r - l) / 2;
            centerY = (b - t) / 2;
            return;
        }


        // Offsets count inward from the chosen corner, e.g. offsets 20 and 30 with anchor 3 on a
        // 200x100 layout give a centre of (180, 70); any other anchor value leaves the centre
        // unchanged.
        switch (anchor) {
            case 0x0:
                //左上角
                centerX = (int) offsetX;
                centerY = (int) offsetY;
                break;

            case 0x1:
                //右上角
                centerX = (int) (width - offsetX);
                centerY = (int) offsetY;
                break;

            case 0x2:
                //左下角
                centerX = (int) offsetX;
                centerY = (int) (height - offsetY);
                break;

            case 0x3:
                //右下角
                centerX = (int) (width - offsetX);
                centerY = (int) (height - offsetY);
                break;

        }

    }

    private void initFromAttributes(TypedArray a) {

        clipPath = new Path();

        if (a != null) {

            // Offsets are truncated to whole pixels and default to -1, the not-set value that
            // updateCenter checks.
            offsetX = (int) a.getDimension(0, -1);
            offsetY = (int) a.getDimension(1, -1);
            duration = a.getInteger(2, duration);
            startRatio = a.getFloat(3, startRatio);
            endRatio = a.getFloat(4, endRatio);
            // Without an anchor attribute, a positive offset selects the top-left corner;
            // otherwise -1 keeps the centred ripple.
            anchor = a.getInt(5, (offsetX > 0 || offsetY > 0) ? 0x0 : 0xffffffff);
            centerX = (int) offsetX;
            centerY = (int) offsetY;
            a.recycle();
        }

        /*
        运行时，把几个view的属性作为参数传入，以实现动画的效果
         */
        radiusAnimator = ObjectAnimator.ofFloat(this, "animValue", startRatio, endRatio)
                .setDuration(duration);
        radiusAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Cancel and repeat need no handling here: a cancelled animator still calls
        // onAnimationEnd, which clears the flag and notifies the listener.
        radiusAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (completeListener != null) {
                    completeListener.onAnimationComplete();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private float computeMaxRadius(int l, int t, int r, int b) {

        //两点间 x 轴的距离
        float deltaX = Math.max(Math.abs(centerX - l), Math.abs(centerX - r));
        float deltaY = Math.max(Math.abs(centerY - t), Math.abs(centerY - b));

        //最远点距离中心点的距离。
        return (float) Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2));

    }


    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {

        if (animating) {
            // Saving and restoring around each child keeps one child's clip from carrying over to
            // the next; the layout's own background is drawn outside drawChild and is never
            // clipped.
            int state = canvas.save();

            //按当前半径裁剪出圆形区域
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);

            canvas.clipPath(clipPath);
            boolean result = super.drawChild(canvas, child, drawingTime);

            //恢复镜头
            canvas.restoreToCount(state);

            return result;
        } else {
            return super.drawChild(canvas, child, drawingTime);
        }

    }

    /**
     * Exposes the single animator so callers can start, cancel or retune it; its ratios and
     * duration were fixed at construction.
     */
    public ObjectAnimator getRadiusAnimator() {
        return radiusAnimator;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        width = r - l;
        height = b - t;

        //updateCenter logic gets called every layout pass
        updateCenter(l, t, r, b);

        // The center is local to this view, so the corners are too.
        maxRadius = computeMaxRadius(0, 0, width, height);

        super.onLayout(changed, l, t, r, b);
    }


    // called by radiusAnimator through the "animValue" property
    public void setAnimValue(float animValue) {
        // With maxRadius 158.1, an animated value of 0.5 gives a radius of about 79; invalidate
        // makes drawChild clip with the new radius.
        radius = maxRadius * animValue;
        invalidate();
    }


    //------------------------------------------------------------------------------------------------------------------
    // Animation Complete Listener
    //------------------------------------------------------------------------------------------------------------------

    private AnimationCompleteListener completeListener;

    /**
     * Call to set a {@link AnimationCompleteListener} that will be invoked when the ripple animation ends.
     *
     * @param completeListener {@link AnimationCompleteListener}
     */
    public void setAnimationCompleteListener(AnimationCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Implemented by callers that need to act once the ripple has finished, which includes a
     * cancelled run because cancelling still ends the animator.
     */
    public interface AnimationCompleteListener {
        //called when an animation finishes.
        void onAnimationComplete();
    }

}
