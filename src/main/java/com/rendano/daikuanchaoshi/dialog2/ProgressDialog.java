/*
 * Shows a non-cancelable download progress dialog with a title supplied by the caller, who pushes
 * percentages through setProgress. initData sets the title and a bar maximum of 100, so progress
 * values read as percent.
 */
package com.rendano.daikuanchaoshi.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseDialog;

public class ProgressDialog extends BaseDialog {
    private TextView titleText;
    private ProgressBar progressBar;
    private TextView progressText;
    private String title;

    public ProgressDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        this.title = title;
    }

    /**
     * 给进度条赋值
     * @param progress
     */
    public void setProgress(int progress) {
        // For a progress of 42 the text reads "已经下载 42%" and the bar sits at 42 of 100; the views
        // must already be bound by initViews.
        progressText.setText("已经下载 "+progress+"%");
        progressBar.setProgress(progress);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_down;
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.update_title);
        progressText = (TextView) findViewById(R.id.update_progress_text);
        progressBar = (ProgressBar) findViewById(R.id.update_progress);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }



    @Override
    protected void initData() {
        titleText.setText(title);
        progressBar.setMax(100);
        setCancelable(false);
    }
}
