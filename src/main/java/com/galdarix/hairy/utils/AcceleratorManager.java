package com.galdarix.hairy.utils;

/**
 * The screens' remembered settings; the same store as com.galdarix.hairy.util.AcceleratorManager
 * (getInstance() gives that one).
 */
public class AcceleratorManager extends com.galdarix.hairy.util.AcceleratorManager {

	private AcceleratorManager() {
	}
}
