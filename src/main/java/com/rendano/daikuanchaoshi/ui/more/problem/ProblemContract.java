/*
 * Links the FAQ pager screen to its presenter. The presenter animates the underline and loads FAQs
 * by type, while the view keeps the current page index and plays the animation it is given.
 */
package com.rendano.daikuanchaoshi.ui.more.problem;

import android.view.animation.TranslateAnimation;

import com.rendano.daikuanchaoshi.base.BasePresenter;
import com.rendano.daikuanchaoshi.base.BaseView;

public interface ProblemContract {

    abstract class Presenter extends BasePresenter<ProblemView> {
        abstract void updateUnderline(int page);
        abstract void loadFaq(int type);
    }

    interface ProblemView extends BaseView {
        void setCurrentIndex(int index);
        int getCurrentIndex();
        void startUnderlineAnimation(TranslateAnimation animation);
    }

}
