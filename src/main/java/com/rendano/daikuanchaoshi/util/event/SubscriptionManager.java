/*
 * Holds one owner's RxBus subscriptions. subscribe() registers a tag, delivers its events to the
 * action on the main thread with errors ignored, and records the subject and subscription. clear()
 * unsubscribes them all and unregisters each recorded subject from the bus.
 */
package com.rendano.daikuanchaoshi.util.event;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Description:订阅管理<br></br>
 */
public class SubscriptionManager {
    public RxBus bus = RxBus.getInstance();

    /**
     * Keyed by tag, so a second subscribe on the same tag replaces the recorded subject.
     */
    private Map<String,Observable<?>> subscriptions = new HashMap<>();

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public void post(Object tag,Object event){
        bus.post(tag,event);
    }

    /**
     * 订阅事件
     */
    public  void subscribe(String tag,Action1<Object> action){
        Observable<Object> observable = bus.register(tag);
        subscriptions.put(tag, observable);

        compositeSubscription.add(
                observable
                        .observeOn( AndroidSchedulers.mainThread() )
                        .subscribe(action, IgnoreErrorAction.getInstance())
        );
    }

    /**
     * 清除所有订阅注册
     */
    public void clear(){
        // Once unsubscribe() has run, the composite is closed, so any subscription added later is
        // unsubscribed immediately.
        compositeSubscription.unsubscribe();

        for(Map.Entry<String,Observable<?>> entry : subscriptions.entrySet()){
            bus.unregister(entry.getKey(),entry.getValue());
        }
    }

    public void addSubscription(Subscription subscription){
        compositeSubscription.add(subscription);
    }
}
