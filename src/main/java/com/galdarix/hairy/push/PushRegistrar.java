package com.galdarix.hairy.push;

/**
 * Binds the signed-in user of the main screen to this device's push registration (addAlias);
 * the work is UmengAliasTask's.
 */
public class PushRegistrar extends UmengAliasTask {
}
