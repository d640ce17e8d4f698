package com.galdarix.hairy.task;

/**
 * A countdown of whole seconds (3 unless given): every second call() takes one off and the
 * callback gets the seconds left, "2", "1" and finally "0", after which the task ends.
 */
@SuppressWarnings("rawtypes")
public class RefCompleteTask extends HandleTask {

	private final int seconds;

	private volatile int remaining;

	public RefCompleteTask() {
		this(3);
	}

	public RefCompleteTask(int seconds) {
		super();
		this.seconds = seconds;
		this.remaining = seconds;
	}

	@Override
	public synchronized void playTask(IThreadTask task) {
		remaining = seconds;
		super.playTask(task);
	}

	@Override
	public String call() throws Exception {
		if (remaining > 0) {
			remaining--;
		}
		return String.valueOf(remaining);
	}

	@Override
	protected boolean isComplete() {
		return remaining <= 0;
	}

	/**
	 * Seconds left; 0 once the countdown has ended.
	 */
	public int getRemaining() {
		return remaining;
	}
}
