/*
 * Shared listener that ignores pause events; ActivityStack.register installs it to fill the
 * dispatcher's pause slot.
 */
package com.rendano.daikuanchaoshi.util.activity;

import android.app.Activity;

/**
 * 目的：Pause<br>
 */

final class PauseNoopListener implements LifecycleDispatcher.PauseListener {
	private static final PauseNoopListener INSTANCE = new PauseNoopListener();

	private PauseNoopListener() {
	}

	public static LifecycleDispatcher.PauseListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onPaused(Activity activity) {

	}
}
