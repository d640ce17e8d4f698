/*
 * Task whose call() simply returns the log string given to its constructor.
 */
package com.galdarix.hairy.task;

@SuppressWarnings("rawtypes")
public class LogTask extends HandleTask{
	
	String log;
	public LogTask(String log) {
		super();
		this.log = log;
	}

	@Override
	public String call() throws Exception {
		return log;
	}

}
