/*
 * General message dialog with optional top, center and bottom text and up to two buttons, laid out
 * from dialog_toast and sized with AutoUtils. initData sets a scaled window width and default text
 * sizes. The setters then fill and show single views, and each returns the dialog for chaining.
 * bind fills everything from a ViewJs.Query and wires the buttons to named actions, which
 * DialogClickListener sends back to handleClick and on to DeviceActions. Order matters: a button's
 * text must be set before its listener, and the top text before the center text.
 */
package com.rendano.daikuanchaoshi.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseDialog;
import com.rendano.daikuanchaoshi.bean.js.ViewJs;

import java.util.List;

public class ToastDialog extends BaseDialog {

    private TextView topText;
    private TextView centerText;
    private TextView bottomText;

    /**
     * Buttons stay hidden until their text setter gets non-empty text, and the divider is shown
     * along with either button.
     */
    private Button leftButton;
    private Button rightButton;

    private View divider;

    /**
     * Kept for applyWindowLayout, which casts it to Activity, so the dialog must be built with an
     * Activity context.
     */
    private Context context;

    public ToastDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_toast;
    }

    @Override
    protected void initViews() {
        topText = (TextView) findViewById(R.id.id_toastDialog_top);
        centerText = (TextView) findViewById(R.id.id_toastDialog_center);
        bottomText = (TextView) findViewById(R.id.id_toastDialog_bottom);
        leftButton = (Button) findViewById(R.id.id_toastDialog_left);
        rightButton = (Button) findViewById(R.id.id_toastDialog_right);
        divider = findViewById(R.id.id_toastDialog_boundary);
    }

    @Override
    protected void initData() {
        applyWindowLayout(980);
        setTopTextSize(50);
        setCenterTextSize(48);
        setBottomTextSize(40);
        setCenterLineSpacing(20);
    }

    /**
     * A width of 0 means the full display width. Any other value is a design size scaled by
     * getPercentWidthSizeBigger, so the default 980 becomes a width that fits the current screen.
     * The height stays wrap_content.
     */
    protected void applyWindowLayout(int width) {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(getGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        if (width == 0) {
            width = display.getWidth();
        } else {
            width = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSizeBigger(width);
        }
        params.width = width;
        window.setAttributes(params);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /** 顶部文字内容 */
    public ToastDialog setTopText(String text) {
        if (!TextUtils.isEmpty(text)) {
            topText.setText(text);
            topText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** 顶部文字大小 */
    public ToastDialog setTopTextSize(int size) {
        // Size is set in raw pixels after scaling by screen height, so the default 50 becomes
        // whatever AutoUtils maps 50 design pixels to on this device.
        topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(size));
        return this;
    }

    /** 中间文字内容 */
    public ToastDialog setCenterText(String text) {
        // The center view is shown even for empty or null text, unlike the top and bottom views.
        centerText.setText(text);
        centerText.setVisibility(View.VISIBLE);

        // This reads the top view's current text, so setTopText must run first, as bind does. With
        // a title present, the center text shrinks from the defaults of 48 size and 20 spacing to
        // 40 and 15.
        if (!TextUtils.isEmpty(topText.getText().toString())) {
            setCenterTextSize(40);
            setCenterLineSpacing(15);
        }
        return this;
    }

    /** 中间文字内容Html布局 */
    public ToastDialog setCenterHtml(String html) {
        centerText.setText(Html.fromHtml(html));
        centerText.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(topText.getText().toString())) {
            setCenterTextSize(40);
            setCenterLineSpacing(15);
        }
        return this;
    }

    /** 中间文字大小 */
    public ToastDialog setCenterTextSize(int size) {
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(size));
        return this;
    }

    /** 中间行间距 */
    public ToastDialog setCenterLineSpacing(int space) {
        centerText.setLineSpacing(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(space), 1);
        return this;
    }

    /** 底部文字内容 */
    public ToastDialog setBottomText(String text) {
        if (!TextUtils.isEmpty(text)) {
            bottomText.setText(text);
            bottomText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** 底部文字大小 */
    public ToastDialog setBottomTextSize(int size) {
        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(size));
        return this;
    }

    /** 左边按钮标题，默认为null，不显示 */
    public ToastDialog setLeftButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            leftButton.setText(text);
            leftButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** 左边按钮点击事件 */
    public ToastDialog setLeftClickListener(View.OnClickListener listener) {
        // The listener is attached only when the button is already visible, so it is dropped
        // unless setLeftButtonText was called first with non-empty text.
        if (leftButton.getVisibility() == View.VISIBLE) {
            leftButton.setOnClickListener(listener);
        }
        return this;
    }

    /** 右边按钮标题，默认为null，不显示 */
    public ToastDialog setRightButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightButton.setText(text);
            rightButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** 右边按钮点击事件 */
    public ToastDialog setRightClickListener(View.OnClickListener listener) {
        if (rightButton.getVisibility() == View.VISIBLE) {
            rightButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Returns null for a null or empty action list, so the button gets no action. Otherwise it
     * returns a DialogClickListener carrying the shared clickValue.
     */
    private View.OnClickListener createListener(List<String> actions, String clickValue) {
        if (actions != null && !actions.isEmpty()) {
            return DialogClickListener.create(this, actions, clickValue);
        }
        return null;
    }

    /**
     * Each name is checked on its own, so ["close","call"] both dismisses the dialog and dials.
     * One value serves as the clipboard text for "copy" and as the number for "call". "copy" also
     * launches the other app after copying.
     */
    void handleClick(List actions, String value, View view) {
        if (actions.contains("close")) {
            dismissDialog();
        }
        if (actions.contains("copy")) {
            DeviceActions.copyToClipboard(value);
            DeviceActions.launchWeChat();
        }
        if (actions.contains("call")) {
            DeviceActions.dial(value);
        }
    }

    /**
     * Text is bound before clicks so the visibility checks see the buttons the query made visible.
     * An empty query field leaves its view untouched, and its button gets no listener.
     */
    public void bind(ViewJs.Query query) {
        setTopText(query.topText);
        setCenterText(query.centerText);
        setBottomText(query.bottomText);
        setLeftButtonText(query.leftText);
        setRightButtonText(query.rightText);

        bindLeftClick(query);
        bindRightClick(query);
    }

    public ToastDialog bindLeftClick(ViewJs.Query query) {
        return setLeftClickListener(createListener(query.leftClick, query.clickValue));
    }

    public ToastDialog bindRightClick(ViewJs.Query query) {
        return setRightClickListener(createListener(query.rightClick, query.clickValue));
    }
}
