/*
 * Forwards each activity-created callback to the ActivityStack it was built with, which pushes the
 * activity; register() creates one per stack.
 */
package com.rendano.daikuanchaoshi.util.activity;

import android.app.Activity;
import android.os.Bundle;

final class StackCreateListener implements LifecycleDispatcher.CreateListener {
    private final ActivityStack stack;

    private StackCreateListener(ActivityStack stack){
        this.stack = stack;
    }

    public static LifecycleDispatcher.CreateListener create(ActivityStack stack){
        return new StackCreateListener(stack);
    }

    /**
     * Runs on the thread that delivers lifecycle callbacks, normally the main thread.
     */
    @Override
    public void onCreated(Activity activity, Bundle savedInstanceState) {
        stack.onActivityCreated(activity, savedInstanceState);
    }
}
