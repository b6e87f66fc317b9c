/*
 * Event bus keyed by tag. Each register() call adds a new PublishSubject under its tag, and post()
 * pushes an event to every subject under that tag. unregister() removes one subject and drops the
 * tag once its list is empty. One process-wide instance is built lazily under a class lock.
 */
package com.rendano.daikuanchaoshi.util.event;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.Subject;

/**
 * Description:事件总线<br></br>
 */
public class RxBus {
    private ConcurrentHashMap<Object, List<Subject>> subscribers = new ConcurrentHashMap<>();

    private static RxBus instance;

    private RxBus(){ }

    /** 同步获取一个RxBus实例 **/
    public static synchronized RxBus getInstance(){
        if(instance == null){
            instance = new RxBus();
        }

        return instance;
    }

    /** 判断是否有订阅者 **/
    private static boolean isEmptyList(Collection<Subject> subscribers){
        return subscribers==null || subscribers.isEmpty();
    }

    /**
     * 注册事件源
     */
    public <T> Observable<T> register(@NonNull Object tag){
        List<Subject> list = subscribers.get(tag);
        if(list == null){
            list = new CopyOnWriteArrayList<Subject>();
            subscribers.put(tag,list);
        }

        // A PublishSubject delivers only the events posted after subscription; earlier posts to
        // the tag are lost.
        rx.subjects.PublishSubject<T> subject = rx.subjects.PublishSubject.create();
        // The list is copied on write, so registering or unregistering while posting is safe.
        list.add(subject);

        return subject;
    }

    /**
     * 发布事件
     */
    public void post(@NonNull Object tag,@NonNull Object event){
        List<Subject> list = subscribers.get(tag);

        if(!isEmptyList(list)){
            for(Subject subject : list){
                // Events are delivered synchronously on the posting thread; posting to a tag with
                // no subjects does nothing.
                subject.onNext(event);
            }
        }
    }

    /**
     * 取消订阅事件
     */
    public void unregister(@NonNull Object tag,@NonNull Observable observable){
        List<Subject> list = subscribers.get(tag);
        if(list != null){
            // Removes the subject that register returned; any other Observable leaves the list
            // unchanged.
            list.remove(observable);

            if(isEmptyList(list)){
                subscribers.remove(tag);
            }
        }
    }
}
