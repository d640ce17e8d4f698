package com.galdarix.hairy.ui.usertask;

import android.text.TextUtils;

/**
 * How a task's reward reads: the amount with the kind of reward (1 理财金, 3 投资劵, otherwise 元).
 */
final class TaskAwards {

    private TaskAwards() {
    }

    static String text(String awards, String awardsType) {
        if (TextUtils.isEmpty(awards)) {
            return "";
        }
        if ("1".equals(awardsType)) {
            return "+" + awards + "理财金";
        }
        if ("3".equals(awardsType)) {
            return "+" + awards + "投资劵";
        }
        return "+" + awards + "元";
    }
}
