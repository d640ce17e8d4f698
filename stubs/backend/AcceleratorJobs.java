package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;

/**
 * Routes of the newer accelerator screens (the ApiClient calls of ui/mine/accelerator) on the
 * stand-in backend. The user chooses investments to accelerate, up to {@link #MAX_AMOUNT} of
 * capital in all; every invited friend who has invested or has helped (a "helper") adds
 * {@link AccountJobs#ACC_RATE} to each chosen investment for {@link AccountJobs#ACC_DAYS} days,
 * up to {@link #MAX_RATE}. Friends who have done neither are "waiting". Each reply carries the
 * fields of the model its caller reads (named beside each route); rates are fractions unless
 * noted.
 */
final class AcceleratorJobs {

    /** Capital of the chosen investments that one user may have accelerated at once. */
    static final double MAX_AMOUNT = 15000;
    /** At most five helpers count. */
    static final double MAX_RATE = AccountJobs.ACC_RATE * 5;
    /** What a friend must do to help: 4 register and invest. */
    static final int ACTION_TYPE = 4;

    private final Store store;

    AcceleratorJobs(Store store) {
        this.store = store;
    }

    void register(Map<String, Backend.Handler> routes) {
        routes.put("getAccelerateActionInfo", this::actionInfo);          // api.model.AccelerateActionInforBodyModel
        routes.put("queryCurrentAcceleration", this::current);           // api.model.AcceleratorMainBodyModel
        routes.put("queryInvestForAcc", this::investForAcc);             // api.model.InvestForAccModel (body)
        routes.put("createAccelerationPlan", this::createPlan);          // body not read
        routes.put("acclerationOrderDetails", this::orderDetails);       // api.model.OrderDetailsBodyModel
        routes.put("acceleratedUsr", this::accelerators);                // list of api.model.AcceleratedItem
        routes.put("acceleratedUsrTips", this::tip);                     // api.model.AcceleratedTipResponseModel (body)
        routes.put("queryMyInvestCareer", this::career);                 // api.model.InvestCareerResponseModel (body)
        routes.put("accelerateOrder", this::helpPromoter);               // body not read
    }

    private static String money(double v) {
        return Store.money(v);
    }

    private static String masked(String phone) {
        return phone == null || phone.length() < 7 ? String.valueOf(phone)
                : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static String day(LocalDateTime t) {
        return t.toLocalDate().format(Store.DAY);
    }

    /** Users the given user invited, in order of registration. */
    private List<Store.User> friends(Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User x : store.users.values()) if (u.account.equals(x.referrer)) out.add(x);
        out.sort(Comparator.comparing(x -> x.registered));
        return out;
    }

    private static boolean helped(Store.User f) {
        return !f.invests.isEmpty() || f.helpedPromoter;
    }

    /** When a helper's acceleration started: their help, else their first investment. */
    private static LocalDateTime since(Store.User f) {
        if (f.helpedAt != null) return f.helpedAt;
        return f.invests.get(0).time;
    }

    /** Friends whose acceleration is running, earliest first. */
    private List<Store.User> helpers(Store.User u) {
        List<Store.User> out = new ArrayList<>();
        LocalDateTime from = LocalDateTime.now().minusDays(AccountJobs.ACC_DAYS);
        for (Store.User f : friends(u)) if (helped(f) && since(f).isAfter(from)) out.add(f);
        out.sort(Comparator.comparing(AcceleratorJobs::since));
        return out;
    }

    private double rate(int helpers) {
        return Math.min(helpers * AccountJobs.ACC_RATE, MAX_RATE);
    }

    private static Store.Invest invest(Store.User u, String id) {
        for (Store.Invest i : u.invests) if (i.id.equals(id)) return i;
        return null;
    }

    /** The investments the user has chosen to accelerate, in the order chosen. */
    private static List<Store.Invest> chosen(Store.User u) {
        List<Store.Invest> out = new ArrayList<>();
        for (String id : u.accOrders) {
            Store.Invest i = invest(u, id);
            if (i != null) out.add(i);
        }
        return out;
    }

    private static double capital(List<Store.Invest> invests) {
        double sum = 0;
        for (Store.Invest i : invests) sum += i.amount;
        return sum;
    }

    private static Store.User open(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        if (!u.accOpen) throw new Backend.Fail(1030, "请先开启加速器");
        return u;
    }

    private Object actionInfo(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        LocalDate start = LocalDate.now().withDayOfMonth(1);
        return obj("activityId", AccountJobs.ACC_ACTIVITY, "accId", AccountJobs.ACC_ACTIVITY,
                "accelerationName", "好友投资加速", "actionType", ACTION_TYPE,
                "acceleration", AccountJobs.ACC_RATE, "maxAcceleration", MAX_RATE,
                "accelerationDay", String.valueOf(AccountJobs.ACC_DAYS),
                "maxAmount", money(MAX_AMOUNT), "balance", money(MAX_AMOUNT - capital(chosen(u))),
                "startTime", start.format(Store.DAY), "endTime", start.plusMonths(3).minusDays(1).format(Store.DAY));
    }

    /** Rates, benefit, the chosen investments and the friends: helpers first, then those waiting. */
    private Object current(Backend.Req r) throws Backend.Fail {
        Store.User u = open(r);
        List<Store.User> helpers = helpers(u);
        double rate = rate(helpers.size());
        int today = 0;
        for (Store.User f : helpers) if (since(f).toLocalDate().equals(LocalDate.now())) today++;
        List<Object> orders = new ArrayList<>();
        double benefit = 0;
        List<Store.Invest> chosen = chosen(u);
        for (Store.Invest i : chosen) {
            benefit += i.amount * rate * AccountJobs.ACC_DAYS / 365;
            orders.add(obj("orderId", i.id, "orderAmount", money(i.amount), "productId", (int) i.bidId,
                    "productName", i.bidTitle, "productRate", i.rate / 100, "accelerationRate", rate));
        }
        List<Object> accelerated = new ArrayList<>(), waiting = new ArrayList<>();
        for (Store.User f : helpers) {
            accelerated.add(obj("acceleratorName", masked(f.phone), "hryId", f.account, "loginName", masked(f.phone),
                    "productName", f.invests.isEmpty() ? "" : f.invests.get(0).bidTitle,
                    "accelerationRate", AccountJobs.ACC_RATE));
        }
        for (Store.User f : friends(u)) {
            if (!helped(f)) waiting.add(obj("hryId", f.account, "loginName", masked(f.phone), "accelerationRate", 0.0));
        }
        return obj("totalAccelerationRate", rate, "todayAccelerationRate", rate(today),
                "totalAccelerationBenefit", money(benefit), "beyoundLimit", capital(chosen) > MAX_AMOUNT,
                "orders", orders, "acceleratedList", accelerated, "unAcceleratedList", waiting);
    }

    /** Investments not chosen yet that are still running, and the capital left to choose. */
    private Object investForAcc(Backend.Req r) throws Backend.Fail {
        Store.User u = open(r);
        List<Object> rows = new ArrayList<>();
        for (Store.Invest i : u.invests) {
            LocalDateTime due = i.time.plusDays(i.days);
            if (u.accOrders.contains(i.id) || due.isBefore(LocalDateTime.now())) continue;
            rows.add(obj("bidRecordId", i.id, "orderId", i.id, "bidId", (int) i.bidId, "bidName", i.bidTitle,
                    "bidStatus", "HKZ", "statusName", "还款中", "repaymentDate", day(due),
                    "capital", money(i.amount), "interest", i.rate, "flag", 0));
        }
        return obj("maxAmount", money(MAX_AMOUNT - capital(chosen(u))), "selectableInvest", rows);
    }

    /** orderIdsForAcc: comma-separated investment ids, all the user's, within the capital left. */
    private Object createPlan(Backend.Req r) throws Backend.Fail {
        Store.User u = open(r);
        List<Store.Invest> add = new ArrayList<>();
        for (String id : r.s("orderIdsForAcc").split(",")) {
            if (id.trim().isEmpty()) continue;
            Store.Invest i = invest(u, id.trim());
            if (i == null) throw new Backend.Fail(1031, "投资记录不存在");
            if (u.accOrders.contains(i.id) || add.contains(i)) throw new Backend.Fail(1032, "该投资已在加速中");
            add.add(i);
        }
        if (add.isEmpty()) throw new Backend.Fail(1000, "请选择加速标的");
        if (capital(chosen(u)) + capital(add) > MAX_AMOUNT) throw new Backend.Fail(1033, "不能超过最大加速金额");
        for (Store.Invest i : add) u.accOrders.add(i.id);
        return Backend.NO_BODY;
    }

    private Store.Invest chosenInvest(Store.User u, String id) throws Backend.Fail {
        Store.Invest i = u.accOrders.contains(id) ? invest(u, id) : null;
        if (i == null) throw new Backend.Fail(1034, "该投资未在加速中");
        return i;
    }

    /** A chosen investment: its product, the current rate, the helpers and the friends still waiting. */
    private Object orderDetails(Backend.Req r) throws Backend.Fail {
        Store.User u = open(r);
        Store.Invest i = chosenInvest(u, r.s("orderId"));
        List<Store.User> helpers = helpers(u);
        List<Object> waiting = new ArrayList<>();
        for (Store.User f : friends(u)) if (!helped(f)) waiting.add(obj("hryId", f.account, "loginName", masked(f.phone)));
        return obj("orderId", i.id, "orderAmount", money(i.amount), "productName", i.bidTitle,
                "productRate", i.rate / 100, "productExpiredTime", day(i.time.plusDays(i.days)),
                "accelerationRate", rate(helpers.size()), "acceleratorCount", helpers.size(),
                "unAcceleratedList", waiting);
    }

    /**
     * The helpers of a chosen investment, newest first, ten a page: maxId -1 asks for the first
     * page, else for those before the helper with that uId. accelerationRate is in percent here.
     */
    private Object accelerators(Backend.Req r) throws Backend.Fail {
        Store.User u = open(r);
        chosenInvest(u, r.s("orderId"));
        long maxId;
        try {
            maxId = Long.parseLong(r.s("maxId"));
        } catch (NumberFormatException e) {
            maxId = -1;
        }
        List<Store.User> helpers = helpers(u);
        List<Object> out = new ArrayList<>();
        for (int k = helpers.size() - 1; k >= 0 && out.size() < 10; k--) {
            Store.User f = helpers.get(k);
            long uId = k + 1;
            if (maxId > 0 && uId >= maxId) continue;
            long left = AccountJobs.ACC_DAYS - java.time.Duration.between(since(f), LocalDateTime.now()).toDays();
            out.add(obj("uId", uId, "acceleratorName", masked(f.phone), "date", day(since(f)),
                    "accelerationRate", AccountJobs.ACC_RATE * 100, "duration", (int) Math.max(left, 0)));
        }
        return out;
    }

    /** What a friend (hryId) brings once they act, and until when. */
    private Object tip(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.User f = store.users.get(r.s("hryId"));
        if (f == null || !u.account.equals(f.referrer)) throw new Backend.Fail(1035, "该用户不是你邀请的好友");
        LocalDateTime from = helped(f) ? since(f) : LocalDateTime.now();
        return obj("actionType", "投资", "accelerateRate", AccountJobs.ACC_RATE,
                "expiredDate", day(from.plusDays(AccountJobs.ACC_DAYS)));
    }

    /** The user's investing career for the share card; the link carries the promotion code. */
    private Object career(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        double maxRate = 0;
        for (Store.Invest i : u.invests) maxRate = Math.max(maxRate, i.rate / 100);
        LocalDateTime first = u.invests.isEmpty() ? LocalDateTime.now() : u.invests.get(0).time;
        long days = java.time.Duration.between(first.isBefore(u.registered) ? first : u.registered,
                LocalDateTime.now()).toDays() + 1;
        return obj("promotionCode", u.promotionCode, "userName", u.nickName,
                "h5Url", AccountJobs.SITE + "/accelerate?code=" + u.promotionCode,
                "title", u.nickName + "邀请你为TA的投资加速", "content", "注册并投资即可为好友加速，你也能领新手红包",
                "investCount", String.valueOf(u.invests.size()), "maxInterestRate", String.valueOf(maxRate),
                "totalDays", String.valueOf(days));
    }

    /** The user speeds up one order of the friend who invited them (once). */
    private Object helpPromoter(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.User promoter = u.referrer == null ? null : store.users.get(u.referrer);
        if (promoter == null || !promoter.account.equals(r.s("orderOwnerHryId"))) {
            throw new Backend.Fail(1036, "只能为邀请你的好友加速");
        }
        if (!promoter.accOpen) throw new Backend.Fail(1037, "好友尚未开启加速器");
        if (u.helpedPromoter) throw new Backend.Fail(1038, "你已为好友加速过");
        if (invest(promoter, r.s("orderId")) == null) throw new Backend.Fail(1031, "投资记录不存在");
        u.helpedPromoter = true;
        u.helpedAt = LocalDateTime.now().withNano(0);
        return Backend.NO_BODY;
    }
}
