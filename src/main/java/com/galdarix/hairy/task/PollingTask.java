/*
 * Task whose call() does no work and returns null.
 */
package com.galdarix.hairy.task;

@SuppressWarnings("rawtypes")
public class PollingTask extends HandleTask{
	
	
	@Override
	public String call() throws Exception {
		return null;
	}
	
}
