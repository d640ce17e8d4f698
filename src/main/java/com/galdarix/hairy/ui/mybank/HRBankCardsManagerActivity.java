/*
 * Lists the user's bound bank cards. Tapping a card either returns it to the caller (when
 * cardSelected) or opens HRBankCardDetailActivity. Every load goes through getBankCardDatas. When
 * bankCardList is empty, a good reply fills the list; any other reply falls through to
 * querySupportBankInfo, which shows the no-card panel with the supported banks. Page-loading
 * reloads come from the first load, the loading-layout refresh, a finished add-card flow and the
 * activity results; pull-to-refresh reloads with no page indicator. onActivityResult reloads after
 * a bind result or after the detail screen reports an unbind.
 */
package com.galdarix.hairy.ui.mybank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.GetBankCardListResponseModel;
import com.galdarix.hairy.model.SupportBankInfoModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.ImageUtils;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */
public class HRBankCardsManagerActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = HRBankCardsManagerActivity.class.getSimpleName();
    private HRFrameLayout4Loading layout4Loading;

    private Button bt_noPagerAddBankCard;

    private HRTitleView titleTv;

    /**
     * Sent unchanged with every queryBindCard call; nothing in this class reassigns either value.
     */
    private String queryType = "2"; // 查询类型
    private String cardType = "1";// 卡类型
    private GetAccountInfoBodyModel userEntity;
    /**
     * Starts as the stored user's realName and is replaced by the "name" extra after a successful
     * bind result.
     */
    private String realName; // 真实用户名
    private String intentDetailParamStr = "detail_param";

    PullToRefreshListView list_bankCards;
    BankCardAdapter bankCardAdapter;
    /**
     * Holds the cards the adapter shows. Its reference is replaced by each good reply, and it is
     * cleared before reloads after add or unbind. Its size when a reply arrives decides which
     * branch handles the reply.
     */
    List<GetBankCardListBodyModel> bankCardList = new ArrayList<>();

    LinearLayout noBankCardsContent;
    TextView tv_supportBankInfo;// 支持的银行列表

    /**
     * Set from the "cardSelected" extra; when true, tapping a card hands it back to the caller
     * instead of opening the detail screen.
     */
    private boolean cardSelected = false;
    private boolean noCard = false;
    private boolean needUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_bank_cards_manager_layout);

        initIntent();
        initView();
        initListener();
        initDatas();
    }

    private void initIntent() {
        Intent intent = getIntent();
        try {
            // Both extras default to false when absent.
            cardSelected = intent.getBooleanExtra("cardSelected", false);
            noCard = intent.getBooleanExtra( "no_card", false );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The user is read from the local database here, before any view is bound.
        userEntity = HRDBManager.shareManager().getUserEntity();
        realName = userEntity.realName;

        titleTv = (HRTitleView) findViewById(R.id.title_view);
        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
        list_bankCards = (PullToRefreshListView) findViewById(R.id.lv_bank_card_listview);
        noBankCardsContent = (LinearLayout) findViewById(R.id.no_bank_card_lv);
        bt_noPagerAddBankCard = (Button) findViewById(R.id.no_page_add_bank_card_bt);// 添加银行卡
        noBankCardsContent = (LinearLayout) findViewById(R.id.no_bank_card_lv);
        tv_supportBankInfo = (TextView) findViewById(R.id.support_bank_info_tv);

        // The adapter reads the bankCardList field on every call, so assigning a new list and then
        // calling notifyDataSetChanged is enough to refresh the rows.
        bankCardAdapter = new BankCardAdapter();
        list_bankCards.setAdapter(bankCardAdapter);

        titleTv.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {
            @Override
            public void onRBtnClick(View v) {
                // The title's right button opens the about page for "supportbank".
                Utils.toAbout(mthis, "supportbank");
            }
        });
    }

    private void initListener() {

        list_bankCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                //记录点击事件
                Utils.toEvent(HRBankCardsManagerActivity.this.mthis, "debitcard_001");
                // The id comes from BankCardAdapter.getItemId, which returns the position within
                // bankCardList, so it indexes the list directly.
                int currentPosition = (int) id;
                final GetBankCardListBodyModel bankCardInfo = bankCardList.get(currentPosition);

                if( cardSelected ){ // 为了选择一张银行卡返回到上一个界面
                    Intent intent = new Intent();
                    intent.putExtra("card_info", bankCardInfo );
                    setResult( RESULT_OK, intent );
                    finish();
                }else{
                    Intent intent = new Intent( HRBankCardsManagerActivity.this, HRBankCardDetailActivity.class );
                    intent.putExtra( intentDetailParamStr, bankCardInfo );
                    // Passes the card's bindTime as "time"; the detail screen reads it into its
                    // time field.
                    intent.putExtra( "time", bankCardInfo.bindTime );
                    // The request code is checked in onActivityResult, where
                    // result_bank_card_detail_activity_code from the detail screen reloads the list.
                    startActivityForResult( intent, HRDefines.request_bank_card_detail_activity_code );
                }

            }
        });

        bt_noPagerAddBankCard.setOnClickListener(this);

        // 重新刷新界面, 重新加载银行卡信息
        layout4Loading.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the loading layout reloads with the page-loading indicator.
                getBankCardDatas(true);
            }
        });

        list_bankCards.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh reloads without page loading; both reply callbacks call
                // onRefreshComplete to end the pull animation.
                getBankCardDatas(false);
            }
        });
    }


    private void initDatas() {
        getBankCardDatas(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.no_page_add_bank_card_bt: // 添加银行卡
            addBankCard();
            break;
        }
    }

    // 查询银行卡信息
    private void getBankCardDatas(boolean doShowIndeterminate) {
        // true maps to PAGELOADING (the indicator in layout4Loading) and false to NOLOADING.
        HarNet.LoadingType loadingType;
        if (doShowIndeterminate) {
            loadingType = HarNet.LoadingType.PAGELOADING;
        } else {
            loadingType = HarNet.LoadingType.NOLOADING;
        }
        HRApi.queryBindCard( mthis, queryType, cardType, layout4Loading, loadingType, new OnGetBinListener() {
            @Override
            public void onGetFinish(String json) {
                list_bankCards.onRefreshComplete();

                GetBankCardListResponseModel gm = JsonUtil.fromJson(json, new TypeReference<GetBankCardListResponseModel>() {
                });

                // Empty-list branch. A reply that parsed, has status 0 and a non-empty body is
                // shown. Anything else falls through to the supported-banks request, including a
                // parse failure, a nonzero status, or an empty or missing body.
                if (bankCardList.size() == 0) {

                    if (gm != null && gm.status == 0 && gm.body != null && gm.body.size() > 0) {

                        bankCardList = gm.body;
                        bankCardAdapter.notifyDataSetChanged();

                        noBankCardsContent.setVisibility(View.GONE);
                        list_bankCards.setVisibility(View.VISIBLE);
                    } else { // 如果返回值有问题,那么请求支持的银行信息
                        querySupportBankInfo();
                    }

                } else {

                    // List-already-filled branch. Status is not checked here, and an empty or
                    // missing body keeps the current cards on screen. So a reply with no cards
                    // cannot empty a filled list.
                    if (gm != null && gm.body != null && gm.body.size() > 0) {
                        bankCardList = gm.body;
                        bankCardAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onGetBinError(String errorMessage) {
                // A failed request only ends the pull animation; the list and panel visibility
                // stay as they were.
                list_bankCards.onRefreshComplete();
            }

            @Override
            public void onGet(int plen) {

            }
        });
    }

    // 查询支持的银行列表
    final void querySupportBankInfo() {
        HRApi.querySupportBank(mthis, layout4Loading, HarNet.LoadingType.PAGELOADING, new OnGetBinListener() {
            @Override
            public void onGetFinish(String json) {
                SupportBankInfoModel supportBankInfoModel = JsonUtil.fromJson(json, new TypeReference<SupportBankInfoModel>() {
                });
                if (supportBankInfoModel != null && supportBankInfoModel.status == 0 && supportBankInfoModel.body != null) {
                    // The server's bankNames text is appended after "目前支持:", then the no-card
                    // panel replaces the list.
                    tv_supportBankInfo.setText("目前支持:" + supportBankInfoModel.body.bankNames);
                    noBankCardsContent.setVisibility(View.VISIBLE);
                    list_bankCards.setVisibility(View.GONE);
                } else {
                    // On failure only a short tip is shown; neither the panel nor the list changes
                    // visibility.
                    Util.showTip(mthis, "获取支持的银行信息失败!" ,android.widget.Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onGetBinError(String errorMessage) {
            }

            @Override
            public void onGet(int plen) {

            }
        });
    }


    /**
     * 添加储蓄卡
     */
    private void addBankCard() {
        // The BINDCARD callback is registered before runGod starts the flow. Whatever isSuccess
        // is, the list is cleared and reloaded with page loading. Clearing first sends the reply
        // down the empty-list branch, so a reply with no cards shows the supported-banks panel.
        GodLogicHolyCrap.getInstance().initAuth(GodLogicHolyCrap.GodLogic.BINDCARD, new GodLogicHolyCrap.IGodLogic() {
            @Override
            public void isSuccess(boolean isSuccess) {
                bankCardList.clear();
                getBankCardDatas( true );
            }
        });
        GodLogicHolyCrap.getInstance().runGod( mthis );
    }

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent data){
        super.onActivityResult(requestCode , resultCode , data);

        //绑卡回调
        if(requestCode == 10013 && resultCode == RESULT_OK){
            getBankCardDatas( true );
            if (data != null){
                realName = data.getExtras().getString("name");
            }
        }
        //解绑卡回调
        if (requestCode == HRDefines.request_bank_card_detail_activity_code && resultCode == HRDefines.result_bank_card_detail_activity_code) {
            bankCardList.clear();
            bankCardList.removeAll( bankCardList );
            getBankCardDatas( true );
        }
    }

    /**
     * Caches one row's views, stored as the row's tag in getView. Each holder's add button starts
     * addBankCard.
     */
    class ViewHolder {
        LinearLayout itemBody;
        LinearLayout ll_bankCardInfo;
        ImageView bankIcon;
        TextView bankNametv;
        TextView cardTypeTv;
        TextView cardNumberTv;
        TextView addBankCardBt;

        public ViewHolder (View view) {
            itemBody = (LinearLayout) view.findViewById(R.id.item_content);
            ll_bankCardInfo = (LinearLayout) view.findViewById(R.id.bank_card_info_layout);
            bankIcon = (ImageView) view.findViewById(R.id.bank_icon);
            bankNametv = (TextView) view.findViewById(R.id.bank_name_tv);
            cardTypeTv = (TextView) view.findViewById(R.id.card_type_tv);
            cardNumberTv = (TextView) view.findViewById(R.id.card_number_tv);
            addBankCardBt = (TextView) view.findViewById(R.id.add_bank_card_bt);


            addBankCardBt.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( final View arg0 ) {
                    addBankCard();
                }
            } );
        }

    }

    class BankCardAdapter extends BaseAdapter {

        private BankCardAdapter() {
        }

        @Override
        public int getCount() {
            return bankCardList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankCardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, which onItemClick uses as the index into bankCardList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses its tagged holder, so every field below must be set on each
            // call to overwrite the previous card.
            if (convertView == null) {
                convertView = LayoutInflater.from(HRBankCardsManagerActivity.this).inflate(R.layout.bank_cards_list_item_layout, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final int n = getCount();

            final GetBankCardListBodyModel gm = bankCardList.get(position);

            // Only the last row shows the add-card button. With 3 cards, positions 0 and 1 hide it
            // and position 2 (n - 1) shows it.
            if (n >= 1 && position == n - 1) {
                holder.addBankCardBt.setVisibility(View.VISIBLE);
            } else {
                holder.addBankCardBt.setVisibility(View.GONE);
            }

            // 根据银行名生成银行卡背景
            new HRSetBankCardBgAsyncTask(gm.bankName, holder.ll_bankCardInfo).execute();

            // 银行的图标
            int dateIconId = ImageUtils.getResIDByName(HRBankCardsManagerActivity.this, gm.bankCode);
            holder.bankIcon.setImageResource(dateIconId);

            // 银行的名字
            holder.bankNametv.setText(gm.bankName);

            // 银行的卡号
            holder.cardNumberTv.setText(gm.cardNo);

            // 信用卡/储蓄卡（1是储蓄卡，其他为信用卡）
            if( gm.cardType.equalsIgnoreCase( "1" ) ){
                holder.cardTypeTv.setText("储蓄卡");
            }else {
                holder.cardTypeTv.setText("信用卡");
            }


            return convertView;
        }

    }

}
