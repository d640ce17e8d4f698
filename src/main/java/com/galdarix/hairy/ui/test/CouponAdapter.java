/*
 * Backs the coupon list. Each coupon becomes a ticket row showing threshold, value, notes, expiry
 * and a default tick, and an optional trailing placeholder item becomes a licaijin row showing the
 * available amount. The constructor and updateDatas fill list2 and decide whether that placeholder
 * is appended; getView then treats only the last position as a possible licaijin row. Rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package com.galdarix.hairy.ui.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AvailableCouponItemModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Rows shown by the list; when licaijin applies, the last element is an empty
	 * AvailableCouponItemModel standing in for the licaijin row.
	 */
	private ArrayList<AvailableCouponItemModel> list2 = new ArrayList<AvailableCouponItemModel>();
	private String licaijin;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private DateFormat dateFormatNow = new SimpleDateFormat("yyyy年MM月");
	private boolean isLcjShow = false;
	private String supportLicaijin;

	public CouponAdapter(ArrayList<AvailableCouponItemModel> rows, Context context, String licaijin, boolean isLcjShow, String supportLicaijin) {
		this.context = context;
		this.licaijin = licaijin;
		this.isLcjShow = isLcjShow;
		this.supportLicaijin = supportLicaijin;
		AvailableCouponItemModel availableCouponItemModel = new AvailableCouponItemModel();
		if (rows != null && rows.size() > 0) {
			list2.addAll(rows);
		}
		// The placeholder is added only with a non-empty amount and supportLicaijin "S"; for
		// example, two coupons and amount "50.00" give a count of three.
		if (!TextUtils.isEmpty(licaijin) && this.supportLicaijin.equals("S")) {
			list2.add(availableCouponItemModel);
		}
	}

	@Override
	public int getCount() {
		return list2.size();
	}

	@Override
	public AvailableCouponItemModel getItem(int position) {
		return list2.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, since rows carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hr_layout_coupon_list_item, null);

			// Child views are looked up once per inflated row and then reused through the tag when
			// the list recycles the view.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AvailableCouponItemModel bean = getItem(position);
		// Only the last position can be the licaijin row; a ticket row is drawn there instead when
		// the amount is empty or supportLicaijin is not "S".
		if (position == list2.size() - 1) {
			if (TextUtils.isEmpty(licaijin)) {
				holder.llt_invest_ticket.setVisibility(View.VISIBLE);
				holder.rll_licaijin.setVisibility(View.GONE);
				holder.tv_ticket_num.setText("满" + bean.minPayment + "减" + bean.couponValue + "投资券");
				holder.tv_ticket_place.setText(bean.comments);
				holder.tv_ticket_time.setText("有效期至" + bean.expiredDate);
				if (bean.isDefault == 1) {
					holder.img_icon_ok.setVisibility(View.VISIBLE);
				} else {
					holder.img_icon_ok.setVisibility(View.GONE);
				}
			} else {
				if (supportLicaijin.equals("S")) {
					holder.llt_invest_ticket.setVisibility(View.GONE);
					holder.rll_licaijin.setVisibility(View.VISIBLE);
					holder.tv_licaijin.setText("理财金可用" + licaijin + "元");
					// Commas are removed before parsing, so "1,000.00" reads as 1000.0 and gets
					// heavy gray text, while "0.00" gets light gray text.
					double price;
					if (licaijin.trim().contains(",")) {
						price = Double.parseDouble(licaijin.trim().replaceAll(",", ""));
					} else {
						price = Double.parseDouble(licaijin.trim());
					}
					if (price > 0) {
						holder.tv_licaijin.setTextColor(context.getResources().getColor(R.color.hr_gray_Heavy));
					} else {
						holder.tv_licaijin.setTextColor(context.getResources().getColor(R.color.hr_gray_light));
					}
					// isLcjShow comes from the caller and controls the selected mark on the
					// licaijin row.
					if (isLcjShow) {
						holder.img_icon_licaijin.setVisibility(View.VISIBLE);
					} else {
						holder.img_icon_licaijin.setVisibility(View.GONE);
					}
				} else {
					holder.llt_invest_ticket.setVisibility(View.VISIBLE);
					holder.rll_licaijin.setVisibility(View.GONE);
					holder.tv_ticket_num.setText("满" + bean.minPayment + "减" + bean.couponValue + "投资券");
					holder.tv_ticket_place.setText(bean.comments);
					holder.tv_ticket_time.setText("有效期至" + bean.expiredDate);
					if (bean.isDefault == 1) {
						holder.img_icon_ok.setVisibility(View.VISIBLE);
					} else {
						holder.img_icon_ok.setVisibility(View.GONE);
					}
				}
			}
		} else {
			// Visibility of both row kinds is set on every call, because a recycled view may have
			// been showing the other kind.
			holder.llt_invest_ticket.setVisibility(View.VISIBLE);
			holder.rll_licaijin.setVisibility(View.GONE);
			holder.tv_ticket_num.setText("满" + bean.minPayment + "减" + bean.couponValue + "投资券");
			holder.tv_ticket_place.setText(bean.comments);
			holder.tv_ticket_time.setText("有效期至" + bean.expiredDate);
			if (bean.isDefault == 1) {
				holder.img_icon_ok.setVisibility(View.VISIBLE);
			} else {
				holder.img_icon_ok.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Rebuilds list2 from datas. The placeholder is appended whenever licaijin is non-empty,
	 * without the supportLicaijin check the constructor makes, and the stored amount is replaced
	 * only in that case; notifyDataSetChanged then redraws the list.
	 */
	public void updateDatas(ArrayList<AvailableCouponItemModel> datas, String licaijin) {
		list2.clear();
		list2.addAll(datas);
		AvailableCouponItemModel availableCouponItemModel = new AvailableCouponItemModel();
		if (!TextUtils.isEmpty(licaijin)) {
			this.licaijin = licaijin;
			list2.add(availableCouponItemModel);
		}
		notifyDataSetChanged();
	}

	/**
	 * Holds the eight child views of one row, covering both the ticket layout and the licaijin
	 * layout.
	 */
	class ViewHolder {
		RelativeLayout rll_licaijin;
		ImageView img_icon_licaijin;
		TextView tv_licaijin;
		LinearLayout llt_invest_ticket;
		TextView tv_ticket_num;
		TextView tv_ticket_place;
		TextView tv_ticket_time;
		ImageView img_icon_ok;

		public ViewHolder(View view) {
			tv_ticket_num = (TextView) view.findViewById(R.id.tv_ticket_num);
			tv_ticket_place = (TextView) view.findViewById(R.id.tv_ticket_place);
			tv_ticket_time = (TextView) view.findViewById(R.id.tv_ticket_time);
			img_icon_ok = (ImageView) view.findViewById(R.id.img_icon_ok);
			llt_invest_ticket = (LinearLayout) view.findViewById(R.id.llt_invest_ticket);
			rll_licaijin = (RelativeLayout) view.findViewById(R.id.rll_licaijin);
			tv_licaijin = (TextView) view.findViewById(R.id.tv_licaijin);
			img_icon_licaijin = (ImageView) view.findViewById(R.id.img_icon_licaijin);
		}
	}

}
