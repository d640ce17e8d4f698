package com.galdarix.hairy.task;

import java.util.concurrent.Callable;

/**
 * A task run on a background thread by playTask: after delay ms, call() runs and its result (as
 * a string, or null) goes to IThreadTask.playCallBack on that same thread; this repeats every
 * period ms until cancelTask() or, when the subclass says so, isComplete(). A period of 0 or less
 * runs call() once. Callbacks that touch views must post to the UI thread themselves.
 */
public abstract class HandleTask<T> implements Callable<T> {

	protected long delay = 1000;

	protected long period = 1000;

	private volatile boolean cancelled;

	private volatile Thread worker;

	public synchronized void playTask(final IThreadTask task) {
		cancelTask();
		cancelled = false;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(delay);
					while (!isStale()) {
						T result = call();
						if (isStale()) {
							break;
						}
						if (task != null) {
							task.playCallBack(result == null ? null : String.valueOf(result));
						}
						if (period <= 0 || isStale() || isComplete()) {
							break;
						}
						Thread.sleep(period);
					}
				} catch (InterruptedException e) {
					// cancelled while waiting
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, getClass().getSimpleName());
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Stops the repetition; a callback already running still finishes.
	 */
	public synchronized void cancelTask() {
		cancelled = true;
		if (worker != null) {
			worker.interrupt();
			worker = null;
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}

	private boolean isStale() {
		return cancelled || worker != Thread.currentThread();
	}

	/**
	 * Asked after each callback; true ends the task. By default it runs until cancelled.
	 */
	protected boolean isComplete() {
		return false;
	}
}
