/*
 * List adapter for financial products, built from a list of products and a list of sold-out
 * products, with flags for whether the sold-out section is open and whether the list should reset.
 * The constructor stores the context and both lists; count, items, row views, clickOpen,
 * updateDatas and listener registration are all native. Callers can learn about the open state
 * through SellOutClickListener.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.galdarix.hairy.model.FinanceProductBean;

import java.util.List;

public class HRproductListAdapter extends BaseAdapter {
	private Context context;// context

	/** 正在热销产品列表 **/
	private List<FinanceProductBean> products;
	private List<FinanceProductBean> selledProducts;// 已售罄产品列表

	private List<FinanceProductBean> sellingProducts;// - 正在热销产品列表

	private boolean isOpenSelled;// 是否展开已售馨产品列表

	private boolean isReset;// 是否重置ListView

	static {
		fixHelper.fixfunc(new int[]{2897, 2898, 2899, 2900, 2901, 2902, 2903, 2904, 2905});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public native void initIsOpen();

	/**
	 * Stores the references it is given, so later changes to these lists by the caller are seen
	 * through the adapter's fields.
	 */
	public HRproductListAdapter(Context context,
			List<FinanceProductBean> products,
			List<FinanceProductBean> selledProducts) {
		super();
		this.context = context;
		this.products = products;
		this.selledProducts = selledProducts;
	}

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);


	/**
	 * - 点击已售罄产品标题事件
	 */
	public native void clickOpen();


	/**
	 * reset is passed with the new lists in a single call.
	 */
	public native void updateDatas(List<FinanceProductBean> products,
			List<FinanceProductBean> selledProducts, boolean reset);

	
	// -- 展开已售罄事件监听器
	private SellOutClickListener listener;

	public native void setSellOutClickListener(SellOutClickListener listener);

	// - 展开已售罄事件
	public interface SellOutClickListener {
		/**
		 * Receives the open state of the sold-out section as a boolean.
		 */
		public void isOpen(boolean isOpen);
	}
}
