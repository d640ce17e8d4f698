/*
 * Lists the friends of the wake-up task. setDatas copies the given friends into the adapter's own
 * list and triggers a redraw, and getView fills each row from one friend. The state text is 已唤醒
 * only when isWakeuped is exactly "1"; anything else shows 待唤醒. Rows have no click handling and
 * use the same list item layout as UserTaskAdapter.
 */
package com.galdarix.hairy.ui.usertask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.usertask.SleepFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the wake-up task: each sleeping friend, the reward for waking them and whether they are
 * awake again.
 */
class WakeupTaskAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The adapter's own copy of the rows, replaced as a whole by setDatas.
     */
    private final List<SleepFriend> friends = new ArrayList<SleepFriend>();

    WakeupTaskAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows.
     */
    public void setDatas(List<SleepFriend> datas) {
        friends.clear();
        // A null list leaves the adapter empty, and the list is still told to redraw.
        if (datas != null) {
            friends.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public SleepFriend getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is recycled. The holder in its tag spares later binds
        // the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hr_layout_fund_bill_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SleepFriend friend = getItem(position);
        holder.nameTv.setText(friend.name);
        holder.awardsTv.setText(TaskAwards.text(friend.awards, friend.awardsType));
        // Because "1".equals is used, a null isWakeuped falls to 待唤醒 instead of throwing.
        holder.stateTv.setText("1".equals(friend.isWakeuped) ? "已唤醒" : "待唤醒");
        return convertView;
    }

    private static final class ViewHolder {
        final TextView nameTv;
        final TextView awardsTv;
        final TextView stateTv;

        ViewHolder(View view) {
            // The layout's title, money and time views hold the friend's name, the reward and the
            // wake state.
            nameTv = (TextView) view.findViewById(R.id.tv_fund_bill_item_title);
            awardsTv = (TextView) view.findViewById(R.id.tv_fund_bill_item_money);
            stateTv = (TextView) view.findViewById(R.id.tv_fund_bill_item_time);
        }
    }
}
