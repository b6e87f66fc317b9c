/*
 * Clips its children to a rounded rectangle or a circle and can draw a border along that outline.
 * The constructor reads the radii, circle flag and stroke from styled attributes. onSizeChanged
 * turns them into a mask path and a border path sized to the padded bounds. dispatchDraw then
 * draws the children into an offscreen layer, strokes the border and masks the layer, so the
 * outline follows size changes only.
 */
package com.rendano.daikuanchaoshi.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import com.rendano.daikuanchaoshi.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Description: 实现某些独特效果的RelativeLayout
 * 1. 圆角边框
 * 2. 边框色
 */
public class RcRelativeLayout extends AutoRelativeLayout {

    /**
     * 圆角半径
     */
    private float[] cornerRadii;

    /**
     * 是否圆形。默认是false
     */
    private boolean circle = false;

    /**
     * 边框色
     */
    private  int strokeColor ;

    /**
     * 边框大小
     */
    private  int strokeWidth ;

    /**
     * Outline the border is stroked along; it matches the mask outline so the border sits exactly
     * on the clip edge.
     */
    private Path strokePath;

    /**
     * 遮罩的剪切路径
     */
    private Path maskPath;

    private Paint paint;
    private Region region;


    public RcRelativeLayout(Context context) {
        this(context, null);
    }

    public RcRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RcRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RcRelativeLayout);
        circle = array.getBoolean(0, false);
        strokeColor = array.getColor(6, Color.WHITE);
        strokeWidth = array.getDimensionPixelSize(7, 0);

        int topRadius = array.getDimensionPixelSize(1, 0);
        // Each corner falls back to the shared radius at index 1, so setting only that radius to
        // 10px rounds all four corners by 10px, and overriding one corner changes only that
        // corner.
        int topLeftRadius = array.getDimensionPixelSize(2, topRadius);
        int topRightRadius = array.getDimensionPixelSize(3, topRadius);
        int bottomLeftRadius = array.getDimensionPixelSize(4, topRadius);
        int bottomRightRadius = array.getDimensionPixelSize(5, topRadius);
        array.recycle();

        // Eight entries as x/y radius pairs in the order addRoundRect reads them: top-left,
        // top-right, bottom-right, bottom-left.
        cornerRadii = new float[8];
        cornerRadii[0] = topLeftRadius;
        cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = topRightRadius;
        cornerRadii[3] = topRightRadius;
        cornerRadii[4] = bottomRightRadius;
        cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = bottomLeftRadius;
        cornerRadii[7] = bottomLeftRadius;

        maskPath = new Path();
        strokePath = new Path();
        region = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        //创建一个与该view相同大小的bitmap层。默认透明
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        //画边框
        if (strokeWidth > 0) {
            paint.setXfermode(null);
            // The stroke is centred on the path and the mask later removes its outer half, so
            // doubling it leaves the requested width visible: a 4px border is drawn 8px wide and
            // shows 4px inside the edge.
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(strokePath, paint);
        }


        //模式DST_IN：取两层绘制交集
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Fill style with zero width makes the mask cover the whole interior of maskPath rather
        // than only its outline.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(maskPath, paint);
        // Restoring composites the masked layer onto the canvas; masking directly on the canvas
        // would also erase whatever lies beneath this view.
        canvas.restore();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //通过 paddingLeft 等属性，来控制遮罩区域的大小。
        RectF rect = new RectF();
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = w - getPaddingRight();
        rect.bottom = h - getPaddingBottom();

        maskPath.reset();
        strokePath.reset();

        //Path.FillType.INVERSE_EVEN_ODD 这里设置反转 compute 模式
        if (circle) {
            // Radius is half the shorter padded side, e.g. a 200x100 view without padding gives
            // radius 50 centred at (100, 50); the centre comes from the full view size, not the
            // padded rectangle.
            float radius = rect.width() >= rect.height() ? rect.height() / 2 : rect.width() / 2;
            PointF center = new PointF(w / 2, h / 2);
            // Even-odd over the rectangle plus the circle inside it gives the circle interior two
            // crossings, and inverting the fill type turns that interior into filled mask area.
            maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            maskPath.addRect(rect, Path.Direction.CW);
            maskPath.addCircle(center.x, center.y, radius, Path.Direction.CW);

            strokePath.addCircle(center.x, center.y, radius, Path.Direction.CW);
        } else {
            maskPath.setFillType(Path.FillType.EVEN_ODD);
            maskPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
            strokePath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        }

        Region r = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        region.setPath(strokePath, r);


    }


}
