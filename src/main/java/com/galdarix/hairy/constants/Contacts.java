package com.galdarix.hairy.constants;

/**
 * Keys shared between screens.
 */
public class Contacts {

	/**
	 * Keys of Serializable / Parcelable values passed in arguments and intents.
	 */
	public static class Parcelable {
		/** A model.base.ShareInfoModel: what a share dialog shares. */
		public static final String SHARE_INFO = "share_info";
	}
}
