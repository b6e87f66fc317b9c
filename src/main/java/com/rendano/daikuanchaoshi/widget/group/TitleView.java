/*
 * Title bar built from an inflated layout with a back button, title text, right text button and
 * share icon. The constructor reads the XML attributes into fields, inflates the layout and looks
 * up its children. applyState then pushes those fields into the views, so initViews must come
 * before applyState. Public setters change single views afterwards. setOnTitleClickListener
 * attaches clicks only to the views that are visible when it is called.
 */
package com.rendano.daikuanchaoshi.widget.group;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.util.common.BitmapUtil;
import com.rendano.daikuanchaoshi.util.common.StatusBarTintUtils;
import com.rendano.daikuanchaoshi.widget.custom.RichTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * TitleView 标题栏
 */

@SuppressWarnings("deprecation")
public class TitleView extends LinearLayout {
    private ImageView backView,shareView;
    private RichTextView rightView;
    private TextView titleText;
    private View divider;
    private AutoLinearLayout contentLayout;
    private AutoRelativeLayout titleLayout;
    private Context context;

    //是否显示
    private boolean shareVisible;
    private boolean rightVisible;
    private boolean backVisible;
    private boolean titleLayoutHidden;


    //设置内容
    private String title,rightText;
    private Drawable background;
    private Drawable shareIcon;
    private int titleColor,rightColor,backTint;


    /**
     * Default text size for the right button, used when index 11 of the styled attributes is
     * absent. applyState scales it with AutoUtils before setting it.
     */
    private int rightTextSize = 56;
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        this.context=context;

        readAttributes(context,attrs);
        initViews(context);

        applyState();
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_group_titleview, this, true);


        contentLayout = findViewById(R.id.id_titleView_layout);
        titleText = findViewById(R.id.id_titleView_text);
        divider=findViewById(R.id.id_titleView_view);
        titleLayout = findViewById(R.id.id_titleView_titleLayout);
        rightView = findViewById(R.id.id_titleView_right);
        backView= findViewById(R.id.id_titleView_back);
        shareView= findViewById(R.id.id_titleView_img);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        // Values are read by position in R.styleable.TitleView, so each numeric index below must
        // match the position of the intended attribute in that array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        //默认颜色
        int defColor=context.getResources().getColor(R.color.color_535353);
        backVisible= a.getBoolean(0, false);
        titleLayoutHidden= a.getBoolean(3, false);
        shareVisible= a.getBoolean(1, false);
        rightVisible= a.getBoolean(2, false);

        title=a.getString(4);
        rightText=a.getString(5);
        background = a.getDrawable(6);

        titleColor=a.getColor(7,defColor);
        rightColor=a.getColor(9,defColor);
        backTint=a.getColor(8,defColor);
        shareIcon= a.getDrawable(10);
        // Read with getInt, so the attribute gives a plain number; it defaults to 56, like the
        // field.
        rightTextSize= a.getInt(11, 56);
        a.recycle();
    }
    private void applyState(){
        titleText.setText(title);
        titleText.setTextColor(titleColor);
        setBackViewVisibility(backVisible?VISIBLE:GONE);
        if(backVisible){
            // The back icon is built and tinted only when the back button is shown.
            applyBackIcon();
        }
        // When rightVisible is false nothing here touches the right view, so it keeps whatever
        // visibility the inflated layout gives it.
        if(rightVisible) {
            rightView.setText(rightText);
            rightView.setTextColor(rightColor);
            rightView.setVisibility(rightVisible?VISIBLE:GONE);

            rightView.setTextSize(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSizeBigger(rightTextSize));
        }

        shareView.setVisibility(shareVisible?VISIBLE:GONE);

        if (background != null) {
            contentLayout.setBackgroundDrawable(background);
        }
        // On KITKAT and later the divider view is shown and resized to the status bar height. A
        // return of -1 from getStatusBarHeight skips the resize.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            int statusBarHeight = StatusBarTintUtils.getStatusBarHeight(context);
            if (statusBarHeight != -1) {
                divider.setVisibility(VISIBLE);
                AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(LayoutParams.FILL_PARENT, statusBarHeight);
                divider.setLayoutParams(params);
            }
        }
        if (titleLayoutHidden) {
            setTitleLayoutVisibility(GONE);
        }
        // This runs even when shareIcon is null, which clears any image the layout set.
        shareView.setImageDrawable(shareIcon);
    }

    public void applyBackIcon(){
        Drawable drawable= BitmapUtil.getDrawable(R.drawable.img_back);
        // White means no tint. Any other backTint colour is applied through a ColorStateList built
        // from three copies of it.
        if(backTint!=context.getResources().getColor(R.color.color_ffffff)){
            ColorStateList colorStateList = BitmapUtil.createColorStateList(backTint,backTint,backTint);
            BitmapUtil.tintDrawable(drawable,colorStateList);
        }
        backView.setImageDrawable(drawable);
    }
    /**
     * 设置右侧按钮
     *
     * @param text     按钮文字
     */
    public void setRightButton(String text, @DrawableRes int icon) {
        rightView.setText(text);
        rightView.setRightDrawable(BitmapUtil.getDrawable(icon));
        rightView.setIconHeight(55);
        rightView.setIconWidth(43);
        // Called last, so the drawable and icon size set above are in place when RichTextView
        // applies them.
        rightView.updateDrawables();
    }

    /**
     * 设置标题栏的点击事件
     * @param listener
     */
   public void setOnTitleClickListener(final TitleClickListener listener){
        if (listener != null) {
            // Only views visible now get a listener; a view shown later needs this method called
            // again.
            if (backView.getVisibility() == VISIBLE) {
                backView.setOnClickListener(view -> listener.onBackClick());
            }

            if (shareView.getVisibility() == VISIBLE) {
                shareView.setOnClickListener(view ->listener.onShareClick());
            }
            if (rightView.getVisibility() == VISIBLE) {
                rightView.setOnClickListener(view -> listener.onRightClick());
            }
        }
    }
    public interface TitleClickListener{
        void onBackClick();
        void onShareClick();
        void onRightClick();
    }
    public void setBackView(int resId) {
        backView.setImageBitmap(BitmapUtil.decodeResource(resId));
    }
    public void setBackViewBg(int drawable) {
        backView.setBackgroundResource(drawable);
    }

    public void setBackViewVisibility(int visibility) {
        backView.setVisibility(visibility);
    }
    public void setRight(String title) {
        rightView.setText(title);
    }
    public void setRightColor(int color){
        rightView.setTextColor(color);
    }

    /**
     * With false only the flag changes, and the view keeps its current visibility. With true, the
     * text and colour read from the attributes are reapplied, not any text set through setRight.
     */
    public void setRightShow(boolean isShow) {
        this.rightVisible = isShow;
        if(this.rightVisible){
            rightView.setText(rightText);
            rightView.setTextColor(rightColor);

            rightView.setVisibility(rightVisible?VISIBLE:GONE);
        }
    }
    public void setShareViewVisibility(int visibility) {
        shareView.setVisibility(visibility);
    }


    public void setTitle(String title) {
        // Titles longer than 12 characters are cut to 12 plus "...". For example, a 20-character
        // title shows as 15 characters.
        title = title.length() > 12 ? title.substring(0, 12) + "..." : title;
        titleText.setText(title);
    }
    public void setTitleBackground(int color) {
        contentLayout.setBackgroundColor(color);
    }
    public void setTitleBackground(Drawable drawable) {
        contentLayout.setBackgroundDrawable(drawable);
    }
    public void setTitleLayoutVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
    }
    /**
     * Controls the divider view that applyState sizes to the status bar height.
     */
    public void setTitleStatusVisibility(int visibility) {
        divider.setVisibility(visibility);
    }
}
