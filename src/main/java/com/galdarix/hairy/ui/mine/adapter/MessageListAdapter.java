/*
 * Backs the message center list with a list the caller passes in and keeps by reference. getView
 * builds a vertical row of title, text and time in code only when there is no recycled view, and
 * caches the three text views in a RowHolder kept as the row's tag. Every call then sets all three
 * texts and the title's boldness from the message at that position. Item ids come from each
 * message's own id rather than its position.
 */
package com.galdarix.hairy.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.model.api.model.MessageBodyModel;

import java.util.List;

/**
 * Rows of the message center: title (bold while unread), text and time. Rows are built in code.
 */
public class MessageListAdapter extends BaseAdapter {

    private final Context context;
    private final List<MessageBodyModel> messages;

    public MessageListAdapter(Context context, List<MessageBodyModel> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageBodyModel getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the message's own id, so a row keeps the same id when messages ahead of it are
        // added or removed.
        return messages.get(position).messageId;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // Views are created once per row; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            holder = new RowHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(dp(15), dp(12), dp(15), dp(12));
            row.setBackgroundColor(Color.WHITE);
            // Row params are AbsListView ones because the row is a direct child of the list: full
            // width, height from content.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.title = new TextView(context);
            holder.title.setTextColor(Color.parseColor("#333333"));
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.content = new TextView(context);
            holder.content.setTextColor(Color.parseColor("#666666"));
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.time = new TextView(context);
            holder.time.setTextColor(Color.parseColor("#999999"));
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            row.addView(holder.title);
            row.addView(holder.content);
            row.addView(holder.time);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        MessageBodyModel message = messages.get(position);
        holder.title.setText(message.title);
        // A readStatus of 0 bolds the title through its paint. It is set on every bind, to false
        // as well, so a recycled row of an unread message does not stay bold for a read one.
        holder.title.getPaint().setFakeBoldText(message.readStatus == 0);
        holder.content.setText(message.content);
        holder.time.setText(message.sendTime);
        return convertView;
    }

    private static class RowHolder {
        TextView title;
        TextView content;
        TextView time;
    }
}
