package com.galdarix.hairy.utils;

/**
 * Soft keyboard of the cashier screens; see com.galdarix.hairy.util.KeyboardUtils.
 */
public class KeyboardUtils extends com.galdarix.hairy.util.KeyboardUtils {
}
