package com.galdarix.hairy.ui.usertask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.usertask.UserTasksModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the task center: the task, its reward and whether it is done.
 */
class UserTaskAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<UserTasksModel> tasks = new ArrayList<UserTasksModel>();

    UserTaskAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows.
     */
    public void setDatas(List<UserTasksModel> datas) {
        tasks.clear();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hr_layout_fund_bill_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserTasksModel task = getItem(position);
        holder.titleTv.setText(task.title);
        holder.awardsTv.setText(TaskAwards.text(task.awards, task.awardsType));
        holder.stateTv.setText("1".equals(task.isCompleted) ? "已完成" : "去完成");
        return convertView;
    }

    private static final class ViewHolder {
        final TextView titleTv;
        final TextView awardsTv;
        final TextView stateTv;

        ViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.tv_fund_bill_item_title);
            awardsTv = (TextView) view.findViewById(R.id.tv_fund_bill_item_money);
            stateTv = (TextView) view.findViewById(R.id.tv_fund_bill_item_time);
        }
    }
}
