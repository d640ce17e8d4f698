/*
 * Shows a list of fund flow records, one row per FundOrder, where a single FundBillType held by
 * the adapter picks the title, sign and colour of every row. Callers replace the rows with
 * uodateDate on a reload and append rows with addData for further pages. addAll with a type also
 * switches the type used for all rows, old ones included, from the next redraw on.
 */
package com.galdarix.hairy.ui.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.FundBillType;
import com.galdarix.hairy.model.FundOrder;

import java.util.Collection;
import java.util.List;

/**
 * 资金流水Adapter
 *
 */
public class FundBillListAdapter extends ArrayAdapter<FundOrder> {

    private LayoutInflater inflater;
    /**
     * One type for the whole list, read by each ViewHolder at display time, so changing it
     * restyles rows already shown once they are redrawn.
     */
    private FundBillType billType;

    public FundBillListAdapter(Context context, FundBillType billType, List<FundOrder> fundBillList) {
        // Resource id 0 is passed because getView inflates its own row layout and never uses
        // ArrayAdapter's default view.
        super(context, 0, fundBillList);
        this.billType = billType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addAll(FundBillType billType, Collection<? extends FundOrder> items) {
        this.billType = billType;
        super.addAll(items);
    }

    /** Replaces the rows (a pull-down reload); a null list empties the adapter. */
    public void uodateDate(List<FundOrder> items) {
        // Notification is paused so clear and addAll do not each redraw the list; the single
        // notifyDataSetChanged below redraws once and also turns automatic notification back on,
        // which addData relies on to refresh the list.
        setNotifyOnChange(false);
        clear();
        if (items != null) {
            super.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Appends the rows of a further page. */
    public void addData(List<FundOrder> items) {
        if (items != null) {
            super.addAll(items);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hr_layout_fund_bill_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FundOrder item = getItem(position);
        holder.display(item);

        return convertView;
    }

    private final class ViewHolder {
        TextView titleTv;
        TextView moneyTv;
        TextView timeTv;

        public ViewHolder(View convertView) {
            titleTv = (TextView) convertView.findViewById(R.id.tv_fund_bill_item_title);
            moneyTv = (TextView) convertView.findViewById(R.id.tv_fund_bill_item_money);
            timeTv = (TextView) convertView.findViewById(R.id.tv_fund_bill_item_time);
        }

        private void display(FundOrder item) {
            // Incoming and profit types show a plus sign in title_bg colour, outgoing and expense
            // types a minus sign in txt_666; for example an amount of 100 under FUND_OUT reads
            // -100.
            switch (billType) {
                case FUND_IN:
                    titleTv.setText("充值");
                    moneyTv.setText("+" + item.amount);
                    moneyTv.setTextColor(getContext().getResources().getColor(R.color.title_bg));
                    break;
                case FUND_OUT:
                    titleTv.setText("提现");
                    moneyTv.setText("-" + item.amount);
                    moneyTv.setTextColor(getContext().getResources().getColor(R.color.txt_666));
                    break;
                case FUND_EXPENSE:
                    titleTv.setText("投资");
                    moneyTv.setText("-" + item.amount);
                    moneyTv.setTextColor(getContext().getResources().getColor(R.color.txt_666));
                    break;
                case FUND_PROFIT:
                    titleTv.setText("收益");
                    moneyTv.setText("+" + item.amount);
                    moneyTv.setTextColor(getContext().getResources().getColor(R.color.title_bg));
                    break;
            }

            timeTv.setText(item.applyTm);
        }
    }

}
