/*
 * Runs the guide screen: a ViewPager of image fragments plus a button that leads to the main web
 * page. Pages come from images inside lead.jar in LeadJarDownloader's cache folder when it yields
 * entries, otherwise from three bundled images. The button fades in only on the last page. Clicks
 * are throttled and forwarded through LeadClickAction to onNextClicked, which stores the channel
 * id as the page index, opens MainWebActivity and closes this screen.
 */
package com.rendano.daikuanchaoshi.ui.lead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseActivity;
import com.rendano.daikuanchaoshi.download.LeadJarDownloader;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.BitmapUtil;
import com.rendano.daikuanchaoshi.util.common.ChannelUtil;
import com.rendano.daikuanchaoshi.util.common.IntentFactory;
import com.rendano.daikuanchaoshi.util.common.JarUtils;
import com.rendano.daikuanchaoshi.util.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;

@Route(path = "/com/ActivityLead")
public class LeadActivity extends BaseActivity<LeadPresenter> implements LeadContract.LeadView {
    @BindView(R.id.id_leadActivity_pagerView)
    ViewPager pagerView;
    @BindView(R.id.id_leadActivity_btn)
    Button btn;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lead;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {

        initPager();
        bindClick();
    }

    @Override
    public void showToast(String message) {

    }

    private void bindClick(){
        // 按钮点击，500毫秒内只响应一次
        com.jakewharton.rxbinding.view.RxView.clicks(btn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(LeadClickAction.of(this));
    }

    private void initPager(){
        loadLeadImages();
        // The bundled images are a fallback used only when loadLeadImages added nothing, so jar
        // pages and bundled pages are never mixed.
        if(fragments.isEmpty()) {
            fragments.add(new LeadImageFragment(BitmapUtil.decodeResource(R.mipmap.lead_1)));
            fragments.add(new LeadImageFragment(BitmapUtil.decodeResource(R.mipmap.lead_2)));
            fragments.add(new LeadImageFragment(BitmapUtil.decodeResource(R.mipmap.lead_3)));
        }
        // The adapter holds this same list, so the fragments must all be added before setAdapter.
        LeadPagerAdapter pagerAdapter = new LeadPagerAdapter(getSupportFragmentManager(), fragments);
        pagerView.setAdapter(pagerAdapter);
        pagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Compared against the list size, so the last page is found whether pages came
                // from the jar or the fallback; with three pages that is position 2.
                if(position == fragments.size() - 1){
                    btn.setVisibility(View.VISIBLE);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(btn, "alpha", 0f, 1f));
                    // Alpha goes from 0 to 1 over 500 ms each time the last page is selected,
                    // while any other page hides the button at once.
                    animatorSet.setDuration(500).start();
                }else{
                    btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadLeadImages(){
        String jarPath = LeadJarDownloader.cacheDir + "/lead.jar";
        ArrayList<JarEntry> entries = JarUtils.listJarEntries(jarPath);
        // An empty entry list adds nothing here and leaves the pages to the fallback in initPager.
        if(!entries.isEmpty()){
            //给jar文件资源进行排序
            Collections.sort(entries, new NumberUtils.EntryComparator());
            for(int i = 0, N = entries.size(); i < N; ++i){
                Bitmap fileBitmap = BitmapUtil.decodeAsset(jarPath, entries.get(i).getName());
                fragments.add(new LeadImageFragment(fileBitmap));
            }
        }
    }

    /**
     * Receives the click value from LeadClickAction; the argument is unused.
     */
    void onNextClicked(Void aVoid) {
        openMainWeb();
    }

    private void openMainWeb(){
        PrefsStore.putMobile("MOBILE_PAGEINDEX", ChannelUtil.getMetaData("TD_CHANNEL_ID"));
        IntentFactory.startActivity(getActivity(), MainWebActivity.class);
        // Finishing removes the guide from the back stack, so pressing back on the main page does
        // not return here.
        this.finish();
    }
}
