/*
 * Pairs the share screen's view and presenter types; neither adds members beyond its base.
 */
package com.rendano.daikuanchaoshi.ui.more.share;

import com.rendano.daikuanchaoshi.base.BasePresenter;
import com.rendano.daikuanchaoshi.base.BaseView;

public interface ShareContract {

    interface ShareView extends BaseView {

    }

    abstract class Presenter extends BasePresenter<ShareView> {

    }
}
