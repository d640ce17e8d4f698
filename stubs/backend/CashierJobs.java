package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;

/**
 * The cashier's API on the stand-in backend. The app hands an order (voucherNo and its ssoToken,
 * from rechargeOrder, fundIn or buy) to its React Native cashier page, and that page, not the app's
 * Java, pays it here with the pay password the app's password dialog gave it: a recharge from a
 * bound card into the balance, a transfer into 天天聚 or a purchase (MoneyJobs.pay) from a card or
 * from the balance. The order is found by voucherNo and must carry the same ssoToken; its state
 * goes from WAIT_PAY to PAID once.
 */
final class CashierJobs {

    private final Store store;

    CashierJobs(Store store) {
        this.store = store;
    }

    void register(Map<String, Backend.Handler> routes) {
        routes.put("cashierOrder", this::order);                       // body: the order, the payer's ways to pay
        routes.put("cashierPay", this::pay);                           // body: voucherNo, amount, state
    }

    private Store.Order find(Backend.Req r) throws Backend.Fail {
        Store.Order o = store.orders.get(r.s("voucherNo"));
        if (o == null || o.ssoToken == null || !o.ssoToken.equals(r.s("ssoToken"))) {
            throw new Backend.Fail(1014, "订单不存在");
        }
        return o;
    }

    /** What the cashier page shows: the order and its state, the balance and the quick-pay cards. */
    private Object order(Backend.Req r) throws Backend.Fail {
        Store.Order o = find(r);
        Store.User u = store.users.get(o.account);
        List<Object> cards = new ArrayList<>();
        for (Store.Card c : u.cards) {
            if (c.quickPay) {
                cards.add(obj("bankcardId", c.id, "bankName", c.bankName,
                        "tail", c.cardNo.substring(Math.max(0, c.cardNo.length() - 4))));
            }
        }
        return obj("voucherNo", o.orderNo, "kind", o.kind.isEmpty() ? "recharge" : o.kind,
                "amount", Store.money(o.amount), "state", o.state, "balance", Store.money(u.balance), "cards", cards);
    }

    /** payWay "balance" pays from the balance (not for a recharge), else the card bankcardId pays. */
    private Object pay(Backend.Req r) throws Backend.Fail {
        Store.Order o = find(r);
        Store.User u = store.users.get(o.account);
        if (!"WAIT_PAY".equals(o.state)) throw new Backend.Fail(1030, "订单已支付");
        if (u.payPassword == null) throw new Backend.Fail(1006, "尚未设置支付密码");
        if (!u.payPassword.equals(r.s("payPassword"))) throw new Backend.Fail(1006, "支付密码错误");
        boolean fromBalance = "balance".equals(r.s("payWay"));
        double due = "buy".equals(o.kind) ? MoneyJobs.due(u, o) : o.amount;
        if (fromBalance) {
            if (o.kind.isEmpty()) throw new Backend.Fail(1031, "充值请使用银行卡支付");
            if (due > u.balance) throw new Backend.Fail(1012, "账户余额不足");
        } else {
            boolean found = false;
            for (Store.Card c : u.cards) if (c.id.equals(r.s("bankcardId")) && c.quickPay) found = true;
            if (!found) throw new Backend.Fail(1011, "银行卡不存在");
        }
        if ("ttjIn".equals(o.kind)) {
            if (fromBalance) u.balance -= o.amount;
            u.ttjShare += o.amount;
            u.ttjInToday += o.amount;
            Store.Bill in = new Store.Bill();
            in.type = "I";
            in.name = "转入天天聚";
            in.amount = o.amount;
            in.time = LocalDateTime.now().withNano(0);
            u.ttjBills.add(in);
        } else if ("buy".equals(o.kind)) {
            if (fromBalance) u.balance = Math.round((u.balance - due) * 100) / 100.0;
            new MoneyJobs(store).pay(u, o);
        } else if (o.kind.isEmpty()) {
            u.balance += o.amount;
        } else {
            throw new Backend.Fail(1032, "该订单无需在收银台支付");
        }
        o.state = "PAID";
        return obj("voucherNo", o.orderNo, "amount", Store.money(o.amount), "state", o.state);
    }
}
