/*
 * Pairs the guide screen's view and presenter types; neither adds members to BaseView or
 * BasePresenter.
 */
package com.rendano.daikuanchaoshi.ui.lead;

import com.rendano.daikuanchaoshi.base.BasePresenter;
import com.rendano.daikuanchaoshi.base.BaseView;

public interface LeadContract {
    interface LeadView extends BaseView {
    }

    abstract class Presenter extends BasePresenter<LeadView> {
    }
}
