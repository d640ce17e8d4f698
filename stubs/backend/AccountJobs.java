package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Backend.flat;
import static backend.Backend.obj;
import static backend.Backend.page;

/**
 * Routes of the "my" tab's jobs on the stand-in backend: the risk test, the task center, invitations
 * (friends the user invited with its promotion code) and the investment accelerator, with its share
 * texts. Everything is computed from the {@link Store}: a friend is a user whose referrer is this
 * user; every friend who has invested speeds up each of the user's investments by {@link #ACC_RATE}
 * (annual) for {@link #ACC_DAYS} days. Each reply carries the fields of the model its caller reads
 * (named beside each route).
 */
final class AccountJobs {

    /** Extra annual rate one investing friend adds to each of the user's investments. */
    static final double ACC_RATE = 0.01;
    /** Days one friend's acceleration lasts. */
    static final int ACC_DAYS = 30;
    /** The running accelerator activity. */
    static final int ACC_ACTIVITY = 1;
    /** Reward, in 理财金, for each invited friend who invests. */
    static final double INVITE_REWARD = 20;
    static final String SITE = "https://www.example.com";

    private final Store store;

    AccountJobs(Store store) {
        this.store = store;
    }

    void register(Map<String, Backend.Handler> routes) {
        routes.put("queryRiskTest", this::riskTest);                  // risktest.RiskTestResponseModel
        routes.put("submitRiskGrage", this::submitRisk);              // risktest.RiskSubmitResponseModel (message)
        routes.put("taskList", this::taskList);                       // usertask.UserTaskResponseModel
        routes.put("wakeupTask", this::wakeupTask);                   // usertask.WakeupResponseModel
        routes.put("recommendActivity", this::recommendActivity);     // recommend.RecommendResponseModel
        routes.put("myRecommend", this::myRecommend);                 // recommend.MyRecommendResponseModel (response)
        routes.put("queryShareInfo", this::shareInfo);                // base.ShareInfoResponse
        routes.put("bid_detail_share", this::bidShare);               // base.ShareInfoResponse
        routes.put("queryMyAccStatus", this::accStatus);              // AcceleratorStatusResponseModel
        routes.put("openAcceleration", this::openAcceleration);       // BaseResponseModel
        routes.put("queryCurrentAcc", this::currentAcc);              // AccelerateCurrentPlanResponseModel
        routes.put("queryAccShareInfo", this::accShareInfo);          // AccelerateShareInfoResponseModel
        routes.put("queryPromoterAccOrder", this::promoterAccOrder);  // api.model.PromoterAccOrderResponseModel
        routes.put("queryAccHistory", this::accHistory);              // AccelerateRecordResponseModel (body, result)
        routes.put("queryAccFriends", this::accFriends);              // AccelerateRecordFriendPageRepsonseModel
        routes.put("queryAccOrder", this::accOrder);                  // AccelerateRecordOrderPageResponseModel
        // bank cards and bills of the "my" tab
        routes.put("deleteBankCard", this::deleteBankCard);           // BaseResponseModel
        routes.put("queryUnionBillList", this::billList);             // bill.BillModel
        routes.put("queryBillDetail", this::billDetail);              // bill.BillDetailModel
    }

    // ---- bank cards ----

    /** Unbinds a card after checking the pay password; not while a withdrawal to it is on its way. */
    private Object deleteBankCard(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Card card = null;
        for (Store.Card c : u.cards) if (c.id.equals(r.s("bankcardId"))) card = c;
        if (card == null) throw new Backend.Fail(1011, "银行卡不存在");
        if (u.payPassword == null) throw new Backend.Fail(1006, "尚未设置支付密码");
        if (!u.payPassword.equals(r.s("password"))) throw new Backend.Fail(1006, "支付密码错误");
        for (Store.Payout p : u.payouts) {
            if (p.cardId.equals(card.id) && LocalDateTime.now().isBefore(p.due)) {
                throw new Backend.Fail(1012, "该银行卡有提现正在处理中，暂不能解绑");
            }
        }
        u.cards.remove(card);
        return Backend.NO_BODY;
    }

    // ---- bills ----

    /** One money movement of the user as the bill list and its detail show it. */
    private static final class BillRow {
        String id, tradeType, desc, product, tradeStatus, content;
        double amount;                                            // + in, - out
        LocalDateTime time;
    }

    private static BillRow bill(String id, String tradeType, String desc, String product, double amount,
                                LocalDateTime time, String tradeStatus, String... details) {
        BillRow b = new BillRow();
        b.id = id; b.tradeType = tradeType; b.desc = desc; b.product = product; b.amount = amount;
        b.time = time.withNano(0); b.tradeStatus = tradeStatus;
        StringBuilder content = new StringBuilder("交易类型#" + desc);
        for (int i = 0; i + 1 < details.length; i += 2) content.append('&').append(details[i]).append('#').append(details[i + 1]);
        b.content = content.append("&申请时间#").append(b.time.format(Store.TIME)).toString();
        return b;
    }

    private static String statusName(String tradeStatus) {
        return "100".equals(tradeStatus) ? "待付款" : "501".equals(tradeStatus) ? "处理中" : "交易成功";
    }

    /**
     * The user's bills, newest first: its orders (recharges, transfers into 天天聚; a purchase shows
     * as its investment), investments and withdrawals. tradeType 1 balance, 4 天天聚, 5 investment;
     * tradeStatus 100 waiting for payment, 501 in progress, 000 done.
     */
    private List<BillRow> bills(Store.User u) {
        List<BillRow> out = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (!u.account.equals(o.account)) continue;
            String state = "PAID".equals(o.state) ? "000" : "100";
            if ("".equals(o.kind)) {
                out.add(bill(o.orderNo, "1", "充值", "RECHARGE", o.amount, o.created, state, "订单号", o.orderNo));
            } else if ("ttjIn".equals(o.kind)) {
                out.add(bill(o.orderNo, "4", "转入天天聚", "FUND_IN", -o.amount, o.created, state, "订单号", o.orderNo));
            }
        }
        for (Store.Invest i : u.invests) {
            out.add(bill("I" + i.id, "5", "投资" + i.bidTitle, "INVEST", -i.amount, i.time, "000",
                    "项目名称", i.bidTitle, "年化收益率", String.format("%.2f%%", i.rate), "期限", i.days + "天"));
        }
        for (Store.Payout p : u.payouts) {
            out.add(bill("W" + p.token, "1", "提现", "WITHDRAW", -p.amount, p.time,
                    LocalDateTime.now().isBefore(p.due) ? "501" : "000", "说明", p.desc));
        }
        out.sort(Comparator.comparing((BillRow b) -> b.time).reversed());
        return out;
    }

    private Object billList(Backend.Req r) throws Backend.Fail {
        List<Object> rows = new ArrayList<>();
        for (BillRow b : page(bills(r.user()), r.i("curPage", 1), r.i("pageSize", 20))) {
            rows.add(obj("id", b.id, "amount", String.format("%+.2f", b.amount), "tradeDesc", b.desc,
                    "bizProductCode", b.product, "tradeTime", b.time.format(Store.TIME), "tradeStatus", b.tradeStatus,
                    "tradeType", b.tradeType, "isRefund", "N"));
        }
        return rows;
    }

    private Object billDetail(Backend.Req r) throws Backend.Fail {
        String id = r.s("id");
        for (BillRow b : bills(r.user())) {
            if (b.id.equals(id)) {
                return obj("amount", String.format("%+.2f", b.amount), "statusName", statusName(b.tradeStatus),
                        "isRefund", "N", "content", b.content);
            }
        }
        throw new Backend.Fail(1011, "账单不存在");
    }

    // ---- risk test ----

    /** {question, answer 1 … answer 4}; an answer's score is its position (1 most cautious). */
    private static final String[][] RISK = {
            {"您的年龄是？", "60岁以上", "46-60岁", "31-45岁", "30岁及以下"},
            {"您的投资经验有多久？", "没有经验", "1年以内", "1-3年", "3年以上"},
            {"可用于投资的资金占您家庭资产的比例？", "10%以下", "10%-25%", "25%-50%", "50%以上"},
            {"您计划的投资期限是？", "3个月以内", "3-12个月", "1-3年", "3年以上"},
            {"您能承受的最大本金亏损是？", "不能亏损", "5%以内", "5%-20%", "20%以上"},
            {"您的投资目标是？", "保本保息", "稳定增值", "较高收益", "追求高收益"},
    };
    private static final String[] GRADES = {"保守型", "稳健型", "平衡型", "成长型", "进取型"};

    private static int answerId(int question, int answer) {
        return question * 10 + answer;
    }

    private Object riskTest(Backend.Req r) {
        List<Object> out = new ArrayList<>();
        for (int q = 0; q < RISK.length; q++) {
            List<Object> answers = new ArrayList<>();
            for (int a = 1; a < RISK[q].length; a++) {
                answers.add(obj("answer", String.valueOf((char) ('A' + a - 1)), "answerDescription", RISK[q][a],
                        "antherId", answerId(q + 1, a), "value", String.valueOf(a)));
            }
            out.add(obj("questionId", String.valueOf(q + 1), "questionTitle", RISK[q][0], "answers", answers));
        }
        return out;
    }

    /** answers: one answer id per question; the grade is the score total split into five bands. */
    private Object submitRisk(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Object list = r.p.get("answers");
        if (!(list instanceof List) || ((List<?>) list).size() != RISK.length) {
            throw new Backend.Fail(1000, "请回答全部问题");
        }
        boolean[] seen = new boolean[RISK.length + 1];
        int score = 0;
        for (Object o : (List<?>) list) {
            int id;
            try {
                id = Integer.parseInt(String.valueOf(o));
            } catch (NumberFormatException e) {
                throw new Backend.Fail(1000, "答案无效");
            }
            int q = id / 10, a = id % 10;
            if (q < 1 || q > RISK.length || a < 1 || a >= RISK[q - 1].length || seen[q]) {
                throw new Backend.Fail(1000, "答案无效");
            }
            seen[q] = true;
            score += a;
        }
        // 6 … 24 points: 6-9 保守, 10-13 稳健, 14-17 平衡, 18-21 成长, 22-24 进取
        int grade = Math.min(5, (score - RISK.length) / 4 + 1);
        u.riskGrade = String.valueOf(grade);
        return flat(obj("message", "您的风险承受能力为" + GRADES[grade - 1]));
    }

    // ---- friends and tasks ----

    /** Users the given user invited, in order of registration. */
    private List<Store.User> friends(Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User x : store.users.values()) if (u.account.equals(x.referrer)) out.add(x);
        out.sort(Comparator.comparing(x -> x.registered));
        return out;
    }

    private static String masked(String phone) {
        return phone == null || phone.length() < 7 ? String.valueOf(phone) : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static String money(double v) {
        return Store.money(v);
    }

    private Object taskList(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        List<Object> out = new ArrayList<>();
        out.add(task("完成实名认证", "realname", "5", "1", !u.realName.isEmpty()));
        out.add(task("设置支付密码", "paypassword", "5", "1", u.payPassword != null));
        out.add(task("绑定银行卡", "bindcard", "10", "1", !u.cards.isEmpty()));
        out.add(task("完成首次投资", "invest", "20", "3", !u.invests.isEmpty()));
        out.add(task("完成风险测评", "risktest", "5", "1", !u.riskGrade.isEmpty()));
        boolean invited = false;
        for (Store.User f : friends(u)) if (!f.invests.isEmpty()) invited = true;
        out.add(task("邀请好友投资", "invite", money(INVITE_REWARD), "1", invited));
        return out;
    }

    private static Map<String, Object> task(String title, String type, String awards, String awardsType, boolean done) {
        return obj("awards", awards, "awardsType", awardsType, "isCompleted", done ? "1" : "0",
                // investing happens in the app (its link to the bid list); the others are web pages
                "targetUrl", type.equals("invest") ? "lezhuan://bidList" : SITE + "/task/" + type, "title", title, "type", type);
    }

    /** Invited friends who have not invested yet ("sleeping"); waking one earns a reward when they invest. */
    private Object wakeupTask(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        List<Object> sleeping = new ArrayList<>();
        for (Store.User f : friends(u)) {
            String link = SITE + "/invite?code=" + u.promotionCode + "&friend=" + f.account;
            sleeping.add(obj("awards", money(INVITE_REWARD), "awardsType", "1", "h5Url", link,
                    "hryId", f.account, "isWakeuped", f.invests.isEmpty() ? "0" : "1", "name", masked(f.phone),
                    "shareContents", "新手专享标等你来投，首投即得红包", "shareImage", SITE + "/img/invite.png",
                    "shareTitle", u.nickName + "邀请你一起理财"));
        }
        return obj("awards", money(INVITE_REWARD), "awardsType", "1", "minPayment", "1000元", "sleepFriends", sleeping);
    }

    private Store.Bid recommendedBid() {
        Store.Bid best = null;
        for (Store.Bid b : store.bids) {
            if (!"TBZ".equals(b.status) || b.avail <= 0 || b.novice) continue;
            if (best == null || Double.parseDouble(b.rate) > Double.parseDouble(best.rate)) best = b;
        }
        return best;
    }

    private Object recommendActivity(Backend.Req r) {
        Store.Bid bid = recommendedBid();
        Store.Bid novice = null;
        for (Store.Bid b : store.bids) if (b.novice && "TBZ".equals(b.status) && b.avail > 0) novice = b;
        List<Object> acts = new ArrayList<>();
        if (bid != null) {
            acts.add(obj("activityAwards", "好友首投满1000元，你得" + money(INVITE_REWARD) + "元理财金",
                    "activityName", "邀请好友投资", "activityType", "1", "miniAmount", "1000",
                    "newUserYeild", novice == null ? "" : "新手专享" + novice.rate + "%", "rateType", "固定利率",
                    "recommendProdName", bid.title, "recommendYield", bid.rate + "%"));
        }
        return obj("activityRule", "1. 好友通过你的推荐码注册并首次投资满1000元，你可获得" + money(INVITE_REWARD)
                + "元理财金；\n2. 每位投资的好友为你的在投项目加速" + ACC_DAYS + "天，年化加息" + (int) (ACC_RATE * 100) + "%。",
                "recommendActivities", acts);
    }

    /** One reward per invited friend, newest first; endTime "0" asks for the first page, else rows older than it. */
    private Object myRecommend(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        List<Store.User> all = friends(u);
        double total = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.User f = all.get(i);
            boolean paid = !f.invests.isEmpty();
            if (paid) total += INVITE_REWARD;
            rows.add(obj("friendId", f.account, "profit", money(INVITE_REWARD), "profitDate", f.registered.format(Store.TIME),
                    "profitName", masked(f.phone), "profitStatus", paid ? "1" : "0", "profitType", "1"));
        }
        String endTime = r.s("endTime");
        List<Map<String, Object>> older = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (endTime.isEmpty() || "0".equals(endTime) || ((String) row.get("profitDate")).compareTo(endTime) < 0) older.add(row);
        }
        int size = r.i("rowsNumber", 10);
        List<Map<String, Object>> pageRows = page(older, 1, size);
        String last = pageRows.isEmpty() ? endTime : (String) pageRows.get(pageRows.size() - 1).get("profitDate");
        return flat(obj("response", obj("endTime", last, "index", r.i("index", 0), "profit", money(total),
                "profitDate", last, "recommendProfitAccount", money(total), "recommendProfitList", pageRows)));
    }

    private Object shareInfo(Backend.Req r) {
        Store.User u = r.userOrNull();
        String code = u == null ? "" : u.promotionCode;
        return obj("shareInfo", obj("desc", "注册即送新手红包，首投享专属高收益", "imgUrl", SITE + "/img/invite.png",
                "targetLink", SITE + "/invite?code=" + code, "title", (u == null ? "" : u.nickName) + "邀请你一起理财"));
    }

    /** A product's share texts; the link carries the sharer's promotion code. */
    private Object bidShare(Backend.Req r) throws Backend.Fail {
        String id = r.s("bidId");
        Store.Bid bid = null;
        for (Store.Bid b : store.bids) if (String.valueOf(b.id).equals(id)) bid = b;
        if (bid == null) throw new Backend.Fail(1011, "项目不存在");
        Store.User u = r.userOrNull();
        return obj("shareInfo", obj("desc", "年化" + bid.rate + "%，期限" + bid.days + "天，" + bid.initInvest + "元起投",
                "imgUrl", SITE + "/img/bid.png",
                "targetLink", SITE + "/bid/" + bid.id + (u == null ? "" : "?code=" + u.promotionCode), "title", bid.title));
    }

    // ---- investment accelerator ----

    /** Friends who have invested, in the order of their first investment. */
    private List<Store.User> helpers(Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User f : friends(u)) if (!f.invests.isEmpty()) out.add(f);
        out.sort(Comparator.comparing(f -> f.invests.get(0).time));
        return out;
    }

    /** What one friend's acceleration of investment i is worth. */
    private static double benefit(Store.Invest i) {
        return i.amount * ACC_RATE * ACC_DAYS / 365;
    }

    /** What one friend's acceleration of all the user's investments is worth. */
    private static double benefit(Store.User u) {
        double sum = 0;
        for (Store.Invest i : u.invests) sum += benefit(i);
        return sum;
    }

    private static String day(LocalDateTime t) {
        return t.toLocalDate().format(Store.DAY);
    }

    /** A friend's row: name, day of their first investment, what their acceleration brought. */
    private static Map<String, Object> friendRow(Store.User user, Store.User f) {
        return obj("accBenefit", Math.round(benefit(user) * 100) / 100.0, "accDate", day(f.invests.get(0).time),
                "friendName", masked(f.phone));
    }

    /** The user's investments as accelerated orders: the added rate grows with every helping friend. */
    private List<Map<String, Object>> orderRows(Store.User u, int helpers) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (helpers == 0) return out;
        for (int k = u.invests.size() - 1; k >= 0; k--) {
            Store.Invest i = u.invests.get(k);
            out.add(obj("accRate", ACC_RATE * helpers, "bidName", i.bidTitle, "bidRecordId", i.id,
                    "expiredDate", day(i.time.plusDays(i.days))));
        }
        return out;
    }

    private Object accStatus(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        if (!u.accOpen) return obj("currentActivityId", ACC_ACTIVITY, "status", "2", "todaySpeed", "0.00");
        double today = 0;
        boolean helpedToday = false;
        for (Store.User f : helpers(u)) {
            if (f.invests.get(0).time.toLocalDate().equals(LocalDate.now())) {
                today += benefit(u);
                helpedToday = true;
            }
        }
        // 5: a friend accelerated today; 4: running
        return obj("currentActivityId", ACC_ACTIVITY, "status", helpedToday ? "5" : "4", "todaySpeed", money(today));
    }

    private Object openAcceleration(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        if (u.invests.isEmpty()) throw new Backend.Fail(1010, "投资后才能开启加速器");
        if (u.accOpen) throw new Backend.Fail(1039, "你已开启加速器");
        u.accOpen = true;
        return Backend.NO_BODY;
    }

    private Object currentAcc(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        List<Object> selected = new ArrayList<>();
        double total = 0;
        for (Store.Invest i : u.invests) {
            total += i.amount;
            // only the investments chosen with 加速 in the accelerator's manage dialog
            if (u.accOrders.contains(i.id)) selected.add(obj("bidName", i.bidTitle, "bidRecordId", i.id));
        }
        return obj("accBenefit", Math.round(benefit(u) * 100) / 100.0, "accDays", ACC_DAYS, "accRate", ACC_RATE,
                "actionType", "1", "activityRule", "每邀请一位好友完成投资，你的在投项目年化加息"
                        + (int) (ACC_RATE * 100) + "%，持续" + ACC_DAYS + "天。",
                "bannerUrl", SITE + "/img/accelerator.png", "hasActivity", 1,
                "overLimit", total > 1000000 ? 1 : 0, "selectedInvest", selected);
    }

    private Object accShareInfo(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        return obj("content", "帮我加速，你也能领新手红包", "h5Url", SITE + "/accelerate?code=" + u.promotionCode,
                "title", u.nickName + "邀请你为TA的投资加速");
    }

    /** The inviter's investments this user can accelerate: 5 to ask, 6 once helped, 4 nothing to do. */
    private Object promoterAccOrder(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.User promoter = u.referrer == null ? null : store.users.get(u.referrer);
        String status = "4";
        List<Object> orders = new ArrayList<>();
        if (promoter != null && promoter.accOpen && !promoter.invests.isEmpty()) {
            status = u.helpedPromoter ? "6" : "5";
            for (Store.Invest i : promoter.invests) {
                orders.add(obj("acceleratedRate", i.rate / 100 + ACC_RATE, "amount", money(i.amount * i.rate / 100 * i.days / 365),
                        "isCheck", false, "orderId", i.id, "productExpiredTime", day(i.time.plusDays(i.days)),
                        "productId", (int) i.bidId, "productName", i.bidTitle, "productRate", i.rate / 100));
            }
        }
        return obj("moreSteps", "", "orders", orders, "promoterHryId", promoter == null ? "" : promoter.account,
                "promoterUserName", promoter == null ? "" : masked(promoter.phone), "status", status,
                "steps", "首次投资即可为好友加速");
    }

    /** Header numbers, the helping friends and the first page of accelerated orders. */
    private Object accHistory(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        List<Store.User> helpers = helpers(u);
        int size = r.i("pageSize", 10);
        double total = 0, today = 0;
        int todayFriends = 0;
        List<Object> friendRows = new ArrayList<>();
        for (Store.User f : helpers) {
            total += benefit(u);
            if (f.invests.get(0).time.toLocalDate().equals(LocalDate.now())) {
                today += benefit(u);
                todayFriends++;
            }
            friendRows.add(friendRow(u, f));
        }
        List<Map<String, Object>> orders = orderRows(u, helpers.size());
        List<Map<String, Object>> first = page(orders, 1, size);
        Map<String, Object> reply = obj("body", obj("accFriends", page(friendRows, 1, size),
                "accOrder", first, "accOrderCount", orders.size(),
                "todayAccBenefit", Math.round(today * 100) / 100.0, "todayAccFriends", todayFriends,
                "totalAccBenefit", Math.round(total * 100) / 100.0),
                "result", obj("orders", first));
        return flat(reply);
    }

    private Object accFriends(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        List<Object> rows = new ArrayList<>();
        for (Store.User f : helpers(u)) rows.add(friendRow(u, f));
        List<Object> pageRows = page(rows, r.i("curPage", 1), r.i("pageSize", 10));
        return flat(obj("body", pageRows, "result", obj("actBids", pageRows)));
    }

    private Object accOrder(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        return page(orderRows(u, helpers(u).size()), r.i("curPage", 1), r.i("pageSize", 10));
    }
}
