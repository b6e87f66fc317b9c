/*
 * Loads FAQ lists and moves the tab underline for ProblemActivity. onStart subscribes
 * ProblemLoadRequestAction to the store's "problemActivity" key. loadFaq first reposts each
 * non-empty cached string, then requests one type from the server. A reply with code 0 reaches
 * cacheFaqResult, which posts result_list under that type's key and passes it to
 * PrefsStore.putCache, where the next loadCache reads it.
 */
package com.rendano.daikuanchaoshi.ui.more.problem;

import android.text.TextUtils;
import android.view.animation.TranslateAnimation;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.download.ApiParams;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.ErrorMessageUtil;
import com.rendano.daikuanchaoshi.util.common.ScreenUtils;
import com.google.gson.JsonObject;

import rx.Observable;

public class ProblemPresenter extends ProblemContract.Presenter {

    @Override
    protected void onStart() {
        store.subscribe("problemActivity", ProblemLoadRequestAction.create(this));
    }

    private void loadCache() {
        String[] keysArr = {"CACHE_PROBLEM_BORROW", "CACHE_PROBLEM_GIVE", "CACHE_PROBLEM_REPAY"};
        String[] faqArr = PrefsStore.getStrings("CACHE", keysArr);
        // Only the filled keys are posted: an empty value would reach its fragment as a null list.
        for (int i = 0; i < keysArr.length; i++) {
            if(!TextUtils.isEmpty(faqArr[i])) {
                store.post(keysArr[i], faqArr[i]);
            }
        }
    }

    @Override
    void loadFaq(int type) {
        // Every call reposts all three cached lists, not only the one for this type, before the
        // request starts.
        loadCache();

        String url = "https://api.example/";
        String path = "commonapi/app/v1/message/getfaq";

        // The type travels inside the success action so that the reply is filed under the matching
        // key.
        store.addSubscription(apiClient.getRequest(url, path, ApiParams.buildFaqParams("" + type, "" + AppSettings.getUserType())).
                subscribe(ProblemIndexedLoadedAction.create(this, type),
                        ProblemErrorAction.create(this)));
    }

    void loadFaqFromObject(Object object) {
        // The store delivers the type as an Object. It must be a boxed Integer, or the cast
        // throws.
        loadFaq((int)object);
    }

    void handleFaqResponse(int type, JsonObject jsObject) {
        // Only code 0 leads to caching. Any other code shows the server's message or the network
        // error text; a reply without its result_list goes to the error handler.
        if(jsObject.get("code").getAsInt()==0) {
            Observable.just(jsObject.getAsJsonObject("data"))
                    .subscribe(ProblemIndexedCacheAction.create(this, type),
                            ProblemErrorAction.create(this));
        }
        else {
            view.showToast(ErrorMessageUtil.getErrorMessage(
                    jsObject, AppContext.getContext().getString(R.string.txt_network_error)));
        }
    }

    void handleFaqError(Throwable error) {
        view.showToast(AppContext.getContext().getString(R.string.txt_network_error));
    }

    void cacheFaqResult(int type, JsonObject jsObject) {
        String result = jsObject.get("result_list").toString();
        // Only types 0, 2 and 14 have a key. A reply for any other type is neither posted nor
        // saved.
        if(type==0) {
            store.post("CACHE_PROBLEM_BORROW", result);
            PrefsStore.putCache("CACHE_PROBLEM_BORROW", result);
        }
        else if(type==2) {
            store.post("CACHE_PROBLEM_GIVE", result);
            PrefsStore.putCache("CACHE_PROBLEM_GIVE", result);
        }
        else if(type==14) {
            store.post("CACHE_PROBLEM_REPAY", result);
            PrefsStore.putCache("CACHE_PROBLEM_REPAY", result);
        }
    }

    @Override
    void updateUnderline(int page) {
        // The screen is split into nine slots, and for page i the underline sits in slot 3i+1. On
        // a 1080 px screen itemWidth is 120. Going from page 0 to page 1, currentPos is 0+2-1 = 1
        // and nextPos is 2*2+1-1 = 4, so the underline moves from 120 to 480 px.
        int itemWidth= ScreenUtils.getScreenWidth()/9;
        int pageMargin = 2 * (view.getCurrentIndex()+1);
        int currentPos = view.getCurrentIndex()+pageMargin-1;
        int nextPos = (page+1)*2+page-1;
        TranslateAnimation animation = new TranslateAnimation(currentPos * itemWidth, itemWidth * nextPos, 0, 0);
        // The new page is stored only after both positions come from the old one. Storing it first
        // would make start and end equal.
        view.setCurrentIndex(page);
        // fillAfter keeps the underline at the end position, so the next animation's computed
        // start matches where it is drawn.
        animation.setFillAfter(true);
        animation.setDuration(100);
        view.startUnderlineAnimation(animation);
    }

}
