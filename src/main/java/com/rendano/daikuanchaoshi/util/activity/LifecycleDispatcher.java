/*
 * Adapts Application.ActivityLifecycleCallbacks to four optional single-method listeners set
 * through chained setters, forwarding create, resume, pause and destroy events. Start, stop and
 * save-state events are dropped. A listener left unset or set to null turns its event into a
 * no-op, and each setter replaces any earlier listener.
 */
package com.rendano.daikuanchaoshi.util.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks{



	private CreateListener createListener;
	private DestroyListener destroyListener;
	private PauseListener  pauseListener;
	private ResumeListener resumeListener;

	public static LifecycleDispatcher newInstance() {
		return new LifecycleDispatcher();
	}

	/**
	 * Setters return this so the dispatcher can be built in one chained expression before
	 * registration.
	 */
	public LifecycleDispatcher setCreateListener(
			CreateListener createListener) {
		this.createListener = createListener;

		return this;
	}

	public LifecycleDispatcher setDestroyListener(
			DestroyListener destroyListener) {
		this.destroyListener = destroyListener;

		return this;
	}

	public LifecycleDispatcher setPauseListener(
			PauseListener pauseListener) {
		this.pauseListener = pauseListener;

		return this;
	}

	public LifecycleDispatcher setResumeListener(
			ResumeListener resumeListener) {
		this.resumeListener = resumeListener;

		return this;
	}

	/**
	 * savedInstanceState is passed through unchanged, null on a first launch.
	 */
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		if (createListener != null) {
			createListener.onCreated(activity, savedInstanceState);
		}
	}

	/**
	 * Started, stopped and save-state callbacks have no listener type and do nothing.
	 */
	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (resumeListener != null) {
			resumeListener.onResumed(activity);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (pauseListener != null) {
			pauseListener.onPaused(activity);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (destroyListener != null) {
			destroyListener.onDestroyed(activity);
		}
	}

	public interface CreateListener {
		void onCreated(Activity activity, Bundle savedInstanceState);
	}

	public interface PauseListener {
		void onPaused(Activity activity);
	}

	public interface ResumeListener {
		void onResumed(Activity activity);
	}

	public interface DestroyListener {
		void onDestroyed(Activity activity);
	}
}
