/*
 * Stand-in for the Qiyu customer-service SDK's SavePowerConfig, which is not served: how often
 * (in seconds) the SDK checks for messages while its connection sleeps, and whether new messages
 * are pushed by the app's own push channel.
 */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class SavePowerConfig implements Serializable {

    public int checkInterval;

    public boolean customPush;
}
