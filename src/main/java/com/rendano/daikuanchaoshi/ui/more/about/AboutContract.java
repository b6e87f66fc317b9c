/*
 * Pairs the about screen's presenter and view types. Neither side adds members beyond the base
 * contracts.
 */
package com.rendano.daikuanchaoshi.ui.more.about;

import com.rendano.daikuanchaoshi.base.BasePresenter;
import com.rendano.daikuanchaoshi.base.BaseView;

public interface AboutContract {

    abstract class Presenter extends BasePresenter<AboutView> {

    }

    interface AboutView extends BaseView {

    }

}
