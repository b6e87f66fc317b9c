/*
 * Runnable that calls initStack() on its ActivityStack; register() runs it on a new background
 * thread.
 */
package com.rendano.daikuanchaoshi.util.activity;

final class StackInitTask implements Runnable {
	private final ActivityStack stack;

	private StackInitTask(ActivityStack stack) {
		this.stack = stack;
	}

	public static Runnable create(ActivityStack stack) {
		return new StackInitTask(stack);
	}

	@Override
	public void run() {
		stack.initStack();
	}
}
