/*
 * Feeds the user's tasks into list rows. setDatas copies the given list into the adapter's own
 * list and asks the list to redraw, and getView fills a recycled or newly inflated row from one
 * task. A task whose isCompleted is "1" shows 已完成 and gets no click handling; any other shows 去完成
 * and, when tapped, either hands targetUrl to BridgePage or opens FindDetailActivity with it. The
 * activity given to the constructor is used both to inflate rows and to launch those targets.
 */
package com.galdarix.hairy.ui.usertask;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.usertask.UserTasksModel;
import com.galdarix.hairy.ui.find.FindDetailActivity;
import com.galdarix.hairy.util.BridgePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the task center: the task, its reward and whether it is done; 去完成 opens the task's
 * target.
 */
class UserTaskAdapter extends BaseAdapter {

    private final FragmentActivity activity;
    private final LayoutInflater inflater;
    /**
     * The adapter's own copy of the rows. setDatas refills it, so a later add or remove on the
     * caller's list shows only after setDatas is called again.
     */
    private final List<UserTasksModel> tasks = new ArrayList<UserTasksModel>();

    UserTaskAdapter(FragmentActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the rows.
     */
    public void setDatas(List<UserTasksModel> datas) {
        tasks.clear();
        // A null list leaves the adapter empty instead of failing, and the redraw below still
        // runs.
        if (datas != null) {
            tasks.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public UserTasksModel getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across setDatas calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has none to recycle. Its holder is kept in the tag,
        // so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hr_layout_fund_bill_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserTasksModel task = getItem(position);
        holder.titleTv.setText(task.title);
        holder.awardsTv.setText(TaskAwards.text(task.awards, task.awardsType));
        holder.stateTv.setText("1".equals(task.isCompleted) ? "已完成" : "去完成");
        // The listener is set or cleared on every bind. Otherwise a recycled row that showed an
        // open task would keep its old listener while showing a completed one.
        holder.stateTv.setOnClickListener("1".equals(task.isCompleted) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // an app link goes through BridgePage, a web address to the web page screen
                if (task.targetUrl.startsWith("lezhuan")) {
                    new BridgePage(activity).handleUrl(task.targetUrl);
                } else {
                    // The detail screen receives the address under "content" and the task title
                    // under "title".
                    activity.startActivity(new Intent(activity, FindDetailActivity.class)
                            .putExtra("content", task.targetUrl).putExtra("title", task.title));
                }
            }
        });
        return convertView;
    }

    private static final class ViewHolder {
        final TextView titleTv;
        final TextView awardsTv;
        final TextView stateTv;

        ViewHolder(View view) {
            // The layout's title, money and time views hold the task title, the reward text and
            // the state.
            titleTv = (TextView) view.findViewById(R.id.tv_fund_bill_item_title);
            awardsTv = (TextView) view.findViewById(R.id.tv_fund_bill_item_money);
            stateTv = (TextView) view.findViewById(R.id.tv_fund_bill_item_time);
        }
    }
}
