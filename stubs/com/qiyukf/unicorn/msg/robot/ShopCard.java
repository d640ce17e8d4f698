/*
 * Stand-in for the Qiyu SDK's shop card, which is not served (RobotCardAttachment names it without
 * an import, so it lives in that package here). ShopInfo keeps the shop block of a robot card as
 * parsed JSON.
 */
package com.qiyukf.unicorn.msg.robot;

import com.qiyukf.nimlib.util.JSONHelper;

import org.json.JSONObject;

import java.io.Serializable;

public class ShopCard {

    public static class ShopInfo implements Serializable {

        private transient JSONObject json;

        /**
         * Text that is not a JSON object leaves the info empty.
         */
        public void parse(String text) {
            json = JSONHelper.parse(text);
        }
    }
}
