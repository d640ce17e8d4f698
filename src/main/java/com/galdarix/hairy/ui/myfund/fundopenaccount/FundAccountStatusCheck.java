/*
 * Walks a user toward opening a fund account by sending them to the next setup screen.
 * checkAccount stores the caller's callback in a static field and asks HRLoginStateWrapper to
 * check login. LoginPassCallback then requests the account status, AccountBodyListener reduces the
 * reply to its body or null, and AccountBodyCallback passes that to toChangeAccountStatus. That
 * method starts one activity chosen from realNameStatus, isPhoneBound and the bank card count, or
 * calls onPass(-1) when no branch matches. The callback field is shared with
 * CheckVerifyCodeDialogFragment, which also reports through onPass, and onPass clears the field so
 * each registered callback runs at most once.
 */
package com.galdarix.hairy.ui.myfund.fundopenaccount;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.model.AccountStatusBodyModel;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.AccountStatusResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.BindMobilePhoneActivity;
import com.galdarix.hairy.ui.common.RealNameVerify;
import com.galdarix.hairy.ui.common.RealNameVerifyAndBindPhoneActivity;
import com.galdarix.hairy.ui.common.ScanGuideActivity;
import com.galdarix.hairy.ui.login.BindBankCardActivity;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.test.MainActivity;

import org.codehaus.jackson.type.TypeReference;

/**
 * FundAccountStatusCheck 投基金开户步骤
 */

public class FundAccountStatusCheck {

    /**
     * This is a single slot for the whole process. A second checkAccount before the first result
     * replaces the earlier callback, and the earlier one then never fires.
     */
    public static CheckAccountPassCallback callback;

    public static void checkAccount(Activity activity, CheckAccountPassCallback callback) {
        // The callback is stored before the login check so it is in place for whichever later step
        // calls onPass, whether here or in the verify-code dialog.
        FundAccountStatusCheck.callback = callback;
        HRLoginStateWrapper.checkLoginState(activity, new LoginPassCallback(activity));
    }

    private static void toChangeAccountStatus(Activity activity, AccountStatusBodyModel account) {
        //音米账户下银行卡数量
        boolean bankFlag;
        // bankFlag is true when no card count is known or the count is zero: a null account, a
        // null count, "" or "0". The count is compared as text, so "2" gives false and so does
        // "00".
        if(account == null || account.ymBankCardCnt == null || account.ymBankCardCnt.equals("") || account.ymBankCardCnt.equals("0")){
            bankFlag = true;
        }else{
            bankFlag = false;
        }
        // Branches are tried from top to bottom, and the first match starts one activity. Every
        // branch needs a non-null account, so a null account falls to the final onPass(-1).
        // isPhoneBound is only compared with "0" and "1", so any other value also reaches the
        // final branch.
        if (account != null && account.realNameStatus == 0 && account.isPhoneBound.equals("0") && bankFlag) {
            Intent intent = new Intent(activity, RealNameVerifyAndBindPhoneActivity.class);
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 0 && account.isPhoneBound.equals("1") && bankFlag) {
            // Status 0 is routed only when bankFlag is true: an unbound phone opens the combined
            // real-name and phone screen, and a bound phone opens real-name only. Status 0 with
            // bankFlag false matches no branch.
            Intent intent = new Intent(activity, RealNameVerify.class);
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 1 && account.isPhoneBound.equals("0") && bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 1 && account.isPhoneBound.equals("1") && bankFlag) {
            // Statuses 1, 3, 5 and 9 with phone "1" open ScanGuideActivity with activityPath
            // MainActivity. toPath is "bangka" when bankFlag is true and "finish" when it is
            // false.
            Intent intent = new Intent(activity, ScanGuideActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            intent.putExtra("toPath", "bangka");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 1 && account.isPhoneBound.equals("1") && !bankFlag) {
            Intent intent = new Intent(activity, ScanGuideActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            intent.putExtra("toPath", "finish");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 3 && account.isPhoneBound.equals("1") && !bankFlag) {
            Intent intent = new Intent(activity, ScanGuideActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            intent.putExtra("toPath", "finish");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 3 && account.isPhoneBound.equals("1") && bankFlag) {
            Intent intent = new Intent(activity, ScanGuideActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            intent.putExtra("toPath", "bangka");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 3 && account.isPhoneBound.equals("0") && bankFlag) {
            // For statuses 3, 5 and 9 with phone "0", bankFlag true opens BindMobilePhoneActivity
            // with no extras, and bankFlag false adds toPath "scan". Status 1 only has the
            // bankFlag-true case, so status 1 with phone "0" and bankFlag false reaches
            // onPass(-1).
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 3 && account.isPhoneBound.equals("0") && !bankFlag) {

            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("toPath", "scan");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 5 && account.isPhoneBound.equals("0") && bankFlag) {

            // With the phone unbound and cards present, statuses 3, 5 and 9 pass toPath "scan", while
            // 2, 4, 6, 7, 8 and 10 pass "finish". With no card, statuses 2, 4, 6, 7, 8 and 10 pass
            // activityPath MainActivity instead.
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 5 && account.isPhoneBound.equals("0") && !bankFlag) {

            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("toPath", "scan");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 5 && account.isPhoneBound.equals("1") && bankFlag) {
            Intent intent = new Intent(activity, ScanGuideActivity.class);
            intent.putExtra("toPath", "bangka");
            intent.putExtra("activityPath", MainActivity.class.getName());
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 5 && account.isPhoneBound.equals("1") && !bankFlag) {
            Intent intent = new Intent(activity, ScanGuideActivity.class);
            intent.putExtra("toPath", "finish");
            intent.putExtra("activityPath", MainActivity.class.getName());
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 8 && account.isPhoneBound.equals("0") && bankFlag) {
            // Statuses 2, 4, 6, 7, 8 and 10 follow one pattern. Phone "0" with bankFlag true opens
            // BindMobilePhoneActivity with activityPath MainActivity. Phone "0" with bankFlag
            // false adds toPath "finish" instead. Phone "1" with bankFlag true opens
            // BindBankCardActivity.
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());

            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 8 && account.isPhoneBound.equals("0") && !bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("toPath", "finish");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 8 && account.isPhoneBound.equals("1") && bankFlag) {
            // Every BindBankCardActivity intent here carries isRegisterBindCard false and singType
            // "1". For these statuses, phone "1" with bankFlag false has no branch and reaches
            // onPass(-1).
            Intent intent = new Intent(activity, BindBankCardActivity.class);
            intent.putExtra("isRegisterBindCard", false);
            intent.putExtra("singType", "1");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 9 && account.isPhoneBound.equals("1") && !bankFlag) {
            Intent intent = new Intent(activity, ScanGuideActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            intent.putExtra("toPath", "finish");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 9 && account.isPhoneBound.equals("1") && bankFlag) {
            Intent intent = new Intent(activity, ScanGuideActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            intent.putExtra("toPath", "bangka");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 9 && account.isPhoneBound.equals("0") && !bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("toPath", "scan");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 9 && account.isPhoneBound.equals("0") && bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 6 && account.isPhoneBound.equals("0") && bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 6 && account.isPhoneBound.equals("0") && !bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("toPath", "finish");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 6 && account.isPhoneBound.equals("1") && bankFlag) {
            Intent intent = new Intent(activity, BindBankCardActivity.class);
            intent.putExtra("isRegisterBindCard", false);
            intent.putExtra("singType", "1");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 7 && account.isPhoneBound.equals("0") && bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 7 && account.isPhoneBound.equals("1") && bankFlag) {
            Intent intent = new Intent(activity, BindBankCardActivity.class);
            intent.putExtra("isRegisterBindCard", false);
            intent.putExtra("singType", "1");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 7 && account.isPhoneBound.equals("0") && !bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("toPath", "finish");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 10 && account.isPhoneBound.equals("0") && bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 10 && account.isPhoneBound.equals("0") && !bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("toPath", "finish");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 10 && account.isPhoneBound.equals("1") && bankFlag) {
            Intent intent = new Intent(activity, BindBankCardActivity.class);
            intent.putExtra("isRegisterBindCard", false);
            intent.putExtra("singType", "1");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 2 && account.isPhoneBound.equals("0") && !bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("toPath", "finish");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 2 && account.isPhoneBound.equals("0") && bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 2 && account.isPhoneBound.equals("1") && bankFlag) {
            Intent intent = new Intent(activity, BindBankCardActivity.class);
            intent.putExtra("isRegisterBindCard", false);
            intent.putExtra("singType", "1");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 4 && account.isPhoneBound.equals("0") && bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("activityPath", MainActivity.class.getName());
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 4 && account.isPhoneBound.equals("0") && !bankFlag) {
            Intent intent = new Intent(activity, BindMobilePhoneActivity.class);
            intent.putExtra("toPath", "finish");
            activity.startActivity(intent);
        } else if (account != null && account.realNameStatus == 4 && account.isPhoneBound.equals("1") && bankFlag) {
            Intent intent = new Intent(activity, BindBankCardActivity.class);
            intent.putExtra("isRegisterBindCard", false);
            intent.putExtra("singType", "1");
            activity.startActivity(intent);
        } else {
            // Example: realNameStatus 8, isPhoneBound "1" and ymBankCardCnt "2" give bankFlag
            // false, which matches no branch and lands here. This is the only call to onPass in
            // this method. The routed branches leave the callback registered for a later screen to
            // answer.
            onPass(-1);
        }
    }

    /**
     * Each registered callback fires at most once, because the slot is cleared before the call.
     * Later onPass calls do nothing until a new callback is set. Codes seen here are 1 when the
     * account is opened and -1 when the dialog is closed or no route matches.
     */
    public static void onPass(int resultCode) {
        // The slot is read and cleared before the call. A callback that calls checkAccount or
        // setCallback from inside onPass therefore keeps its new registration instead of having it
        // wiped afterwards.
        CheckAccountPassCallback passCallback = callback;
        callback = null;
        if (passCallback != null) passCallback.onPass(resultCode);
    }

    public interface ICheckAccountBodyBack {
        /**
         * AccountBodyListener calls this with the account body, or with null when the reply failed
         * or was unusable.
         */
        void onBack(AccountStatusBodyModel accountBodyModel);
    }

    public interface CheckAccountPassCallback {
        void onPass(int resultCode);
    }

    public static void setCallback(CheckAccountPassCallback callback) {
        // Writes the slot directly. Unlike onPass, it neither fires nor clears the previous
        // callback, which is simply dropped.
        FundAccountStatusCheck.callback = callback;
    }

    public static CheckAccountPassCallback getCallback() {
        // Reading does not clear the slot, so a callback invoked through this getter can still
        // fire again through onPass.
        return callback;
    }

    // 登录校验通过后查询账户状态
    static final class LoginPassCallback implements HRLoginStateWrapper.PassCallback {
        Activity activity;

        LoginPassCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPass(int resultCode) {
            // resultCode is ignored, so any login pass leads to the account-status request. The
            // activity is carried down the chain for the routing step.
            HRApi.checkAccount(activity, new AccountBodyListener(new AccountBodyCallback(this)));
        }
    }

    /** Reads the checkAccount reply; a failed or unreadable reply gives a null account. */
    static class AccountBodyListener implements OnGetBinListener {

        ICheckAccountBodyBack back;

        AccountBodyListener(ICheckAccountBodyBack back) {
            this.back = back;
        }

        @Override
        public void onGet(int code) {
        }

        @Override
        public void onGetFinish(String result) {
            // Example: a reply with status 0 passes model.body on, even when that body is null.
            // Any other status, or a null model, passes null, which sends toChangeAccountStatus
            // straight to onPass(-1).
            AccountStatusResponseModel model = JsonUtil.fromJson(result, new TypeReference<AccountStatusResponseModel>() {
            });
            back.onBack(model == null || model.status != 0 ? null : model.body);
        }

        @Override
        public void onGetBinError(String error) {
            // Errors take the same null path, so a network failure ends in onPass(-1) rather than
            // opening a screen.
            back.onBack(null);
        }
    }

    static class AccountBodyCallback implements ICheckAccountBodyBack {

        LoginPassCallback loginCallback;

        AccountBodyCallback(LoginPassCallback loginCallback) {
            this.loginCallback = loginCallback;
        }

        @Override
        public void onBack(AccountStatusBodyModel accountBody) {
            // Uses the activity saved by LoginPassCallback, so the next screen starts from the
            // activity that called checkAccount.
            toChangeAccountStatus(loginCallback.activity, accountBody);
        }
    }
}
