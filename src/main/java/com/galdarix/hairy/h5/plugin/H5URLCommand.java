/*
 * Wraps a command string sent by the page and exposes a callback tag name and a JSON argument
 * object through read-only getters.
 */
package com.galdarix.hairy.h5.plugin;

import org.json.JSONObject;

public class H5URLCommand {

	private String kTagNameKey;
	private String callbackTagName;
	private JSONObject argumentsDict;

	public H5URLCommand(String urlStr){

	}

	public String getCallbackTagName(){
		return callbackTagName;
	}

	public JSONObject getArgumentsDict() {
		return argumentsDict;
	}
}
