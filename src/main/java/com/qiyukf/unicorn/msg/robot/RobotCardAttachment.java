/*
 * Models a robot card message made of a text line, an icon, a list of selectable entries and an
 * optional shop block, plus a local clickable flag. Raw JSON strings arrive in the annotated
 * fields, and afterParse expands them into Entry objects and a ShopCard.ShopInfo. parseExtras and
 * toJson carry the clickable flag through the local, non-sent JSON form. getCopyText produces the
 * message followed by one line per entry label, and the session-list text reuses it.
 */
package com.qiyukf.unicorn.msg.robot;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nim.uikit.session.emoji.EmojiHelper;
import com.qiyukf.nimlib.util.JSONHelper;
import com.qiyukf.unicorn.protocol.attach.BaseAttachment;
import com.qiyukf.unicorn.protocol.attach.annotation.AttachField;
import com.qiyukf.unicorn.protocol.attach.annotation.AttachType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@AttachType(value = 90)
public class RobotCardAttachment extends BaseAttachment implements MessageAttachment {

    @AttachField(value = "message")
    private String message;

    @AttachField(value = "iconurl")
    private String iconUrl;

    /**
     * Raw JSON array text of the entries; entries is derived from it in afterParse.
     */
    @AttachField(value = "entries")
    private String entriesJson;

    @AttachField(value = "shop")
    private String shopJson;

    /**
     * Set only when the "shop" value is non-empty; stays null otherwise.
     */
    private ShopCard.ShopInfo shopInfo;

    private List<Entry> entries;

    /**
     * Not an annotated field, so it travels only through parseExtras and toJson rather than
     * through the attachment's declared keys.
     */
    private boolean clickable;

    public static final class Entry implements Serializable {
        public int type;
        public long id;
        public String label;
        public long entryId;

        /**
         * Returns id only for type 1 entries and 0 for any other type, so a caller can read one
         * kind of id without checking type; type 2 has the matching accessor below.
         */
        public final long getType1Id() {
            return this.type == 1 ? this.id : 0L;
        }

        public final long getType2Id() {
            return this.type == 2 ? this.id : 0L;
        }
    }

    @Override
    protected final void afterParse() {
        JSONArray jsonArray = JSONHelper.parseArray(this.entriesJson);
        // When the entries text does not parse to an array, entries stays null and getEntries
        // returns null.
        if (jsonArray != null) {
            this.entries = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                Entry entry = new Entry();
                JSONObject jsonObject = JSONHelper.getObject(jsonArray, i);
                entry.type = JSONHelper.getInt(jsonObject, "type");
                entry.id = JSONHelper.getLong(jsonObject, "id");
                entry.label = JSONHelper.getString(jsonObject, "label");
                entry.entryId = JSONHelper.getLong(jsonObject, "entryid");
                this.entries.add(entry);
            }
        }
        if (!TextUtils.isEmpty(this.shopJson)) {
            this.shopInfo = new ShopCard.ShopInfo();
            this.shopInfo.parse(this.shopJson);
        }
    }

    @Override
    public final void parseExtras(JSONObject jsonObject) {
        super.parseExtras(jsonObject);
        try {
            // A missing "clickable" key makes get throw JSONException, which turns the flag on, so
            // cards whose extras lack the key are clickable.
            clickable = (boolean) jsonObject.get("clickable");
        } catch (JSONException e) {
            clickable = true;
        }
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean countToUnread() {
        return true;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final List<Entry> getEntries() {
        return this.entries;
    }

    public final boolean isClickable() {
        return clickable;
    }

    /**
     * Turns the card off; only toJson with send false writes this state into JSON.
     */
    public final void resetClickable() {
        clickable = false;
    }

    @Override
    public String getCopyText(Context context) {
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(this.message)) {
            content.append(this.message);
        }
        if (this.entries != null) {
            for (Entry entry : this.entries) {
                // Each label is prefixed with a line break, so message "Hi" with labels "A" and
                // "B" gives "Hi\r\nA\r\nB".
                content.append("\r\n");
                content.append(entry.label);
            }
        }
        return EmojiHelper.replaceEmoji(context, "", content.toString()).toString();
    }

    @Override
    public String getSessionListContent(Context context) {
        // The flattened copy text is wrapped in square brackets, so message "Hi" with no entries
        // shows as "[Hi]".
        return String.format(Locale.getDefault(), "[%s]", getCopyText(context).replace("\n", " "));
    }

    public final ShopCard.ShopInfo getShopInfo() {
        return this.shopInfo;
    }

    @Override
    public String toJson(boolean send) {
        String json = super.toJson(send);
        // Only the non-sent form gains the "clickable" key, the same key parseExtras reads, so the
        // flag stays out of the JSON built with send true.
        if (!send) {
            JSONObject jsonObject = JSONHelper.parse(json);
            JSONHelper.put(jsonObject, "clickable", clickable);
            json = jsonObject.toString();
        }
        return json;
    }
}
