/*
 * Callback that receives four accelerator record values, each as a string, for display.
 */
package com.galdarix.hairy.ui.interfaceutil;

public  interface ShowAcceleratorRecordListener {
    void showData(String freeCount, String reward, String freeTime, String extraCount);
}
