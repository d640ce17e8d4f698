/*
 * Shows a non-cancelable dialog in which the user picks one of a promoter's orders and asks the
 * server to speed up that order's yield for the promoter. inflateView reads the order model from
 * the arguments. initViews fills a list from its orders with the first one checked, and row taps
 * move that single check mark. The OK button finds the checked item and sends it with the
 * promoter's id and name to the API; a successful call dismisses the dialog. Each dismissal shows
 * a tip dialog when a flag keyed by this class name is set in AcceleratorManager.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.FriendProfitAccelerateItem;
import com.galdarix.hairy.model.api.model.PromoterAccOrderBodyModel;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.TipDialog;
import com.galdarix.hairy.ui.widget.adapter.AdapterItem;
import com.galdarix.hairy.ui.widget.adapter.ArrayListAdapter;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.StringUtils;

public class HRHelpFriendAccelerateDialogFragment extends HRBaseDialogFragment {

    private TextView titleView;
    private ArrayListAdapter<FriendProfitAccelerateItem> adapter;
    private PromoterAccOrderBodyModel orderBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog, so it closes only through a
        // dismiss call in code, such as the one after a successful submit.
        setCancelable(false);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The model is stored under its class name. initViews dereferences orderBody without a
            // check, so this argument must be present before the views are built.
            orderBody = (PromoterAccOrderBodyModel) bundle.getSerializable(PromoterAccOrderBodyModel.class.getName());
        }
        return inflater.inflate(R.layout.hr_dialog_help_friend_accelerate, container);
    }

    @Override
    public void initViews() {
        titleView = (TextView) findView(R.id.tvTitle);
        // The title reads "help <promoter name> accelerate yield".
        titleView.setText("帮" + orderBody.promoterUserName + "加速收益");
        ListView listView = (ListView) findView(R.id.listView);
        findView(R.id.btnOk).setOnClickListener(this);
        adapter = new ArrayListAdapter<>();
        // The holder is an inner class that reads this fragment's activity to build its text
        // styles.
        adapter.setItemClass(this, FriendAccelerateViewHolder.class);
        // the first order is selected by default
        if (orderBody.orders != null && !orderBody.orders.isEmpty()) {
            // The check flag lives on the model items themselves, not in the adapter. With a null
            // or empty order list the list stays empty, nothing is checked, and submitAccelerate
            // sends a null item.
            orderBody.orders.get(0).isCheck = true;
            adapter.getData().addAll(orderBody.orders);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btnOk:
                submitAccelerate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onListItemClick(parent, view, position, id);
        // Clearing every flag before setting one keeps at most one item checked. For example,
        // tapping row 2 while row 0 is checked leaves only row 2 checked. The position is used
        // directly as the index into the adapter data.
        for (FriendProfitAccelerateItem item : adapter.getData()) {
            if (item.isCheck) {
                item.isCheck = false;
            }
        }
        FriendProfitAccelerateItem item = adapter.getData().get(position);
        item.isCheck = true;
        // Redraws the rows so that bindView moves the check icon to the newly checked item.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag defaults to false when it was never stored. This runs on every dismissal,
        // including the one after a successful submit.
        boolean hasShowTip = AcceleratorManager.getInstance().getBoolean(HRHelpFriendAccelerateDialogFragment.class.getName(), false);
        if (hasShowTip) {
            TipDialog tipDialog = new TipDialog(getActivity());
            tipDialog.setCancelable(true);
            tipDialog.show();
        }
    }

    /**
     * Builds one list row: the product name, the accelerated rate and a check icon that shows the
     * selection.
     */
    private class FriendAccelerateViewHolder extends AdapterItem<FriendProfitAccelerateItem> {
        private ImageView checkIcon;
        private TextView headerView;
        private TextView speedView;

        @Override
        public View createView(LayoutInflater inflater) {
            View view = inflater.inflate(R.layout.hr_listitem_friend_accelerate, null);
            headerView = (TextView) view.findViewById(R.id.tvHeader);
            speedView = (TextView) view.findViewById(R.id.tvSpeed);
            checkIcon = (ImageView) view.findViewById(R.id.ivCheck);
            return view;
        }

        @Override
        public void bindView(int position, FriendProfitAccelerateItem item) {
            headerView.setText(item.productName);
            // The text is cleared first because rows are reused, then built from two styled parts:
            // the grey label "已加速" ("accelerated") and the pink percentage.
            speedView.setText("");
            SpannableString span1 = new SpannableString("已加速");
            // The span range 0..3 covers exactly the three characters of the label.
            span1.setSpan(new TextAppearanceSpan(HRHelpFriendAccelerateDialogFragment.this.getActivity(), R.style.text_24_bebebe), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            speedView.append(span1);
            // The rate is a fraction scaled to a percent with one decimal place. For example,
            // 0.015 becomes "1.5%", and large values get comma grouping.
            String value = StringUtils.formatNumber(item.acceleratedRate*100, "###,###,###,##0.0") + "%";
            SpannableString span = new SpannableString(value);
            span.setSpan(new TextAppearanceSpan(HRHelpFriendAccelerateDialogFragment.this.getActivity(), R.style.text_30_pink), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            speedView.append(span);
            if (item.isCheck) {
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when the
                // selection changes.
                checkIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Replaces the model and the list rows, then re-checks the first order. The adapter is created
     * in initViews, so this must be called after that. When the new model has no orders, the
     * previous rows stay in the adapter.
     */
    public void setPromoterOrder(PromoterAccOrderBodyModel orderBodyModel) {
        orderBody = orderBodyModel;
        if (orderBody.orders != null && !orderBody.orders.isEmpty()) {
            orderBody.orders.get(0).isCheck = true;
            adapter.getData().clear();
            adapter.getData().addAll(orderBody.orders);
        }
        adapter.notifyDataSetChanged();
    }

    private void submitAccelerate() {
        // Takes the first checked item. It stays null when no item is checked.
        FriendProfitAccelerateItem acceItem = null;
        for (FriendProfitAccelerateItem item : adapter.getData()) {
            if (item.isCheck) {
                acceItem = item;
                break;
            }
        }
        // The loading dialog is handed to the callback together with the activity.
        final LoadingDialog loadingDialog = LoadingDialog.showLoading(getActivity());
        ApiClient.getInstance().helpFriendAccelerate(acceItem, orderBody.promoterHryId, orderBody.promoterUserName,
                new BaseCallBack<Object>(getActivity(), loadingDialog) {
                    @Override
                    protected void onSuccess(Object result) {
                        // dismissAllowingStateLoss does not throw if the response arrives after
                        // the fragment's state has been saved.
                        dismissAllowingStateLoss();
                    }
                });
    }
}
