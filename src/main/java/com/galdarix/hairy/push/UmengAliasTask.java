package com.galdarix.hairy.push;

import com.galdarix.hairy.application.HRApplication;
import com.umeng.message.PushAgent;

/**
 * Binds the signed-in user to this device's push registration under an alias. The push agent's
 * call blocks on the network, so it runs on the application's executor.
 */
public class UmengAliasTask {

	public void addAlias(final String alias, final String type) {
		final HRApplication app = HRApplication.getApplication();
		if (app == null || alias == null || alias.length() == 0) {
			return;
		}
		HRApplication.getExecutorServiceInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					PushAgent.getInstance(app).addAlias(alias, type);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
