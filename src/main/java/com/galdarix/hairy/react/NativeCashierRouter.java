/*
 * Each call from the cashier screen's JavaScript is forwarded to the router held in the static
 * field, read once into a local. With no router installed, the calls are dropped. The exception is
 * toEnterPayPwd: its promise is rejected so the caller still gets an answer.
 */
package com.galdarix.hairy.react;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;

/**
 * Native module "NativeCashierRouter" of the "cashier" React screen: pay password entry, the pages
 * after a payment, adding a bank card and finding the pay password. The cashier screen installs its
 * router in {@link #iuiNativeCashierRouter} and clears it when destroyed.
 */
public class NativeCashierRouter {

    /**
     * Plain static field with no locking; methods copy it to a local so the null check and the
     * call use the same router even if the screen clears it in between.
     */
    public static IUINativeCashierRouter iuiNativeCashierRouter;

    public String getName() {
        return "NativeCashierRouter";
    }

    public void toEnterPayPwd(String type, Promise promise) {
        IUINativeCashierRouter router = iuiNativeCashierRouter;
        if (router != null) {
            router.toEnterPayPwd(type, promise);
        } else if (promise != null) {
            // Rejecting here settles the promise when no cashier screen is installed; otherwise
            // the JavaScript side would wait on it with no answer.
            promise.reject("no cashier");
        }
    }

    public void toContinueInvestment() {
        IUINativeCashierRouter router = iuiNativeCashierRouter;
        if (router != null) {
            router.toContinueInvestment();
        }
    }

    public void toTradeDetail() {
        IUINativeCashierRouter router = iuiNativeCashierRouter;
        if (router != null) {
            router.toTradeDetail();
        }
    }

    public void toFinish(String status, String type, String voucherNo) {
        IUINativeCashierRouter router = iuiNativeCashierRouter;
        if (router != null) {
            router.toFinish(status, type, voucherNo);
        }
    }

    /**
     * Unlike toEnterPayPwd, when no router is installed the callback is never invoked.
     */
    public void toAddBankCard(Callback result) {
        IUINativeCashierRouter router = iuiNativeCashierRouter;
        if (router != null) {
            router.toAddBankCard(result);
        }
    }

    public void toFindPayPass(Callback result) {
        IUINativeCashierRouter router = iuiNativeCashierRouter;
        if (router != null) {
            router.toFindPayPass(result);
        }
    }

    public interface IUINativeCashierRouter {
        void toEnterPayPwd(String type, Promise promise);

        void toContinueInvestment();

        void toTradeDetail();

        void toFinish(String status, String type, String voucherNo);

        void toAddBankCard(Callback result);

        void toFindPayPass(Callback result);
    }
}
