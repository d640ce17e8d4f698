/*
 * Decides which setup screen a signed-in user goes to next, based on real-name status, phone
 * binding and bank-card count, and reports the end of the check through one static callback.
 * checkAccount stores the caller's callback and asks HRLoginStateWrapper to check the login. When
 * that check passes, AccountStatusCheck$1 fetches the status, and AccountStatusCheck$1$1 stores it
 * and calls toChangeAccountStatus through access$000. That method either starts one screen and
 * leaves the callback pending, or, when no case matches, calls onPass(-1). checkPass is a separate
 * path that reads the full account info and answers its own callback without touching the static
 * field.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.enums.AccountStatusCheckType;
import com.galdarix.hairy.model.AccountStatusBodyModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.ui.login.BindBankCardActivity;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.safecenter.HRBindMobilePhoneActivity;
import com.galdarix.hairy.ui.test.MainActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import org.codehaus.jackson.type.TypeReference;

public class AccountStatusCheck {
    /**
     * Static, so the pending callback outlives the screen that started the check. checkAccount and
     * setCallback overwrite it; onPass, onPassAddCard and onPassAddBank deliver it once and clear
     * it.
     */
    public static CheckAccountPassCallback callback;

    /**
     * -1 means the account can be used; checkPass also sends CHECK_PASS_UNKNOWN and
     * CHECK_PASS_UNCOMPLETE.
     */
    public interface CheckAccountPassCallback {
        void onPass(int resultCode);
    }

    /**
     * Package-level bridge that lets AccountStatusCheck$1$1 reach the private routing method.
     */
    static void access$000(Activity activity, GetAccountInfoBodyModel account) {
        toChangeAccountStatus(activity, account);
    }

    public static void checkAccount(Activity activity, CheckAccountPassCallback aCallback) {
        // The callback is stored before the login check begins. If the routing then opens a setup
        // screen, the callback stays pending until some onPass call ends the check.
        callback = aCallback;
        HRLoginStateWrapper.checkLoginState(activity, new AccountStatusCheck$1(activity));
    }


    /**
     * Each branch tests one realNameStatus value, whether bindPhone is null, and whether
     * bankCardCount is below 1 or above 0; those two count tests between them cover every count.
     * The first matching branch wins. For example, status 1 with a bound phone and 0 cards opens
     * ScanGuideActivity with toPath "bangka" and activityPath set to MainActivity's name.
     */
    private static void toChangeAccountStatus(Activity activity, GetAccountInfoBodyModel accountStatusModel) {
        // Status 0 has only two cases, both without a card: no phone opens
        // RealNameVerifyAndBindPhoneActivity, and a bound phone opens RealNameVerify. Status 0
        // with a card matches nothing and ends in onPass(-1).
        if (/*没有实名认证没有绑定手机号，没有绑卡*/  accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(0) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount < 1) {

                Intent toLogin = new Intent(activity, RealNameVerifyAndBindPhoneActivity.class);
                activity.startActivity(toLogin);

        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(0) && accountStatusModel.bindPhone != null && accountStatusModel.bankCardCount < 1) {

            Intent toLogin = new Intent(activity, RealNameVerify.class);
            activity.startActivity(toLogin);


        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(1) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount < 1) {
            // Status 1 covers all four phone/card combinations. A missing phone opens
            // BindMobilePhoneActivity, with toPath "scan" when a card exists. A bound phone opens
            // ScanGuideActivity with toPath "bangka" when there is no card, or "finish" when there
            // is one.
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);
            activity.startActivity(toLogin);

        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(1) && accountStatusModel.bindPhone != null && accountStatusModel.bankCardCount < 1) {
            Intent toLogin = new Intent(activity, ScanGuideActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            toLogin.putExtra("toPath", "bangka");
            activity.startActivity(toLogin);

        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(1) && accountStatusModel.bindPhone != null && accountStatusModel.bankCardCount > Long.valueOf(0)) {
            Intent toLogin = new Intent(activity, ScanGuideActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            toLogin.putExtra("toPath", "finish");
            activity.startActivity(toLogin);

        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(1) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount > Long.valueOf(0)) {
            Intent toLogin = new Intent(activity,BindMobilePhoneActivity.class);
            toLogin.putExtra("toPath", "scan");
            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(3) && accountStatusModel.bindPhone != null && accountStatusModel.bankCardCount > Long.valueOf(0)) {
            // Status 3 routes to the same screens with the same extras as status 1, for all four
            // combinations.
            Intent toLogin = new Intent(activity, ScanGuideActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            toLogin.putExtra("toPath", "finish");
            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(3) && accountStatusModel.bindPhone != null && accountStatusModel.bankCardCount < 1) {
            Intent toLogin = new Intent(activity, ScanGuideActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());
            toLogin.putExtra("toPath", "bangka");
            activity.startActivity(toLogin);
        }  else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(3) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount < 1) {
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);

            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(3) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount > Long.valueOf(0)) {
             Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);
            toLogin.putExtra("toPath", "scan");
            activity.startActivity(toLogin);
        }
        else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(5)&&accountStatusModel.bindPhone==null&&accountStatusModel.bankCardCount<1) {

            // Status 5 also mirrors status 1. The putExtra calls come in a different order, but
            // each Intent ends up with the same extras.
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);
            activity.startActivity(toLogin);

        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(5)&&accountStatusModel.bindPhone==null&&accountStatusModel.bankCardCount>Long.valueOf(0)) {
            //绑定手机号没有
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);

            toLogin.putExtra("toPath", "scan");
            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(5)  && accountStatusModel.bindPhone!=null && accountStatusModel.bankCardCount < 1) {
            Intent toLogin = new Intent(activity, ScanGuideActivity.class);
            toLogin.putExtra("toPath", "bangka");

            toLogin.putExtra("activityPath", MainActivity.class.getName());

            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(5) && accountStatusModel.bindPhone!=null &&accountStatusModel.bankCardCount > Long.valueOf(0)) {
            Intent toLogin = new Intent(activity, ScanGuideActivity.class);

            toLogin.putExtra("toPath", "finish");
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            activity.startActivity(toLogin);
        }
        else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(8) && accountStatusModel.bindPhone==null&&accountStatusModel.bankCardCount<1) {
                // Status 8 uses another layout. Without a phone, BindMobilePhoneActivity gets
                // activityPath when there is no card and toPath "finish" when there is one. A
                // bound phone with no card opens BindBankCardActivity. A bound phone with a card
                // has no branch and reaches onPass(-1).
                Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);
                toLogin.putExtra("activityPath", MainActivity.class.getName());

                activity.startActivity(toLogin);

            } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(8) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount>Long.valueOf(0)) {

            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);

            toLogin.putExtra("toPath", "finish");
            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(8) && accountStatusModel.bindPhone!=null  && accountStatusModel.bankCardCount < 1) {

            // Every BindBankCardActivity branch sends the same pair of extras: isRegisterBindCard
            // false and singType "1".
            Intent toLogin = new Intent(activity, BindBankCardActivity.class);

            toLogin.putExtra("isRegisterBindCard", false);
            toLogin.putExtra("singType","1");
            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(9) && accountStatusModel.bindPhone!=null &&accountStatusModel.bankCardCount > Long.valueOf(0)) {
            // Status 9 covers all four combinations, routing exactly as status 1 does.
            Intent toLogin = new Intent(activity, ScanGuideActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            toLogin.putExtra("toPath", "finish");
            activity.startActivity(toLogin);

        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(9)  && accountStatusModel.bindPhone!=null && accountStatusModel.bankCardCount < 1) {
            Intent toLogin = new Intent(activity, ScanGuideActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            toLogin.putExtra("toPath", "bangka");
            activity.startActivity(toLogin);
        } else if(accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(9) && accountStatusModel.bindPhone==null &&accountStatusModel.bankCardCount>Long.valueOf(0)){
            //绑定手机号没有
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);

            toLogin.putExtra("toPath", "scan");
            activity.startActivity(toLogin);

        }

        else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(9) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount < 1) {
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);

            activity.startActivity(toLogin);


        }
        //////////////////////////////6，7,10
        else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(6) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount < Long.valueOf(1)) {
            // Statuses 6, 7, 10, 2 and 4 follow the status 8 layout, though their branches are
            // listed in a different order. Again a bound phone with a card has no branch, so
            // status 6 with a bound phone and 2 cards ends in onPass(-1).
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(6) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount > Long.valueOf(0)) {
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);

            toLogin.putExtra("toPath", "finish");
            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(6) && accountStatusModel.bindPhone != null && accountStatusModel.bankCardCount < Long.valueOf(1)) {
            Intent toLogin = new Intent(activity, BindBankCardActivity.class);

            toLogin.putExtra("isRegisterBindCard", false);
            toLogin.putExtra("singType","1");
            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(7)&&accountStatusModel.bindPhone==null&&accountStatusModel.bankCardCount<1) {
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            activity.startActivity(toLogin);

        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(7)&&accountStatusModel.bindPhone!=null&&accountStatusModel.bankCardCount<1) {

            Intent toLogin = new Intent(activity, BindBankCardActivity.class);

            toLogin.putExtra("isRegisterBindCard", false);
            toLogin.putExtra("singType","1");
            activity.startActivity(toLogin);

        }else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(7)&&accountStatusModel.bindPhone==null&&accountStatusModel.bankCardCount>Long.valueOf(0)) {

            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);

            toLogin.putExtra("toPath", "finish");
            activity.startActivity(toLogin);

        }else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(10)&&accountStatusModel.bindPhone==null&&accountStatusModel.bankCardCount<1) {
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            activity.startActivity(toLogin);

        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(10)&&accountStatusModel.bindPhone==null&&accountStatusModel.bankCardCount>Long.valueOf(0)) {

            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);

            toLogin.putExtra("toPath", "finish");
            activity.startActivity(toLogin);

        }else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(10)&&accountStatusModel.bindPhone!=null&&accountStatusModel.bankCardCount<1) {

            Intent toLogin = new Intent(activity, BindBankCardActivity.class);

            toLogin.putExtra("isRegisterBindCard", false);
            toLogin.putExtra("singType","1");
            activity.startActivity(toLogin);

        }
        else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(2) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount > Long.valueOf(0)) {
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);

            toLogin.putExtra("toPath", "finish");
            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(2) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount < Long.valueOf(1)) {
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(2) && accountStatusModel.bindPhone != null && accountStatusModel.bankCardCount < Long.valueOf(1)) {
            Intent toLogin = new Intent(activity, BindBankCardActivity.class);

            toLogin.putExtra("isRegisterBindCard", false);
            toLogin.putExtra("singType","1");
            activity.startActivity(toLogin);
        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(4) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount < Long.valueOf(1)) {
            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);
            toLogin.putExtra("activityPath", MainActivity.class.getName());

            activity.startActivity(toLogin);

        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(4) && accountStatusModel.bindPhone == null && accountStatusModel.bankCardCount > Long.valueOf(0)) {

            Intent toLogin = new Intent(activity, BindMobilePhoneActivity.class);

            toLogin.putExtra("toPath", "finish");
            activity.startActivity(toLogin);

        } else if (accountStatusModel != null && accountStatusModel.realNameStatus == Long.valueOf(4) && accountStatusModel.bindPhone != null && accountStatusModel.bankCardCount < Long.valueOf(1)) {

            Intent toLogin = new Intent(activity, BindBankCardActivity.class);

            toLogin.putExtra("isRegisterBindCard", false);
            toLogin.putExtra("singType","1");
            activity.startActivity(toLogin);

        }else {

            // Reached for a null model, for a realNameStatus that none of the branches lists, and
            // for the gaps noted above. This is the only outcome of this method that reports back
            // at once; every other branch leaves the callback pending.
            onPass(-1);
        }
    }


    private static void toChangeAccountStatus(int showBK,Activity activity,int accountStatusCheckType, AccountStatusBodyModel accountStatusModel) {
        // The combined case compares against the OR of the BIND_PHONE and REAL_NAME_VERFIY codes,
        // so it matches only that exact union and not either code alone. A type code that matches
        // none of the three cases does nothing and leaves the callback pending.
        if (accountStatusCheckType == (AccountStatusCheckType.BIND_PHONE.getCode() | AccountStatusCheckType.REAL_NAME_VERFIY.getCode())) {
            // Combined check: if the name is not authorized, CommonNameActivity opens with type
            // "1" when no phone is bound and "2" when one is. An authorized account with no phone
            // opens HRBindMobilePhoneActivity. Anything else, such as authorized with a phone,
            // passes with -1.
            if (accountStatusModel.isNameauthorized == Long.valueOf(0) && /*是否绑定手机 (0：否 1：是)*/ accountStatusModel.isPhoneBound.equals("0")) {

                Intent toLogin = new Intent(activity, CommonNameActivity.class);
                toLogin.putExtra("type","1");
                activity.startActivity(toLogin);
            } else if (accountStatusModel.isNameauthorized == Long.valueOf(0) && /*是否绑定手机 (0：否 1：是)*/ accountStatusModel.isPhoneBound.equals("1")) {
                Intent toLogin = new Intent(activity, CommonNameActivity.class);
                toLogin.putExtra("type","2");
                activity.startActivity(toLogin);
            } else if (accountStatusModel.isNameauthorized == Long.valueOf(1) && /*是否绑定手机 (0：否 1：是)*/ accountStatusModel.isPhoneBound.equals("0")) {
                Intent toRegister = new Intent(activity, HRBindMobilePhoneActivity.class);
                activity.startActivity(toRegister);
            } else {
                onPass(-1);
            }
        } else if (accountStatusCheckType == AccountStatusCheckType.REAL_NAME_VERFIY.getCode()) {

            // Real-name only: a screen opens only for an unauthorized account that has a phone. An
            // unauthorized account without a phone passes with -1 here.
            if (accountStatusModel.isNameauthorized == Long.valueOf(0) && /*是否绑定手机 (0：否 1：是)*/ accountStatusModel.isPhoneBound.equals("1")) {
                Intent toRegister = new Intent(activity,CommonNameActivity.class);
                toRegister.putExtra("type","2");
                activity.startActivity(toRegister);
            } else {
                onPass(-1);
            }
        } else if (accountStatusCheckType == AccountStatusCheckType.BIND_PHONE.getCode()) {
            // Phone only: only an authorized account with no phone opens the bind screen. An
            // unauthorized account passes with -1 even if no phone is bound.
            if (accountStatusModel.isNameauthorized == Long.valueOf(1) && /*是否绑定手机 (0：否 1：是)*/ accountStatusModel.isPhoneBound.equals("0")) {
                Intent toRegister = new Intent(activity, HRBindMobilePhoneActivity.class);
                activity.startActivity(toRegister);
            } else {
                onPass(-1);
            }
        }
    }

    /**
     * The callback fires at most once per assignment because it is cleared before the call. With no
     * callback set, nothing happens.
     */
    public static void onPass(int resultCode) {
        CheckAccountPassCallback passCallback = callback;
        // The field is cleared before the call. If the callback itself starts a new checkAccount,
        // the fresh callback it stores is therefore not wiped afterwards.
        callback = null;
        if (passCallback != null) {
            passCallback.onPass(resultCode);
        }
    }

    /**
     * Step reports of the older real-name flow (RealNameVerify): the card and the bank step. They
     * end the check the way onPass does: the pending callback hears resultCode once.
     */
    public static void onPassAddCard(int resultCode) {
        onPass(resultCode);
    }

    public static void onPassAddBank(int resultCode) {
        onPass(resultCode);
    }

    /** checkPass results besides -1 (usable): the account could not be read, or its review is pending. */
    public static final int CHECK_PASS_UNKNOWN = -2;
    public static final int CHECK_PASS_UNCOMPLETE = -3;

    /**
     * Reads the signed-in account from the server, stores it, and tells aCallback: -1 when it can
     * be used, CHECK_PASS_UNCOMPLETE while its real-name review is pending (2 or 8),
     * CHECK_PASS_UNKNOWN when it cannot be read.
     */
    public static void checkPass(Activity activity, CheckAccountPassCallback aCallback) {
        // Neither reads nor writes the static callback: aCallback goes to its own listener, so a
        // pending checkAccount is unaffected.
        HRApi.queryUserInfo(activity, null, HarNet.LoadingType.SYSTEMLOADING, new CheckPassListener(aCallback));
    }

    private static class CheckPassListener implements OnGetBinListener {
        /**
         * Per-request callback, separate from the static one; each reply or error calls it once.
         */
        private final CheckAccountPassCallback callback;

        CheckPassListener(CheckAccountPassCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onGet(int code) {
        }

        @Override
        public void onGetFinish(String result) {
            // The anonymous TypeReference keeps the generic model type for the JSON parser.
            GetAccountInfoResponseModel model = JsonUtil.fromJson(result, new TypeReference<GetAccountInfoResponseModel>() {
            });
            // A failed parse, a non-zero status and a missing body all count as unreadable, and
            // nothing is stored.
            if (model == null || model.status != 0 || model.body == null) {
                callback.onPass(CHECK_PASS_UNKNOWN);
                return;
            }
            // The entity is saved before the answer is sent, so a callback that reads HRDBManager
            // sees the fresh data.
            HRDBManager.shareManager().saveUserEntity(model.body);
            long status = model.body.realNameStatus;
            // For example, status 8 gives -3 and status 1 gives -1; any value other than 2 or 8,
            // including 0, counts as usable.
            callback.onPass(status == 2 || status == 8 ? CHECK_PASS_UNCOMPLETE : -1);
        }

        @Override
        public void onGetBinError(String error) {
            callback.onPass(CHECK_PASS_UNKNOWN);
        }
    }

    /**
     * Replaces the pending callback without starting a check; the next onPass call delivers to it.
     */
    public static void setCallback(CheckAccountPassCallback checkAccountPassCallback) {
        callback = checkAccountPassCallback;
    }
}
