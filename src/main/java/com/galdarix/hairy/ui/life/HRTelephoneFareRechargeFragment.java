/*
 * Recharges phone credit for a mobile number. The input is formatted by a BankCardNumberFormatter
 * in mobile-number mode and is prefilled with the stored account mobile. The number can also come
 * from the system contacts picker (request 10005); the picked contact's phone is formatted and
 * pushed back through the same formatter. The amount dialog opens only when phoneNumberInfo
 * already holds denomination types. The recharge then sends phoneNumberInfo.mobile and
 * type.denomination to ApiClient. The helpers PhoneInputWatcher, MoneySelectListener,
 * RechargeCallback, PhoneInfoCallback and SmsVerifyCallback each receive this fragment. They can
 * reach the package-private fields and the methods loadPhoneNumberInfo, startSmsVerify and
 * showPrice.
 */
package com.galdarix.hairy.ui.life;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.enums.BizType;
import com.galdarix.hairy.model.api.enums.TradeType;
import com.galdarix.hairy.model.api.model.PhoneChargeBodyModel;
import com.galdarix.hairy.model.api.model.PhoneNumberInfoBodyModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.model.api.model.Type;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.cashier.CashierHelper;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.util.BankCardNumberFormatter;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

public class HRTelephoneFareRechargeFragment extends HRBaseFragment {

    // 手机充值
    Button rechargeButton;
    private EditText phoneEditText;
    TextView addressText;
    TextView moneyText;
    TextView priceText;
    /**
     * The watcher is created with the field and holds this fragment; initViews attaches it to
     * phoneEditText.
     */
    private TextWatcher textWatcher = new PhoneInputWatcher(this);
    BankCardNumberFormatter phoneInputHelper;
    PhoneNumberInfoBodyModel phoneNumberInfo;
    Type type;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_telephone_fare_recharge_phone, container, false);
    }

    @Override
    public void initViews() {
        this.phoneEditText = (EditText) findView(R.id.et_mobile_phone);
        this.addressText = (TextView) findView(R.id.tv_telephone_address);
        this.moneyText = (TextView) findView(R.id.tv_money);
        this.priceText = (TextView) findView(R.id.tv_price);
        this.rechargeButton = (Button) findView(R.id.bt_recharge_ok);
        this.rechargeButton.setOnClickListener(this);

        findView(R.id.iv_telephone_book).setOnClickListener(this);
        findView(R.id.layout_money_select).setOnClickListener(this);

        phoneEditText.addTextChangedListener(textWatcher);
        phoneInputHelper = new BankCardNumberFormatter(phoneEditText, 13);
        phoneInputHelper.setNumberType(BankCardNumberFormatter.CardNumberType.mobilePhoneNumberType);
        // Prefills the field with the mobile stored in AccountDb, so the user's own number is the
        // default.
        phoneInputHelper.setNumber(AccountDb.getInstance().getMobile());
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_recharge_ok:
                // Checks the unformatted number from the formatter, not the displayed text with
                // its separators.
                if (!StringUtils.isMobileNumber(phoneInputHelper.getNumber())) {
                    ToastUtils.show("无效的手机号", Toast.LENGTH_SHORT);
                    return;
                }
                // submitRecharge reads phoneNumberInfo.mobile and type.denomination, so both must
                // be set by the time the button is pressed.
                this.submitRecharge();
                break;

            case R.id.iv_telephone_book:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // 10005 is the request code that onActivityResult matches to recognise the
                // picker's reply.
                startActivityForResult(intent, 10005);
                HRMainActivity.gesturePwdOpen = false;
                break;

            case R.id.layout_money_select:
                // Without loaded info or with an empty types list, a tap on the amount row does
                // nothing.
                if (phoneNumberInfo != null && phoneNumberInfo.types != null
                        && !phoneNumberInfo.types.isEmpty()) {
                    HRDialogFragment fragment = new HRDialogFragment();
                    fragment.putArgument("dialogType", Integer.valueOf(4));
                    fragment.putArgument("phoneNumberInfo", phoneNumberInfo);
                    fragment.applyArguments();
                    fragment.show(getActivity(), getTag());
                    // The select listener is attached after show; it receives this fragment and
                    // handles the chosen amount.
                    fragment.setOnSelectListener(new MoneySelectListener(this));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker replies that were cancelled or carry no data are ignored.
        if (requestCode == 10005 && (data != null) && resultCode == Activity.RESULT_OK) {
            // The fragment may have been detached while the picker was open, and the content
            // resolver needs the activity.
            if (getActivity() == null) {
                return;
            }
            // Starts empty so the finally block still has a value to format when the lookup fails
            // or finds no contact.
            String number = "";
            try {
                Uri uri = data.getData();
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // getContactPhone closes the cursor itself
                        number = getContactPhone(cursor);
                    } else {
                        cursor.close();
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                this.showAddressBookError();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs on every path, including after an exception. If setNumber rejects the
                // formatted value, including an empty one, the user sees a format error toast.
                String cNumber = StringUtils.formatPhoneNumber(number);
                if (!phoneInputHelper.setNumber(cNumber)) {
                    ToastUtils.show("对不起,你输入的手机格式不正确", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Returns null only for a null cursor, and an empty string when the contact has no phone rows.
     * Otherwise it scans every Phone row with that contact id and keeps the last NUMBER. For
     * example, rows "138…" then "139…" return the second. It closes both the given cursor and its
     * own query.
     */
    private String getContactPhone(Cursor cursor) {
        String phoneResult = null;
        if (cursor != null) {
            int phoneNum = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            phoneResult = "";
            // HAS_PHONE_NUMBER is 0 for contacts without numbers; those skip the second query and
            // return "".
            if (phoneNum > 0) {
                // 获得联系人的ID号
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // 获得联系人电话的cursor
                Cursor phone = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                        null, null);
                if (phone != null) {
                    if (phone.moveToFirst()) {
                        phoneResult = "";
                        while (!phone.isAfterLast()) {
                            int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            int typeindex = phone.getInt(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                            String phoneNumber = phone.getString(index);
                            phoneResult = phoneNumber;
                            phone.moveToNext();
                        }
                        if (!phone.isClosed()) {
                            phone.close();
                        }
                    } else {
                        phone.close();
                    }
                }
            }
            // The caller relies on this close, because it only closes the cursor itself when
            // moveToFirst fails.
            cursor.close();
        }
        return phoneResult;
    }

    private void showAddressBookError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.msg_read_address_book_bug));
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Maps the charge result into verify parameters: tradeOrderNo becomes orderNo and orderNo
     * becomes billORderNo. money fills both amount and transferAmount. bankPhone is the stored
     * account mobile, not the number being recharged.
     */
    void startSmsVerify(final PhoneChargeBodyModel bodyModel) {
        SMSVerifyParamsModel paramsModel = new SMSVerifyParamsModel();
        paramsModel.initBizType = BizType.BANKCARD_QUICK_PAY.getCode();
        paramsModel.orderNo = bodyModel.tradeOrderNo;
        paramsModel.billORderNo = bodyModel.orderNo;
        paramsModel.orderType = "trade";
        paramsModel.amount = bodyModel.money;
        paramsModel.transferAmount = bodyModel.money;
        paramsModel.bankPhone = AccountDb.getInstance().getMobile();
        paramsModel.tradeTypeCode = TradeType.Trade_Resume.getCode();
        CashierHelper.startVerify(this, paramsModel, new SmsVerifyCallback(this));
    }

    private void submitRecharge() {
        // The dialog is handed to RechargeCallback together with the activity.
        final LoadingDialog dialog = LoadingDialog.show(getActivity());
        ApiClient.getInstance().phoneRecharge(phoneNumberInfo.mobile, type.denomination,
                new RechargeCallback(this, getActivity(), dialog));
    }

    void loadPhoneNumberInfo(String phoneNumber) {
        final LoadingDialog dialog = LoadingDialog.show(getActivity());
        // The queried number is also passed to the callback, so the reply can be matched to the
        // number that was asked for.
        ApiClient.getInstance().getPhoneNumberInfo(phoneNumber,
                new PhoneInfoCallback(this, getActivity(), dialog, phoneNumber));
    }

    /**
     * For example, showPrice("50", "49.5") shows "50元" and a two-coloured "售价:49.5元". The label
     * and the amount get different font colours through Html.fromHtml.
     */
    void showPrice(String price, String salePrice) {
        this.moneyText.setText(price + "元");
        this.priceText.setText("售价:" + salePrice + "元");
        this.priceText.setText(Html.fromHtml("<font color='#696969'>售价:</font><font color='#e76011'>" + salePrice + "元</font>"));
    }
}
