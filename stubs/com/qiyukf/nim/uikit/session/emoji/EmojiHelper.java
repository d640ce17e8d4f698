/*
 * Stand-in for the NIM UI kit's EmojiHelper, which is not served. The kit replaces emoji tags in
 * a text with emoji images; no emoji image set is part of this build, so the text is returned as
 * is, as a spannable.
 */
package com.qiyukf.nim.uikit.session.emoji;

import android.content.Context;
import android.text.SpannableString;

public final class EmojiHelper {

    private EmojiHelper() {
    }

    /**
     * @param tag the callers pass ""; nothing here depends on it
     */
    public static SpannableString replaceEmoji(Context context, String tag, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
