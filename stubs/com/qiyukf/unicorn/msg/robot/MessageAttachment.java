/*
 * Stand-in for the Qiyu SDK's message attachment interface, which is not served (the robot
 * attachments name it without an import, so it lives in their package here): an attachment
 * can be written as JSON.
 */
package com.qiyukf.unicorn.msg.robot;

public interface MessageAttachment {
    String toJson(boolean send);
}
