package com.rendano.daikuanchaoshi.base;

import com.rendano.daikuanchaoshi.download.ApiRepository;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view, the requests and bus subscriptions of one screen; both are ended on detach.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V view;

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /** Event-bus subscriptions and posts (RxBus) of this screen. */
    protected SubscriptionManager store = new SubscriptionManager();

    protected ApiRepository apiClient = new ApiRepository();

    /** Called once the view is attached. */
    protected void onStart() {
    }

    void attach(V view) {
        this.view = view;
        onStart();
    }

    void detach() {
        // After unsubscribe, a CompositeSubscription unsubscribes anything added to it at once, so
        // a detached presenter cannot be reused.
        subscriptions.unsubscribe();
        store.clear();
        // The view is cleared last, so a result that arrives after detach finds no view.
        view = null;
    }
}
