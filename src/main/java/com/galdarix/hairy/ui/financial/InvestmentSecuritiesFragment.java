/*
 * Shows one paged list of investment coupons for the coupon state given in the "type" argument, as
 * one page of the activity's pager. The first visit calls lazyLoad, which requests page pageIndex
 * from HRApi.queryTzjDetails. The response replaces or extends the inherited list, which is then
 * sorted by expiry date and drawn by InvestmentAdapter through ViewHolder. Pull-down refresh also
 * asks the hosting activity, through FragmentResultCallback, to reload the totals, which come back
 * through setTotalCount. Tapping a row in the not-used tab opens AllSellProductActivity for that
 * coupon.
 */
package com.galdarix.hairy.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.LcjType;
import com.galdarix.hairy.model.TzjDetailResModel;
import com.galdarix.hairy.model.TzjItemInfoModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRListViewFragment;
import com.galdarix.hairy.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

public class InvestmentSecuritiesFragment extends HRListViewFragment implements AdapterView.OnItemClickListener {

    Button dd;
    View view;
    /**
     * Together with the cached view, this makes the list setup in onCreateView run once per
     * fragment instance, even if the pager asks for the view again.
     */
    private boolean isPrepared = false;
    /**
     * Set only after a successful response, so lazyLoad keeps retrying the first load until one
     * succeeds, and refreshData does nothing before that.
     */
    private boolean mHasLoadedOnce = false;
    private int tzjType = LcjType.NOT_USED.getCode();
    /**
     * Assigned from getActivity() in onCreate, so the hosting activity must implement
     * FragmentResultCallback or the cast throws.
     */
    private FragmentResultCallback fragmentResultCallback;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The base class handles the list refresh; the extra call asks the activity to reload the
        // totals and tab counts. It passes null data, which works only because the activity never
        // reads data for REQUESTCODE_UPDATE.
        super.onPullDownToRefresh(refreshView);
        fragmentResultCallback.onFragmentResult(InvestmentSecuritiesActivity.REQUESTCODE_UPDATE,0,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentResultCallback = (FragmentResultCallback) getActivity();
        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing key falls back to NOT_USED, the same as the field's default.
            tzjType = bundle.getInt("type", LcjType.NOT_USED.getCode());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the field and returned on later calls, so listView,
        // loadingLayout and adapter are set up once and keep their state.
        if (null == view) {
            view = inflater.inflate(R.layout.hr_fragment_goldavailable, container, false);
            if (!isPrepared) {
                isPrepared = true;
                listView = (PullToRefreshListView) view.findViewById(R.id.lv_financ_gold_listview);
                loadingLayout = (HRFrameLayout4Loading) view.findViewById(R.id.loading_layout);
                initView();
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
                listView.setOnItemClickListener(this);
                // from and to are null because InvestmentAdapter overrides getView and reads the
                // fragment's list directly instead of binding map keys.
                adapter = new InvestmentAdapter(getActivity(), list,
                        R.layout.hr_layout_investment_list_item, null, null,tzjType);
            }
        }
        return view;
    }

    public void refreshData() {
        // Reloads from the start with the pull-from-start mode, but only once a first load has
        // succeeded.
        if (mHasLoadedOnce) {
            refreshingMode = PullToRefreshBase.Mode.PULL_FROM_START;
            resetListView();
            getListData();
        }
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Stores the count the activity reports for this coupon state in the inherited totalCount
     * field; the activity calls this from initPrice's callback.
     */
    public void setTotalCount(int totalSize) {
        totalCount = totalSize;
    }

    @Override
    protected void lazyLoad() {
        // Only the first load goes through here; later pages and refreshes come through
        // getListData.
        if (!mHasLoadedOnce) {
            initData();
        }
    }

    private void initData() {
        // The type code is sent as a string. Page 1 shows the full-page loading state, and later
        // pages load without it.
        HRApi.queryTzjDetails(getActivity(), loadingLayout, tzjType + "", pageIndex, pageSize,
                pageIndex == 1 ? HarNet.LoadingType.PAGELOADING : HarNet.LoadingType.NOLOADING, 0, new OnGetBinListener() {
                    @Override
                    public void onGet(int bin) {

                    }

                    /**
                     * Page 1 replaces the rows and later pages are appended, all kept in expiry
                     * order; an empty list shows the no-data view.
                     */
                    @Override
                    public void onGetFinish(String st) {
                        // Called before parsing so the pull indicator stops on every outcome,
                        // including an unparseable response.
                        onRefreshComplete();
                        TzjDetailResModel model = JsonUtil.fromJson(st, new TypeReference<TzjDetailResModel>() {
                        });
                        // A null model, from an unparseable response, returns with no message. A
                        // non-zero status shows the server message and leaves the list as it was.
                        if (model == null || model.status != 0) {
                            if (model != null) {
                                Util.showTip(getActivity(), model.message);
                            }
                            return;
                        }
                        mHasLoadedOnce = true;
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        if (model.body != null && model.body.couponList != null) {
                            list.addAll(model.body.couponList);
                        }
                        // The whole list is re-sorted after every page, so later pages can mix
                        // into earlier rows. For example, a page-2 coupon that expires before
                        // every page-1 coupon moves to the top.
                        Collections.sort(list, new DateComparator());
                        if (list.isEmpty()) {
                            loadingLayout.doShowNoData(Util.initPic(getActivity(), R.drawable.empty_icon_tz), "暂无投资券");
                        } else {
                            onGetJson();
                        }
                    }

                    @Override
                    public void onGetBinError(String st) {
                        // Only stops the refresh indicator; the list and mHasLoadedOnce stay as
                        // they were, so the next lazyLoad tries again.
                        onRefreshComplete();
                    }
                });

    }

    @Override
    public void getListData() {
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Only not-used coupons open a product list; taps on rows in the overdue and used tabs do
        // nothing.
        if(tzjType == LcjType.NOT_USED.getCode()){
            Utils.toEvent(getActivity(),"reward_004");
            Intent intent = new Intent();
            intent.setClass(getActivity(), AllSellProductActivity.class);
            intent.putExtra("type","1");
            // The click position is one ahead of the index in list, so the row at position 1 maps
            // to list.get(0). The coupon number goes out as the "id" extra, with "type" set to
            // "1".
            intent.putExtra("id",((TzjItemInfoModel) list.get(i-1)).couponNo);
            startActivity(intent);
        }

    }

    /**
     * getView, getItem, getItemId and getCount are all overridden to read the fragment's list. The
     * rows therefore follow that list as it is cleared, appended to and sorted.
     */
    private class InvestmentAdapter extends SimpleAdapter {

        private LayoutInflater inflater;
        private int type;

        public InvestmentAdapter(Context context, List<? extends Map<String, ?>> data,
                                 int resource, String[] from, int[] to,int type) {
            super(context, data, resource, from, to);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.type = type;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles row views. A new row is inflated and its ViewHolder stored as the tag; a
            // reused row gets its holder back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.hr_layout_investment_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Binds by position in the fragment's list, which must already hold only
            // TzjItemInfoModel items for the cast to succeed.
            holder.display((TzjItemInfoModel) list.get(position),this.type);
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are only positions, so they change whenever the list is re-sorted.
            return position;
        }


        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Holds one row's child views so display can rebind them without searching the layout again.
     */
    final private class ViewHolder {
        private LinearLayout layoutItem;
        private View viewCircle;
        private ImageView imgExpire;
        private TextView tvAmount;
        private LinearLayout layoutLin1,layoutLin2;
        private TextView tvName;
        private TextView tvLimit;
        private TextView tvDistributeTime;
        private TextView tvUse;
        private TextView tvExpireTime;
        private TextView tvLine;
        private TextView tvUsage;
        private TextView tvUsageTime;
        private TextView tvComment;
        private LinearLayout layoutUsage;

        public ViewHolder(View view) {
            layoutItem = (LinearLayout) view.findViewById(R.id.layout_item);
            viewCircle = view.findViewById(R.id.view_circle);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            imgExpire = (ImageView) view.findViewById(R.id.img_expire);
            layoutLin1 = (LinearLayout) view.findViewById(R.id.layout_lin1);
            layoutLin2 = (LinearLayout) view.findViewById(R.id.layout_lin2);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvLimit = (TextView) view.findViewById(R.id.tv_limit);
            tvDistributeTime = (TextView) view.findViewById(R.id.tv_distribute_time);
            tvUse = (TextView) view.findViewById(R.id.tv_use);
            tvUse.setText("投资使用");
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // first set to its minimum size. This runs once per inflated row.
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.hr_ic_investment_use);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUse.setCompoundDrawables(null,null,drawable,null);
            tvExpireTime = (TextView) view.findViewById(R.id.tv_expire_time);
            tvLine = (TextView) view.findViewById(R.id.tv_line);
            tvUsage = (TextView) view.findViewById(R.id.tv_usage);
            tvUsageTime = (TextView) view.findViewById(R.id.tv_usage_time);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            layoutUsage = (LinearLayout) view.findViewById(R.id.layout_usage);
        }

        /**
         * Binds one coupon. The visibility blocks run in order and later ones override earlier
         * ones: a not-used row ends with both layoutLin1 and layoutLin2 shown, and an overdue row
         * shows layoutLin1 with the expired image and circle. A used row hides both and shows the
         * usage block. Every view these blocks touch is set in both arms, so a recycled row
         * carries nothing over from another state.
         */
        private void display(TzjItemInfoModel item,int type) {
            tvAmount.setText(String.valueOf(item.refDenomination));
            tvName.setText(item.refName);
            tvLimit.setText(item.remark);
            tvDistributeTime.setText("发放日期：" + item.grantTime);
            tvExpireTime.setText("有效期至：" + item.expireTime);

            // This check uses the type passed from the adapter, while the later checks use the
            // fragment's tzjType. Both come from the same argument, because the adapter is built
            // with tzjType.
            if(type == LcjType.NOT_USED.getCode()){
                layoutLin2.setVisibility(View.VISIBLE);
                layoutLin1.setVisibility(View.GONE);
            }else{
                layoutLin2.setVisibility(View.GONE);
                layoutLin1.setVisibility(View.VISIBLE);
            }

            if (tzjType == LcjType.OVERDUE.getCode()) {
                imgExpire.setVisibility(View.VISIBLE);
                viewCircle.setVisibility(View.VISIBLE);
                layoutLin2.setVisibility(View.GONE);
                layoutLin1.setVisibility(View.VISIBLE);
            } else {
                viewCircle.setVisibility(View.GONE);
                imgExpire.setVisibility(View.GONE);
            }

            if (tzjType == LcjType.ALREADY_USED.getCode()) {
                layoutUsage.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
                tvUse.setVisibility(View.GONE);
                layoutLin1.setVisibility(View.GONE);
                tvAmount.setTextColor(Util.initTextColor(getActivity(),R.color.text_color4));
                tvName.setTextColor(Util.initTextColor(getActivity(),R.color.text_color4));
                viewCircle.setBackgroundResource(R.drawable.hr_bg_bis_fin_gold_circle);
                // Order number, use date and remark are filled only for used coupons; the other
                // states leave these texts as they were and hide layoutUsage.
                tvUsage.setText("关联订单号：" + item.businessOrderNo);
                tvUsageTime.setText("使用日期：" + item.useTime);
                tvComment.setText("备注：" + item.businessMessage);
                layoutLin2.setVisibility(View.GONE);
            } else {
                layoutUsage.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);
                layoutLin1.setVisibility(View.VISIBLE);
                tvAmount.setTextColor(Util.initTextColor(getActivity(),R.color.text_color2));
                tvName.setTextColor(Util.initTextColor(getActivity(),R.color.text_color2));
                viewCircle.setBackgroundResource(R.drawable.hr_bg_fin_gold_circle);
            }
        }

    }


    /**
     * Orders coupons by expireTime parsed as yyyy-MM-dd, earliest first. A value that fails to
     * parse makes the pair compare as equal. The raw compare casts both arguments, so the list
     * must hold only TzjItemInfoModel items.
     */
    private class DateComparator implements Comparator{
        public int compare(TzjItemInfoModel bean1, TzjItemInfoModel bean2) {
            try{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date1=sdf.parse(bean1.expireTime);
                Date date2=sdf.parse(bean2.expireTime);
                // parse reads from the start of the text and may stop before the end, so text
                // after the date part does not cause a ParseException.
                return date1.compareTo(date2);
            }catch (ParseException e){
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public int compare(Object o, Object o1) {
            return compare((TzjItemInfoModel) o, (TzjItemInfoModel) o1);
        }
    }
}
