/*
 * Forwards each activity-destroyed callback to its ActivityStack, which removes that activity;
 * register() pairs it with StackCreateListener.
 */
package com.rendano.daikuanchaoshi.util.activity;

import android.app.Activity;

/**
 * 目的：activity销毁时出栈<br>
 */

final class StackDestroyListener implements LifecycleDispatcher.DestroyListener {
	private final ActivityStack stack;

	private StackDestroyListener(ActivityStack stack) {
		this.stack = stack;
	}

	public static LifecycleDispatcher.DestroyListener create(ActivityStack stack) {
		return new StackDestroyListener(stack);
	}

	@Override
	public void onDestroyed(Activity activity) {
		stack.onActivityDestroyed(activity);
	}
}
