/*
 * Defines the feedback flow. The presenter's submit pulls content and contact from the view, and
 * the view reports success with a message.
 */
package com.rendano.daikuanchaoshi.ui.more.feedback;

import com.rendano.daikuanchaoshi.base.BasePresenter;
import com.rendano.daikuanchaoshi.base.BaseView;

public interface FeedbackContract {

    abstract class Presenter extends BasePresenter<FeedbackView> {
        abstract void submit();
    }

    interface FeedbackView extends BaseView {
        String getContent();
        String getContact();
        void showSubmitSuccess(String message);
    }

}
