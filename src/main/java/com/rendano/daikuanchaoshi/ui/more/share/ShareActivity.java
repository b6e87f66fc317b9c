/*
 * Shows a grid of four share targets, each pairing a drawable with a string label. The grid is
 * built once in initView and rendered by ShareAdapter. SharePresenter adds no behaviour, and
 * PageStatUtils opens and closes the loading dialog under the activity's simple class name.
 */
package com.rendano.daikuanchaoshi.ui.more.share;

import android.app.Activity;
import android.widget.GridView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseActivity;
import com.rendano.daikuanchaoshi.util.common.PageStatUtils;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;
import com.rendano.daikuanchaoshi.widget.group.TitleView;
import com.zhy.autolayout.utils.AutoUtils;

@Route(path = "/com/ActivityMoreShare")
public class ShareActivity extends BaseActivity<SharePresenter> implements ShareContract.ShareView {

    @BindView(R.id.id_shareActivity_title) TitleView title;
    @BindView(R.id.id_shareActivity_gridView) GridView gridView;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showNonEmptyToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        title.setOnTitleClickListener(this);
        // Column width and both spacings are given as design sizes and converted through AutoUtils
        // before they reach the GridView.
        gridView.setColumnWidth(AutoUtils.getPercentWidthSizeBigger(200));
        gridView.setHorizontalSpacing(AutoUtils.getPercentWidthSizeBigger(30));

        // images and labels are parallel arrays: grid position i shows images[i] above labels[i],
        // so both must keep the same order and length.
        int[] images = {R.drawable.img_share_wechat, R.drawable.img_share_circle,
                R.drawable.img_share_qq, R.drawable.img_share_qq_space};
        String[] labels = {getString(R.string.txt_shareActivity_weChat), getString(R.string.txt_shareActivity_weChat_circle),
                getString(R.string.txt_shareActivity_qq_friends), getString(R.string.txt_shareActivity_qq_space)};

        gridView.setVerticalSpacing(AutoUtils.getPercentHeightSizeBigger(64));
        gridView.setAdapter(new ShareAdapter(getActivity(), images, labels));
    }

    @Override
    public void showLoading() {
        // The simple class name is the dialog key, and hideLoading must pass the same string to
        // close that dialog.
        PageStatUtils.showDialog(getActivity(), getClass().getSimpleName(), true);
    }

    @Override
    public void hideLoading() {
        PageStatUtils.dismissDialog(getClass().getSimpleName());
    }
}
