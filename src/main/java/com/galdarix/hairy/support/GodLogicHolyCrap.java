/*
 * Drives step-by-step flows through account setup screens: a flow is chosen, the screens the user
 * still needs are queued, and they are started one per call. initAuth empties the shared static
 * queue, stores the flow and its callback, and re-reads the user entity from HRDBManager into the
 * static body. It then runs that flow's init method to enqueue activity classes. Each runGod call
 * polls one class and starts it; a call that finds the queue empty reports success to the callback
 * for the flows listed there. The insert methods edit the cached body and save it, so the next
 * initAuth sees the new status.
 */
package com.galdarix.hairy.support;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.torrenex.sdk.util.LogUtils;
import com.framework.baseactivity.BaseActivity;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.useInfo.NewBindBankCardActivity;
import com.galdarix.hairy.ui.common.useInfo.NewBindPhoneActivity;
import com.galdarix.hairy.ui.common.useInfo.NewGestureEditActivity;
import com.galdarix.hairy.ui.common.useInfo.NewReaclNameCheckActivity;
import com.galdarix.hairy.ui.common.useInfo.NewRealNameResultActivity;
import com.galdarix.hairy.ui.common.useInfo.NewRealNameVerifyActivity;
import com.galdarix.hairy.ui.common.useInfo.NewScanGuideActivity;
import com.galdarix.hairy.ui.common.useInfo.NewSettingPayPwdActivity;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 按业务流程把需要依次打开的页面放入队列，并逐个启动
 */
public class GodLogicHolyCrap {

    /**
     * Class most recently polled by runGod; getOutElement returns it, or Object.class when nothing
     * has been polled yet.
     */
    private Class<?> mClass;
    /**
     * Completion callback stored by initAuth; runGod calls it only when it finds the queue empty.
     */
    private IGodLogic iGodLogic = null;

    private static final String TAG = "GodLogicHolyCrap";
    /**
     * User record shared by all callers because it is static: initAuth reloads it from HRDBManager
     * every time, while each insert method loads it only if it is still null, then edits and saves
     * it.
     */
    private static GetAccountInfoBodyModel body;

    /**
     * Returns the live static queue itself, so changes made through it alter what runGod starts
     * next.
     */
    public ArrayBlockingQueue<Class<?>> getArrayBlockingQueue() {
        return arrayBlockingQueue;
    }

    /**
     * Capacity 10: add throws IllegalStateException when the queue is full, but each flow adds at
     * most four classes and initAuth clears the queue first.
     */
    private static ArrayBlockingQueue<Class<?>> arrayBlockingQueue = new ArrayBlockingQueue<Class<?>>(10);
    /**
     * Flow chosen by the last initAuth; runGod uses it to decide whether to call back once the
     * queue is empty. It is null until initAuth runs.
     */
    public GodLogic godLogic;

    /**
     * Receives true when runGod drains the queue for a flow that reports completion; nothing in
     * this class passes false.
     */
    public interface IGodLogic {
        public void isSuccess(boolean isFlag);
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock on the fast path.
     */
    public static GodLogicHolyCrap getInstance() {
        if (godLogicHolyCrap == null) {
            synchronized (GodLogicHolyCrap.class) {
                if (godLogicHolyCrap == null) {
                    godLogicHolyCrap = new GodLogicHolyCrap();
                }
            }
        }
        return godLogicHolyCrap;
    }

    private volatile static GodLogicHolyCrap godLogicHolyCrap;

    /**
     * FILLMONEY and REVICE have no case in initAuth, so they queue nothing, and runGod calls no
     * callback for them.
     */
    public enum GodLogic {
        REGISTER, PAYPWD, BINDPHONE, TTJ, BINDCARD, FILLMONEY, REVICE, P2P, FINDLOGIN, FINDPAY, REALNAME,
        REALNAMEVERIFY, FUND_OPEN_ACCOUNT

    }

    /**
     * Clearing first keeps classes left from an earlier, unfinished flow from being started in
     * this one; the flow's init method then fills the queue in the order its screens should open.
     */
    public void initAuth(GodLogic logic, IGodLogic iGodLogic) {
        clearQueue();
        godLogic = logic;
        this.iGodLogic = iGodLogic;
        body = HRDBManager.shareManager().getUserEntity();
        switch (logic) {
            case REGISTER:
                initRegister();
                break;
            case PAYPWD:
                initPayPwd();
                break;
            case REALNAMEVERIFY:
                initRealNameVerify();
                break;
            case BINDPHONE:
                initBindPhone();
                break;
            case TTJ:
                initTtj();
                break;
            case BINDCARD:
                initBindCard();
                break;
            case P2P:
                initP2P();
                break;
            case FINDLOGIN:
                initFindLogin();
                break;
            case FINDPAY:
                initFindPay();
                break;

            case REALNAME:
                initReal_Name();
                break;

            case FUND_OPEN_ACCOUNT:
                initFund_Open_Account();
                break;

            default:
                break;
        }
    }

    /**
     * Status 0 queues the name-check screen, statuses 1, 3, 5 and 9 queue the scan guide, and any
     * other status queues neither; the result screen always comes last. Example: status 3 gives
     * [NewScanGuideActivity, NewRealNameResultActivity]. With no stored user, nothing is queued.
     */
    private void initReal_Name() {
        if (body != null) {
            if (body.realNameStatus == 0) {
                arrayBlockingQueue.add(NewReaclNameCheckActivity.class);
            } else if (body.realNameStatus == 1
                    || body.realNameStatus == 3
                    || body.realNameStatus == 5
                    || body.realNameStatus == 9) {
                //没有人脸识别
                arrayBlockingQueue.add(NewScanGuideActivity.class);
            }
            arrayBlockingQueue.add(NewRealNameResultActivity.class);
        }
    }

    /**
     * 开户的流程
     */
    private void initFund_Open_Account() {
        // Uses the same status rule as initReal_Name but ends with bank-card binding, which is
        // queued whenever a user record exists, even one that already has cards. Example: status 0
        // gives [NewReaclNameCheckActivity, NewBindBankCardActivity].
        if (body != null) {

            //经常见到 实名认证->人脸识别->绑卡

            if (body.realNameStatus == 0) {
                arrayBlockingQueue.add(NewReaclNameCheckActivity.class);
            }
            //没有人脸识别
            if (body.realNameStatus == 1
                    || body.realNameStatus == 3
                    || body.realNameStatus == 5
                    || body.realNameStatus == 9) {

                arrayBlockingQueue.add(NewScanGuideActivity.class);
            }
            arrayBlockingQueue.add(NewBindBankCardActivity.class);
        }
    }

    private void initFindPay() {

    }


    //忘记登录密码
    private void initFindLogin() {

    }


    private void initP2P() {
        // Each missing step is checked on its own, in the order name, face scan, card, phone.
        // Example: status 9, bankCardCount 0 and a non-empty bindPhone give [NewScanGuideActivity,
        // NewBindBankCardActivity].
        if (body != null) {


            //经常见到 实名认证->人脸识别->绑卡->绑定手机号

            if (body.realNameStatus == 0) {
                arrayBlockingQueue.add(NewReaclNameCheckActivity.class);
            }
            //没有人脸识别
            if (body.realNameStatus == 1
                    || body.realNameStatus == 3
                    || body.realNameStatus == 5
                    || body.realNameStatus == 9) {

                arrayBlockingQueue.add(NewScanGuideActivity.class);
            }
            //没有绑定银行卡
            if (body.bankCardCount < 1) {
                arrayBlockingQueue.add(NewBindBankCardActivity.class);
            }
            //没有绑定手机
            if (TextUtils.isEmpty(body.bindPhone)) {
                arrayBlockingQueue.add(NewBindPhoneActivity.class);
            }
        }
    }

    /**
     * 绑卡
     */
    private void initBindCard() {
        // Unlike the P2P and fund flows, status 0 opens NewRealNameVerifyActivity rather than the
        // name-check screen, and statuses 1, 3, 5 and 9 add no face-scan step; the card screen is
        // queued last regardless of bankCardCount.
        if (body != null) {

            //经常见到 实名认证->绑定手机号->绑卡


            if (body.realNameStatus == 0) {
                arrayBlockingQueue.add(NewRealNameVerifyActivity.class);
            }

            //没有绑定手机
            if (TextUtils.isEmpty(body.bindPhone)) {
                arrayBlockingQueue.add(NewBindPhoneActivity.class);
            }

            arrayBlockingQueue.add(NewBindBankCardActivity.class);

        }
    }

    private void initTtj() {

        // Queues real-name verification for status 0 and phone binding for an empty bindPhone;
        // initBindPhone applies exactly the same two checks.
        if (body != null) {

            if (body.realNameStatus == 0) {
                arrayBlockingQueue.add(NewRealNameVerifyActivity.class);
            }
            //绑定手机号
            if (TextUtils.isEmpty(body.bindPhone)) {
                arrayBlockingQueue.add(NewBindPhoneActivity.class);
            }

        }
    }

    private void initBindPhone() {
        if (body != null) {

            if (body.realNameStatus == 0) {
                arrayBlockingQueue.add(NewRealNameVerifyActivity.class);
            }
            if (TextUtils.isEmpty(body.bindPhone)) {
                arrayBlockingQueue.add(NewBindPhoneActivity.class);
            }

        }
    }

    private void initRealNameVerify() {

        // Only status 0 queues a screen; for any other status the queue stays empty, so the first
        // runGod call reports success at once.
        if (body != null) {

            if (body.realNameStatus == 0) {
                arrayBlockingQueue.add(NewRealNameVerifyActivity.class);
            }

        }
    }

    /**
     * Ignores body, so these four screens are queued even when no user record is stored.
     */
    private void initRegister() {
        //注册不判断
        arrayBlockingQueue.add(NewRealNameVerifyActivity.class);
        arrayBlockingQueue.add(NewBindBankCardActivity.class);
        arrayBlockingQueue.add(NewSettingPayPwdActivity.class);
        arrayBlockingQueue.add(NewGestureEditActivity.class);
    }

    private void initPayPwd() {

        // 不需要绑定手机直接设置交易密码
        arrayBlockingQueue.add(NewSettingPayPwdActivity.class);
        arrayBlockingQueue.add(NewGestureEditActivity.class);

    }

    /**
     * Discards the next class without starting it, which skips a step; an empty queue is left as
     * is.
     */
    public void removeOne() {
        if (arrayBlockingQueue != null && arrayBlockingQueue.size() > 0) {
            arrayBlockingQueue.poll();
        }
    }

    /**
     * Starts the next screen without extras.
     */
    public void runGod(FragmentActivity mthis) {
        runGod(mthis, null);
    }

    /**
     * Starts at most one screen per call, so walking a flow of n screens takes n calls plus one
     * more, which finds the queue empty and reports completion. Map values become Intent extras
     * under their map keys.
     */
    public void runGod(FragmentActivity mthis, Map map) {
        Set<String> keys = null;
        if (map != null) {
            keys = map.keySet();
        }
        if (arrayBlockingQueue != null && arrayBlockingQueue.size() > 0) {
            mClass = arrayBlockingQueue.poll();
            Intent in = new Intent(mthis, mClass);
            if (keys != null) {
                for (String key : keys) {
                    // Boolean and Integer are also Serializable, so they are tested first so that
                    // the typed putExtra overloads store them rather than the Serializable one.
                    if (map.get(key) instanceof Boolean) {
                        in.putExtra(key, (boolean) map.get(key));
                    } else if (map.get(key) instanceof Integer) {
                        in.putExtra(key, (Integer) map.get(key));
                    } else if (map.get(key) instanceof Serializable) {
                        in.putExtra(key, (Serializable) map.get(key));
                    } else {
                        in.putExtra(key, (String) map.get(key));
                    }
                }
            }
            // mthis only serves as the launch context; the queue is not tied to it, so the next
            // screen can call runGod with itself.
            mthis.startActivity(in);
        } else {
            // An empty queue with no flow set, as before any initAuth, gives only a debug log and
            // no callback.
            if (godLogic == null) {
                LogUtils.debug(TAG, "---炮神没有初始化---");
            } else {
                // Each case here except PAYPWD passes true to the callback when one was given;
                // flows without a case fall to default and get none.
                switch (godLogic) {
                    case REGISTER:
                        if (iGodLogic != null) {
                            iGodLogic.isSuccess(true);
                        }
                        break;
                    case PAYPWD:

                        break;
                    case REALNAMEVERIFY:
                        if (iGodLogic != null) {
                            iGodLogic.isSuccess(true);
                        }
                        break;
                    case BINDPHONE:
                        if (iGodLogic != null) {
                            iGodLogic.isSuccess(true);
                        }
                        break;
                    case TTJ:
                        if (iGodLogic != null) {
                            iGodLogic.isSuccess(true);
                        }
                        break;
                    case BINDCARD:
                        if (iGodLogic != null) {
                            iGodLogic.isSuccess(true);
                        }
                        break;
                    case P2P:

                        if (iGodLogic != null) {
                            iGodLogic.isSuccess(true);
                        }
                        break;
                    case REALNAME:
                        if (iGodLogic != null) {
                            iGodLogic.isSuccess(true);
                        }
                        break;
                    case FUND_OPEN_ACCOUNT:
                        if (iGodLogic != null) {
                            iGodLogic.isSuccess(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Never returns null: before any poll it stores and returns Object.class, which a later runGod
     * overwrites.
     */
    public Class<?> getOutElement() {
        if (mClass == null) {
            mClass = new Object().getClass();
        }
        return mClass;
    }


    public void clearQueue() {
        arrayBlockingQueue.clear();
    }

    /**
     * Looks at the next class without removing it; returns null when the queue is empty.
     */
    public Class<?> getQueueElement() {
        return arrayBlockingQueue.peek();
    }

    /**
     * Removes one matching class wherever it sits in the queue; a class that is not queued leaves
     * the queue unchanged.
     */
    public void remove(Class<?> clas) {

        if (arrayBlockingQueue != null) {
            arrayBlockingQueue.remove(clas);

        }

    }

    /**
     * 获取账户信息状态
     */
    public void initUserInfo(BaseActivity mthis) {

        // The listener is built around this instance and keeps it in its holyCrap field.
        HRApi.checkSilentAccount(mthis, new SilentAccountListener(this));

    }


    /**
     * 插入开通投资账户
     */
    public void insertTTj() {
        // Like every insert method below, this loads the user record if initAuth never ran, then
        // edits that shared copy and saves the whole record; with no stored user it does nothing.
        if (body == null) {
            body = HRDBManager.shareManager().getUserEntity();
        }
        if (body != null) {
            body.isOpenTtj = 1;
            HRDBManager.shareManager().saveUserEntity(body);
        }
    }

    /**
     * 更新实名状态
     */
    public void insertNameStatus(String realName) {
        // Advances the real-name status: 0 becomes 1 (storing realName only when it is non-empty),
        // 1 or 3 becomes 2, and any other value becomes 8. Example: status 5 becomes 8, so a later
        // fund or P2P flow no longer queues the scan guide.
        if (body == null) {
            body = HRDBManager.shareManager().getUserEntity();
        }
        if (body == null) {
            return;
        }
        if (body.realNameStatus == 0) {
            body.realNameStatus = 1;
            if (!TextUtils.isEmpty(realName))
                body.realName = realName;
            HRDBManager.shareManager().saveUserEntity(body);

        } else if (body.realNameStatus == 1 || body.realNameStatus == 3) {
            body.realNameStatus = 2;
            HRDBManager.shareManager().saveUserEntity(body);
        } else {
            body.realNameStatus = 8;
            HRDBManager.shareManager().saveUserEntity(body);
        }


    }

    /**
     * Sets status 1 whatever the previous status was, unlike insertNameStatus, and marks the name
     * as authorized.
     */
    public void insertName(String realName) {
        if (body == null) {
            body = HRDBManager.shareManager().getUserEntity();
        }
        if (body != null) {
            body.isNameauthorized = 1;
            body.realNameStatus = 1;
            body.realName = realName;
            HRDBManager.shareManager().saveUserEntity(body);
        }
    }


    public void insertAccount(String account) {
        if (body == null) {
            body = HRDBManager.shareManager().getUserEntity();
        }
        if (body != null) {
            body.account = account;
            HRDBManager.shareManager().saveUserEntity(body);
        }
    }

    public void insertIdNum(String id) {
        if (body == null) {
            body = HRDBManager.shareManager().getUserEntity();
        }
        if (body != null) {
            body.idNumber = id;
            HRDBManager.shareManager().saveUserEntity(body);
        }
    }

    public void insertPhone(String phone) {
        if (body == null) {
            body = HRDBManager.shareManager().getUserEntity();
        }
        if (body != null) {
            body.bindPhone = phone;
            HRDBManager.shareManager().saveUserEntity(body);
        }
    }

    /**
     * Increments bankCardCount, so a following P2P flow skips bank-card binding because the count
     * is no longer below 1.
     */
    public void insertCard() {
        if (body == null) {
            body = HRDBManager.shareManager().getUserEntity();
        }
        if (body != null) {
            body.bankCardCount += 1;
            HRDBManager.shareManager().saveUserEntity(body);
        }
    }

    /**
     * 开通基金成功
     */
    public void insertFundCard() {
        if (body == null) {
            body = HRDBManager.shareManager().getUserEntity();
        }
        if (body != null) {
            // ymBankCardCnt is held as text: null or empty becomes "1", and otherwise it is parsed
            // and incremented, e.g. "2" becomes "3"; non-numeric text makes Integer.parseInt throw
            // NumberFormatException before anything is saved.
            if (TextUtils.isEmpty(body.ymBankCardCnt)) {
                body.ymBankCardCnt = "1";
            } else {
                int temp = Integer.parseInt(body.ymBankCardCnt) + 1;
                body.ymBankCardCnt = temp + "";
            }

            HRDBManager.shareManager().saveUserEntity(body);
        }
    }


}
