/*
 * Shared listener that ignores resume events; ActivityStack.register installs it to fill the
 * dispatcher's resume slot.
 */
package com.rendano.daikuanchaoshi.util.activity;

import android.app.Activity;

/**
 * 目的：Resume<br>
 */

final class ResumeNoopListener implements LifecycleDispatcher.ResumeListener {
	private static final ResumeNoopListener INSTANCE = new ResumeNoopListener();

	private ResumeNoopListener() {
	}

	public static LifecycleDispatcher.ResumeListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onResumed(Activity activity) {

	}
}
