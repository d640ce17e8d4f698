package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;
import static backend.Backend.page;

/**
 * Routes of the money, product and fund screens on the stand-in backend: balance withdrawals to a
 * card (limits, branch, pay result), the 天天聚 money fund (bills, profit history, transfers out),
 * buying a bid (detail, coupons, order, result), investment coupons and 理财金, and public funds
 * (holdings, records, purchase, redeem, dividend method, trade results). Everything is computed
 * from the {@link Store}; each reply carries the fields of the model its caller reads (named beside
 * each route).
 */
final class MoneyJobs {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Withdrawals a day; amount of one day. */
    static final int WITHDRAW_COUNT = 3;
    static final double WITHDRAW_DAY_LIMIT = 50000;
    /** From this amount on a withdrawal needs the card's branch (开户支行). */
    static final double BRANCH_LOW_LIMIT = 50000;
    /** A normal withdrawal settles after this many seconds; a quick one at once. */
    static final int SETTLE_SECONDS = 60;
    static final String SINGLE_LIMIT = "50000.00";

    /** Provinces and their cities: {provId, provName, cityId:cityName, ...}. */
    private static final String[][] AREAS = {
            {"11", "北京", "1101:北京"},
            {"31", "上海", "3101:上海"},
            {"44", "广东", "4401:广州", "4403:深圳"},
            {"37", "山东", "3701:济南", "3702:青岛"},
    };
    private static final String[] BRANCHES = {"分行营业部", "高新支行", "中山路支行"};

    private final Store store;

    MoneyJobs(Store store) {
        this.store = store;
    }

    void register(Map<String, Backend.Handler> routes) {
        // balance, cards
        routes.put("updateBalanceSetting", this::updateBalanceSetting); // BaseResponseModel
        routes.put("verify_password", this::verifyPassword);           // BaseResponseModel
        routes.put("queryFundoutLimit", this::fundoutLimit);           // GetFundoutLimitResponseModel
        routes.put("queryNeedBankBranch", this::needBankBranch);       // NeedBankBranchResponseModel
        routes.put("queryAllProvCities", this::provCities);            // GetCityListResponseModel
        routes.put("queryBranches", this::branches);                   // BankBranchesResponseModel
        routes.put("withdrawToCard", this::withdrawToCard);            // PayResultResponseModel
        routes.put("queryPayResult", this::payResult);                 // PayResultResponseModel
        routes.put("getBankLimit", this::bankLimit);                   // BankLimitEntityModel
        // 天天聚
        routes.put("openFundaccount", this::openTtj);                  // BaseResponseModel
        routes.put("fundQueryOrder", this::ttjBills);                  // GetFundBillResponseModel
        routes.put("fundQueryBenefit", this::ttjBenefit);              // GetFundProfitListResponseModel
        routes.put("queryProfitDate", this::profitDate);               // ProfitDateResponseModel
        routes.put("fundIn", this::ttjIn);                             // FundInResponseModel
        routes.put("fundOutBalance", this::ttjOutBalance);             // PayResultResponseModel
        routes.put("fundOutBank", this::ttjOutBank);                   // PayResultResponseModel
        // bids: detail, coupons, order, result
        routes.put("queryProduceDetail", this::produceDetail);         // ProduceDetailResponseModel
        routes.put("getAvailableCoupon", this::availableCoupon);       // AvailableCouponResponseModel
        routes.put("buy", this::buy);                                  // BuyResponseModel
        routes.put("queryInvestResult", this::investResult);           // finance.InvestResultModel
        routes.put("bid_list_by_discount", this::bidsForCoupon);       // BidListByDiscountModel
        routes.put("queryByCategory", this::bannerByCategory);         // bannner.BannerResponseModel
        routes.put("scratch_ticket", this::scratchTicket);             // bannner.BannerResponseModel (no body)
        // my investments
        routes.put("briefInvestmentInfo", this::briefInvestmentInfo);  // UserInvestmentInfoEntityModel
        routes.put("investmentListInfo", this::investmentList);        // InvestListModel
        routes.put("investmentInfo", this::investmentInfo);            // InvestDetailEntityModel
        routes.put("queryRecommendBid", this::recommendBid);           // FinanceProductModel
        // coupons (投资券) and 理财金
        routes.put("getTzjBalance", this::tzjBalance);                 // TzjAccountResponseModel
        routes.put("getTzjDetails", this::tzjDetails);                 // TzjDetailResModel (couponList)
        routes.put("activeTzj", this::activeTzj);                      // TzjAddResponseModel
        routes.put("getLcjBalance", this::lcjBalance);                 // LcjAccountResponseMode
        routes.put("getLcjDetails", this::lcjDetails);                 // LcjDetailsResponseModel
        // public funds
        routes.put("Myfund", this::myFund);                            // MyFundResponseModel
        routes.put("MyfundList", this::myFundList);                    // MyfundListResponseModel
        routes.put("myfundDetail", this::myFundDetail);                // fund.MyFundDetailResponseModel
        routes.put("fundRecordList", this::fundRecords);               // fund.FundRecordResponseModel
        routes.put("fund_hold_history", this::holdHistory);            // fund.FundHoldHistotyResponseModel
        routes.put("fundSimpleInfo", this::fundSimpleInfo);            // QueryFundSimpleInfoResponseModel
        routes.put("queryFundPurchase", this::fundPurchaseFees);       // QueryFundPurchaseResponseModel
        routes.put("buyBankList", this::buyBankList);                  // fund.FundBankResponseModel
        routes.put("fundPurchase", this::fundPurchase);                // fund.FundBuyResponseModel
        routes.put("share_info", this::redeemInfo);                    // fund.RedeemInfoResponseModel
        routes.put("redeem", this::redeem);                            // fund.FundBackResponseModel
        routes.put("update_dividend", this::updateDividend);           // fund.HongLiResponseModel
        routes.put("fundCancelOrder", this::cancelOrder);              // BaseResponseModel
        routes.put("queryResult", this::tradeResult);                  // fund.FundResultResponseModel
        routes.put("getFundAccountCode", this::fundAccountCode);       // BaseResponseModel
        routes.put("openFundAccount", this::openFundAccount);          // BaseResponseModel
    }

    // ---- helpers ----

    private static void checkPayPassword(Store.User u, String pw) throws Backend.Fail {
        if (u.payPassword == null) throw new Backend.Fail(1006, "尚未设置支付密码");
        if (!u.payPassword.equals(pw)) throw new Backend.Fail(1006, "支付密码错误");
    }

    private static Store.Card card(Store.User u, String id) throws Backend.Fail {
        for (Store.Card c : u.cards) if (c.id.equals(id)) return c;
        throw new Backend.Fail(1011, "银行卡不存在");
    }

    private static String tail(String cardNo) {
        return cardNo.substring(Math.max(0, cardNo.length() - 4));
    }

    private static double roundToHundredths(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The next working day after day (T+1). */
    private static LocalDate nextWorkday(LocalDate day) {
        LocalDate d = day.plusDays(1);
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) d = d.plusDays(1);
        return d;
    }

    private List<Store.Payout> todaysPayouts(Store.User u) {
        List<Store.Payout> out = new ArrayList<>();
        for (Store.Payout p : u.payouts) if (p.time.toLocalDate().equals(LocalDate.now())) out.add(p);
        return out;
    }

    private double withdrawLeft(Store.User u) {
        double today = 0;
        for (Store.Payout p : todaysPayouts(u)) today += p.amount;
        return Math.max(0, Math.min(u.balance, WITHDRAW_DAY_LIMIT - today));
    }

    private static Map<String, Object> payResultBody(Store.Payout p, String type) {
        boolean done = !LocalDateTime.now().isBefore(p.due);
        return obj("type", type, "tradeStatus", done ? "1" : "0",
                "message", done ? "已到账" : "预计" + p.due.format(MINUTE) + "前到账",
                "amount", Store.money(p.amount), "tradeDesc", p.desc, "notifyToken", p.token);
    }

    /** Sends amount from the user's balance to a card; quick settles at once. */
    private Store.Payout payout(Store.User u, Store.Card c, double amount, boolean quick, String what) {
        Store.Payout p = new Store.Payout();
        p.token = Store.newToken();
        p.cardId = c.id;
        p.amount = amount;
        p.time = LocalDateTime.now().withNano(0);
        p.due = quick ? p.time : p.time.plusSeconds(SETTLE_SECONDS);
        p.desc = what + "至" + c.bankName + "(尾号" + tail(c.cardNo) + ")";
        u.payouts.add(p);
        return p;
    }

    // ---- balance, cards ----

    private Object updateBalanceSetting(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        String status = r.s("balStatus");
        if (!status.equals("0") && !status.equals("1")) throw new Backend.Fail(1000, "参数错误");
        checkPayPassword(u, r.s("payPassword"));
        u.balStatus = status;
        return Backend.NO_BODY;
    }

    private Object verifyPassword(Backend.Req r) throws Backend.Fail {
        checkPayPassword(r.user(), r.s("password"));
        return Backend.NO_BODY;
    }

    /** What is left of today's withdrawals, and whether the card may need its branch. */
    private Object fundoutLimit(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Card c = card(u, r.s("bankcardId"));
        // withdrawType "3": a transfer out of 天天聚, limited by the holding instead of the balance
        double left = "3".equals(r.s("withdrawType")) ? Math.min(u.ttjShare, WITHDRAW_DAY_LIMIT) : withdrawLeft(u);
        return obj("leftCount", String.valueOf(Math.max(0, WITHDRAW_COUNT - todaysPayouts(u).size())),
                "leftLimit", Store.money(left),
                "isShowBranch", c.branchNo.isEmpty() && left >= BRANCH_LOW_LIMIT ? 1 : 0,
                "branchLowLimit", Store.money(BRANCH_LOW_LIMIT));
    }

    private Object needBankBranch(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Card c = card(u, r.s("bankcardId"));
        double amount = r.amount("amount");
        return obj("needBankbranch", amount >= BRANCH_LOW_LIMIT && c.branchNo.isEmpty(),
                "branchBankName", c.branchName, "branchNo", c.branchNo, "province", "", "city", "",
                "leftLimit", Store.money(withdrawLeft(u)),
                "leftCount", String.valueOf(Math.max(0, WITHDRAW_COUNT - todaysPayouts(u).size())),
                "showBranchLowLimit", Store.money(BRANCH_LOW_LIMIT));
    }

    private Object provCities(Backend.Req r) {
        List<Object> out = new ArrayList<>();
        for (String[] p : AREAS) {
            List<Object> cities = new ArrayList<>();
            for (int i = 2; i < p.length; i++) {
                String[] c = p[i].split(":");
                cities.add(obj("cityName", c[1] + "市", "cityShortName", c[1], "cityId", Long.parseLong(c[0]),
                        "areaInfos", "", "provId", Long.parseLong(p[0])));
            }
            out.add(obj("cityInfos", cities, "isSelected", false, "provId", Long.parseLong(p[0]),
                    "provName", p[1] + (p[1].length() == 2 && !"北京上海".contains(p[1]) ? "省" : "市"),
                    "provShorName", p[1]));
        }
        return out;
    }

    /** The bank's branches in a city, named from the bank and the city. */
    private Object branches(Backend.Req r) throws Backend.Fail {
        String bankCode = r.s("bankCode");
        String bankName = null;
        for (String[] b : store.banks) if (b[0].equals(bankCode)) bankName = b[1];
        if (bankName == null) throw new Backend.Fail(1011, "不支持该银行");
        String cityId = r.s("cityId");
        for (String[] p : AREAS) {
            for (int i = 2; i < p.length; i++) {
                String[] c = p[i].split(":");
                if (!c[0].equals(cityId)) continue;
                List<Object> out = new ArrayList<>();
                for (int k = 0; k < BRANCHES.length; k++) {
                    String name = bankName + c[1] + BRANCHES[k];
                    out.add(obj("branchId", Long.parseLong(cityId) * 10 + k, "branchNo", bankCode + cityId + k,
                            "branchName", name, "branchShortName", c[1] + BRANCHES[k], "bankCode", bankCode,
                            "provName", p[1], "cityName", c[1]));
                }
                return out;
            }
        }
        throw new Backend.Fail(1000, "城市不存在");
    }

    /** withdrawType "2" is a quick withdrawal (settles at once); the branch is kept on the card. */
    private Object withdrawToCard(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Card c = card(u, r.s("bankcardId"));
        double amount = r.amount("withdrawMoney");
        checkPayPassword(u, r.s("password"));
        if (!r.s("branchNo").isEmpty()) {
            c.branchNo = r.s("branchNo");
            c.branchName = r.s("bankBranchName");
        }
        if (amount > u.balance) throw new Backend.Fail(1012, "账户余额不足");
        if (todaysPayouts(u).size() >= WITHDRAW_COUNT) throw new Backend.Fail(1013, "今日提现次数已用完");
        if (amount > withdrawLeft(u)) throw new Backend.Fail(1013, "超出今日可提现金额");
        if (amount >= BRANCH_LOW_LIMIT && c.branchNo.isEmpty()) throw new Backend.Fail(1124, "请选择开户支行");
        u.balance -= amount;
        Store.Payout p = payout(u, c, amount, "2".equals(r.s("withdrawType")), "提现");
        return payResultBody(p, "withdraw");
    }

    private Object payResult(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        String token = r.s("notifyToken");
        for (Store.Payout p : u.payouts) if (p.token.equals(token)) return payResultBody(p, "withdraw");
        throw new Backend.Fail(1014, "交易不存在");
    }

    private Object bankLimit(Backend.Req r) throws Backend.Fail {
        String code = r.s("bankCode");
        for (String[] b : store.banks) {
            if (b[0].equals(code)) {
                return obj("singleLimit", b[2], "dailyLimit", b[3], "aggregateLimimt", b[4]);
            }
        }
        throw new Backend.Fail(1011, "不支持该银行");
    }

    // ---- 天天聚 ----

    private Object openTtj(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        if (u.realName.isEmpty()) throw new Backend.Fail(1015, "请先完成实名认证");
        if (u.cards.isEmpty()) throw new Backend.Fail(1016, "您还未添加用于提现的银行卡，请在我的-银行卡管理中添加");
        u.ttjOpen = true;
        u.ttjOpened = LocalDate.now();
        return Backend.NO_BODY;
    }

    /**
     * Daily 天天聚 profits of the user, newest first: kept in its bills (P), one for each day from
     * the account's opening day to yesterday on what it held at that day's start; none before.
     */
    static List<Store.Bill> ttjProfits(Store.User u) {
        if (u.ttjOpened != null) {
            LocalDate day = u.ttjOpened;
            for (Store.Bill b : u.ttjBills) {
                if ("P".equals(b.type) && !b.time.toLocalDate().isBefore(day)) day = b.time.toLocalDate().plusDays(1);
            }
            for (; day.isBefore(LocalDate.now()); day = day.plusDays(1)) {
                double held = 0;
                for (Store.Bill b : u.ttjBills) {
                    if (!"P".equals(b.type) && b.time.isBefore(day.atStartOfDay())) held += "I".equals(b.type) ? b.amount : -b.amount;
                }
                Store.Bill p = new Store.Bill();
                p.type = "P";
                p.name = "天天聚收益";
                p.amount = roundToHundredths(held / 10000 * Store.ttjPer10k(day));
                p.time = day.atTime(6, 0);
                int at = u.ttjBills.size();
                while (at > 0 && u.ttjBills.get(at - 1).time.isAfter(p.time)) at--;
                if (p.amount > 0) u.ttjBills.add(at, p);
            }
        }
        List<Store.Bill> out = new ArrayList<>();
        for (Store.Bill b : u.ttjBills) if ("P".equals(b.type)) out.add(b);
        Collections.reverse(out);
        return out;
    }

    private static Map<String, Object> billItem(Store.Bill b) {
        String amount = Store.money(b.amount), time = b.time.format(Store.TIME);
        return obj("orderName", b.name, "status", "1", "transAmt", amount, "transDate", time,
                "transType", b.type, "amount", amount, "applyTm", time);
    }

    /** Bills of one kind (transType I, O, C or P), newest first, with totals and paging. */
    private Object ttjBills(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        String type = r.s("transType");
        List<Store.Bill> all = new ArrayList<>();
        if ("P".equals(type)) {
            all.addAll(ttjProfits(u));
        } else {
            for (Store.Bill b : u.ttjBills) if (type.isEmpty() || b.type.equals(type)) all.add(b);
            Collections.reverse(all);
        }
        int size = r.i("pageSize", 20), index = r.i("curPage", 1);
        List<Object> rows = new ArrayList<>();
        for (Store.Bill b : page(all, index, size)) rows.add(billItem(b));
        double total = 0;
        Store.Bill max = null;
        for (Store.Bill b : all) {
            total += b.amount;
            if (max == null || b.amount > max.amount) max = b;
        }
        return obj("avgAmt", Store.money(all.isEmpty() ? 0 : total / all.size()), "fundOrders", rows,
                "maxOrder", max == null ? null : obj("transType", max.type, "status", "1",
                        "transAmt", Store.money(max.amount), "transDate", max.time.format(Store.TIME)),
                "orderName", "天天聚", "totalAmt", Store.money(total),
                "totalBenifit", Store.money("P".equals(type) ? total : 0), "vecResultList", rows,
                "rowNum", rows.size(), "totalPages", (all.size() + size - 1) / Math.max(size, 1));
    }

    /**
     * benefitType 1: seven-day annualised rate (a fraction), 2: yield per 10,000 shares, 3: the
     * user's daily profit (total), 4: last week's, 5: last month's; the header benefit is the
     * average (1, 2) or the sum, for 3 that of all the user's profits. The user's profits are
     * those of its history ({@link #ttjProfits}): days without one have no row.
     */
    private Object ttjBenefit(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        int type = r.i("benefitType", 1);
        int n = type == 4 ? 7 : type == 5 ? 30 : Math.max(1, Math.min(r.i("pageSize", 30), 90));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        List<Object> list = new ArrayList<>();
        double sum = 0, max = 0, all = 0;
        Map<LocalDate, Double> profits = new java.util.HashMap<>();
        for (Store.Bill b : ttjProfits(u)) {
            profits.put(b.time.toLocalDate(), b.amount);
            all += b.amount;
        }
        for (int i = 0; i < n; i++) {
            LocalDate d = yesterday.minusDays(i);
            if (type > 2 && !profits.containsKey(d)) continue;
            double v = type == 1 ? Store.ttjWeekRate(d) / 100 : type == 2 ? Store.ttjPer10k(d) : profits.get(d);
            sum += v;
            max = Math.max(max, v);
            list.add(obj("benefit", type == 1 ? String.format("%.6f", v) : String.format(type == 2 ? "%.4f" : "%.2f", v),
                    "date", d.atTime(15, 0).format(MINUTE)));
        }
        double header = type <= 2 ? sum / n : type == 3 ? all : sum;
        return obj("benefitList", list, "benefit", type == 1 ? String.format("%.6f", header)
                : String.format(type == 2 ? "%.4f" : "%.2f", header), "maxBenefit", String.format("%.6f", max));
    }

    private Object profitDate(Backend.Req r) {
        return obj("profitDate", nextWorkday(LocalDate.now()).format(Store.DAY));
    }

    /** A transfer into 天天聚 is an order paid at the cashier. */
    private Object ttjIn(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        if (!u.ttjOpen) throw new Backend.Fail(1017, "请先开通天天聚");
        double amount = r.amount("amount");
        if (u.ttjInToday + amount > store.ttjDailyLimit) throw new Backend.Fail(1018, "超出今日转入额度");
        Store.Order o = new Store.Order();
        o.kind = "ttjIn";
        o.amount = amount;
        o.orderNo = "T" + System.currentTimeMillis() + store.next();
        o.ssoToken = Store.newToken();
        o.account = u.account;
        o.created = LocalDateTime.now();
        store.orders.put(o.orderNo, o);
        return obj("ssoToken", o.ssoToken, "voucherNo", o.orderNo);
    }

    private Store.Bill ttjOut(Store.User u, double amount, String name) throws Backend.Fail {
        if (amount > u.ttjShare) throw new Backend.Fail(1019, "转出金额超过天天聚可用余额");
        u.ttjShare -= amount;
        Store.Bill b = new Store.Bill();
        b.type = "O";
        b.name = name;
        b.amount = amount;
        b.time = LocalDateTime.now().withNano(0);
        u.ttjBills.add(b);
        return b;
    }

    private Object ttjOutBalance(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        double amount = r.amount("amount");
        checkPayPassword(u, r.s("password"));
        ttjOut(u, amount, "转出至余额");
        u.balance += amount;
        return obj("type", "fundOut", "tradeStatus", "1", "message", "转出成功，已到账户余额",
                "amount", Store.money(amount), "tradeDesc", "天天聚转出至余额", "notifyToken", "");
    }

    private Object ttjOutBank(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Card c = card(u, r.s("bankcardId"));
        double amount = r.amount("amount");
        checkPayPassword(u, r.s("password"));
        if (!r.s("branchNo").isEmpty()) {
            c.branchNo = r.s("branchNo");
            c.branchName = r.s("branchName");
        }
        if (amount >= BRANCH_LOW_LIMIT && c.branchNo.isEmpty()) throw new Backend.Fail(1124, "请选择开户支行");
        ttjOut(u, amount, "转出至银行卡");
        // type "1": a normal transfer, settled after SETTLE_SECONDS.
        Store.Payout p = payout(u, c, amount, "2".equals(r.s("type")), "天天聚转出");
        Map<String, Object> body = payResultBody(p, "fundOut");
        body.put("message", "转出申请已提交，" + body.get("message"));
        return body;
    }

    // ---- bids ----

    private Store.Bid bid(String id) throws Backend.Fail {
        for (Store.Bid b : store.bids) if (String.valueOf(b.id).equals(id)) return b;
        throw new Backend.Fail(1020, "产品不存在");
    }

    private Object produceDetail(Backend.Req r) throws Backend.Fail {
        Store.User u = r.userOrNull();
        Store.Bid b = bid(r.s("bidId"));
        LocalDateTime end = b.publish.plusDays(7);
        LocalDate start = end.toLocalDate().plusDays(1);
        int bidders = 0;
        for (Store.User x : store.users.values()) for (Store.Invest i : x.invests) if (i.bidId == b.id) bidders++;
        Map<String, Object> bid = obj("bidId", String.valueOf(b.id), "bidTitle", b.title, "bidStatus", b.status,
                "annualizedRate", Double.parseDouble(b.rate), "investPeriod", String.valueOf(b.days),
                "amount", b.amount, "availAmount", (long) b.avail, "interestDate", start.format(Store.DAY),
                "creditTime", start.plusDays(b.days).format(Store.DAY), "endTime", end.format(Store.TIME),
                "bidLabelList", b.labels, "canUseLcj", b.canUseLcj, "initInvest", b.initInvest, "novice", b.novice,
                "gradeScore", 90L, "maxInvest", b.maxInvest, "borrowingPeriod", Math.max(1, b.days / 30),
                "borrowingPeriodDays", b.days, "paymentMethod", "到期还本付息", "variablePeriod", 0, "presale", "",
                "gradeMemo", "", "publishTime", b.publish.format(Store.TIME),
                "projectDes", "<p>" + b.title + "：期限" + b.days + "天，预期年化" + b.rate + "%。</p>",
                "collectStatus", "", "borrowerInfo", "<p>借款方为经审核的企业，资金用于短期经营周转。</p>",
                "progress", Math.round((b.amount - b.avail) * 100.0 / b.amount), "numberOfBidders", (long) bidders,
                "riskMeasures", "<p>到期由借款方还本付息，逾期由担保方代偿。</p>", "category", b.categoryId,
                "loanByDay", "1", "benefitPerMillion", Math.round(10000 * Double.parseDouble(b.rate) / 100 / 365 * 100) / 100.0,
                "benefitStartDate", start.format(Store.DAY), "benefitMaturity", "到期还本付息",
                "paymentDate", start.plusDays(b.days).format(Store.DAY), "listingAgency", b.agency);
        return obj("newGuest", u == null || u.invests.isEmpty(), "logined", u != null, "supportCoupon", 1, "bid", bid);
    }

    private static boolean usable(Store.Coupon c) {
        return c.used == null && !c.expires.isBefore(LocalDate.now());
    }

    /** The user's usable coupons for the bid (the largest usable for its minimum is the default) and 理财金. */
    private Object availableCoupon(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Bid b = bid(r.s("bidId"));
        List<Object> list = new ArrayList<>();
        Store.Coupon best = null;
        for (Store.Coupon c : u.coupons) {
            if (!usable(c)) continue;
            if (c.minPayment <= b.avail && (best == null || c.value > best.value)) best = c;
        }
        for (Store.Coupon c : u.coupons) {
            if (!usable(c)) continue;
            list.add(obj("comments", c.remark, "couponNo", c.no, "couponName", c.name, "couponValue", c.value,
                    "expiredDate", c.expires.format(Store.DAY), "minPayment", c.minPayment, "minProductMaturity", 0,
                    "productTypes", "", "isDefault", c == best ? 1 : 0));
        }
        return obj("lcj", lcjBalance(u), "couponList", list);
    }

    /**
     * Places an order that waits for payment at the cashier (CashierJobs, then {@link #pay}) for the
     * amount less 理财金 and coupon. A short balance is refused.
     */
    private Object buy(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Bid b = bid(r.s("bidId"));
        double amount = r.amount("amount");
        if (!"TBZ".equals(b.status) || b.avail <= 0) throw new Backend.Fail(1021, "该产品已售罄");
        if (amount > b.avail) throw new Backend.Fail(1022, "投资金额超过剩余可投金额");
        if (amount < b.initInvest && b.avail >= b.initInvest) throw new Backend.Fail(1023, "起投金额为" + b.initInvest + "元");
        if (amount > b.maxInvest) throw new Backend.Fail(1024, "单笔最高投资" + b.maxInvest + "元");
        if (b.novice && !u.invests.isEmpty()) throw new Backend.Fail(1025, "新手专享产品仅限首次投资");
        double lcj = 0;
        try {
            lcj = Math.max(0, Double.parseDouble(r.s("licaiAmount").replace(",", "")));
        } catch (NumberFormatException ignored) {
        }
        lcj = Math.min(lcj, Math.min(lcjBalance(u), amount));
        Store.Coupon coupon = null;
        String couponNo = r.s("couponNo");
        if (!couponNo.isEmpty()) {
            for (Store.Coupon c : u.coupons) if (c.no.equals(couponNo) && usable(c)) coupon = c;
            if (coupon == null) throw new Backend.Fail(1026, "理财券不可用");
            if (amount < coupon.minPayment) throw new Backend.Fail(1026, "投资满" + coupon.minPayment + "元才能使用该理财券");
        }
        double pay = roundToHundredths(amount - lcj - (coupon == null ? 0 : coupon.value));
        if (pay > u.balance) throw new Backend.Fail(1028, "账户余额不足");
        Store.Order o = new Store.Order();
        o.kind = "buy";
        o.bidId = String.valueOf(b.id);
        o.couponNo = coupon == null ? "" : coupon.no;
        o.lcj = lcj;
        o.amount = amount;
        o.orderNo = "B" + System.currentTimeMillis() + store.next();
        o.ssoToken = Store.newToken();
        o.account = u.account;
        o.created = LocalDateTime.now();
        store.orders.put(o.orderNo, o);
        return obj("bidId", o.bidId, "bidTitle", b.title, "annualizedRate", b.rate,
                "investAmount", Store.money(amount), "investPeriod", b.days + "天", "ljcAmount", Store.money(lcj),
                "ssoToken", o.ssoToken, "lcqAmout", coupon == null ? 0 : coupon.value, "voucherNo", o.orderNo);
    }

    /** What a purchase order leaves to pay: its amount less its 理财金 and coupon. */
    static double due(Store.User u, Store.Order o) {
        double coupon = 0;
        for (Store.Coupon c : u.coupons) if (c.no.equals(o.couponNo)) coupon = c.value;
        return roundToHundredths(o.amount - o.lcj - coupon);
    }

    /** A purchase order paid: the bid's available amount goes down, 理财金 and coupon are used, the investment recorded. */
    void pay(Store.User u, Store.Order o) throws Backend.Fail {
        Store.Bid b = bid(o.bidId);
        b.avail = roundToHundredths(b.avail - o.amount);
        u.invested += o.amount;
        if (o.lcj > 0) {
            Store.Bill used = new Store.Bill();
            used.type = "-"; used.name = "投资" + b.title; used.amount = o.lcj;
            used.time = LocalDateTime.now().withNano(0);
            u.lcjBills.add(used);
        }
        for (Store.Coupon c : u.coupons) {
            if (c.no.equals(o.couponNo)) {
                c.used = LocalDateTime.now().withNano(0);
                c.orderNo = o.orderNo;
            }
        }
        store.invest(u, b, o.amount, 0);
    }

    /** investStatus 1 paid (the investment's record id), 2 failed, 3 still waiting for payment. */
    private Object investResult(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Order o = store.orders.get(r.s("voucherNo"));
        if (o == null || !u.account.equals(o.account)) throw new Backend.Fail(1014, "订单不存在");
        Store.Bid b = bid(o.bidId);
        String recordId = "";
        if ("PAID".equals(o.state)) {
            for (Store.Invest i : u.invests) if (i.bidId == b.id) recordId = i.id;
        }
        int status = "PAID".equals(o.state) ? 1 : "WAIT_PAY".equals(o.state) ? 3 : 2;
        return obj("investStatus", status, "investAmount", Store.money(o.amount), "investTitle", b.title,
                "statusDesc", status == 1 ? "投资成功" : status == 3 ? "支付处理中" : "投资失败",
                "bidRecordId", recordId, "transTime", o.created.withNano(0).format(Store.TIME));
    }

    /** Coupon value of the scratch card won with an investment: 5 yuan per full 1000, at most 50. */
    static int scratchValue(double amount) {
        return (int) Math.min(50, Math.floor(amount / 1000) * 5);
    }

    /**
     * The banner of a page (category "TZCG": the investment result). For the user's investment
     * bidRecordId it is that investment's scratch card (category 2; sub-category 1 a coupon of
     * amount yuan, 0 nothing won), made once; otherwise the image banner (category 1).
     */
    private Object bannerByCategory(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        String recordId = r.s("bidRecordId");
        Store.Invest inv = null;
        for (Store.Invest i : u.invests) if (i.id.equals(recordId)) inv = i;
        if (!"TZCG".equals(r.s("category")) || inv == null) {
            return obj("category", 1, "subCategory", 0, "title", "", "content", "", "amount", "", "description", "",
                    "target", store.banner1[2], "image", store.banner1[1]);
        }
        Store.Scratch card = null;
        for (Store.Scratch s : store.scratches.values()) if (s.investId.equals(inv.id)) card = s;
        if (card == null) {
            card = new Store.Scratch();
            card.id = store.next();
            card.account = u.account;
            card.investId = inv.id;
            card.value = scratchValue(inv.amount);
            store.scratches.put(card.id, card);
        }
        return obj("category", 2, "subCategory", card.value > 0 ? 1 : 0, "title", "投资刮刮乐", "content", "",
                "amount", String.valueOf(card.value), "description", card.value > 0 ? "刮开得投资券" : "",
                "target", "", "recordId", card.id, "image", "");
    }

    /** Scratching a card activates its prize once: a coupon usable from 100 times its value. */
    private Object scratchTicket(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Scratch card = store.scratches.get((long) r.i("scratchId", -1));
        if (card == null || !card.account.equals(u.account)) throw new Backend.Fail(1040, "刮刮卡不存在");
        if (card.scratched) throw new Backend.Fail(1041, "奖品已激活");
        card.scratched = true;
        if (card.value > 0) {
            Store.Coupon c = new Store.Coupon();
            c.no = "TZ" + store.next();
            c.value = card.value;
            c.minPayment = card.value * 100;
            c.name = c.value + "元投资券";
            c.remark = "单笔投资满" + c.minPayment + "元可用";
            c.granted = LocalDate.now();
            c.expires = LocalDate.now().plusDays(30);
            u.coupons.add(c);
        }
        return Backend.NO_BODY;
    }

    /** Fields of FinanceProductBean. */
    private static Map<String, Object> product(Store.Bid b) {
        return obj("amount", String.valueOf(b.amount), "annualizedRate", b.rate, "availAmount", b.avail,
                "bidId", String.valueOf(b.id), "bidLabelList", b.labels, "bidStatus", b.status,
                "bidTagName", b.tag, "bidTitle", b.title, "canUseLcj", b.canUseLcj, "category", b.categoryId,
                "categoryValue", b.categoryId, "collectStatus", "0", "creditTime", "",
                "endTime", b.publish.plusDays(7).format(Store.TIME), "initInvest", (int) b.initInvest,
                "interestDate", "", "investPeriod", String.valueOf(b.days), "maxInvest", String.valueOf(b.maxInvest),
                "novice", b.novice, "paymentMethod", "到期还本付息", "presale", "", "progress",
                String.valueOf(Math.round((b.amount - b.avail) * 100.0 / b.amount)),
                "publishTime", b.publish.format(Store.TIME), "variablePeriod", 0);
    }

    /** Open bids a coupon (type "1", id = coupon number) can be used on, paged. */
    private Object bidsForCoupon(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        int min = 0;
        if ("1".equals(r.s("type"))) {
            for (Store.Coupon c : u.coupons) if (c.no.equals(r.s("id"))) min = c.minPayment;
        }
        List<Store.Bid> hits = new ArrayList<>();
        for (Store.Bid b : store.bids) if ("TBZ".equals(b.status) && b.avail >= min && !b.novice) hits.add(b);
        List<Object> out = new ArrayList<>();
        for (Store.Bid b : page(hits, r.i("curPage", 1), r.i("pageSize", 10))) {
            out.add(product(b));
        }
        return out;
    }

    // ---- my investments ----

    /** HKZ earning until due, YJQ repaid, TBZ while its bid still raises money. */
    private String investStatus(Store.Invest i) throws Backend.Fail {
        if ("TBZ".equals(bid(String.valueOf(i.bidId)).status) && !i.time.isBefore(LocalDateTime.now().minusDays(7))) return "TBZ";
        return i.time.plusDays(i.days).isAfter(LocalDateTime.now()) ? "HKZ" : "YJQ";
    }

    /** Interest earned so far (to the due day at most). */
    private static double earned(Store.Invest i) {
        long days = Math.min(i.days, Math.max(0, ChronoUnit.DAYS.between(i.time.toLocalDate(), LocalDate.now())));
        return roundToHundredths(i.amount * i.rate / 100 * days / 365);
    }

    private static double interest(Store.Invest i) {
        return roundToHundredths(i.amount * i.rate / 100 * i.days / 365);
    }

    private Map<String, Object> investItem(Store.Invest i) throws Backend.Fail {
        String status = investStatus(i);
        Store.Bid b = bid(String.valueOf(i.bidId));
        return obj("capital", Store.money(i.amount), "bidId", String.valueOf(i.bidId), "accBenefit", "0.00",
                "bidAmount", Store.money(i.amount), "earning", Store.money("TBZ".equals(status) ? 0 : earned(i)), "bidStatus", status,
                "availableAmount", Store.money(b.avail), "orderId", i.id,
                "bidStatusName", "TBZ".equals(status) ? "投资中" : "HKZ".equals(status) ? "收益中" : "已结清",
                "process", String.valueOf(Math.round((b.amount - b.avail) * 100.0 / b.amount)), "bidRecordId", i.id,
                "repaymentDate", i.time.toLocalDate().plusDays(i.days).format(Store.DAY),
                "interest", Store.money(interest(i)), "variablePeriod", 0, "bidName", i.bidTitle);
    }

    private List<Object> invests(Store.User u, String status, int index, int size) throws Backend.Fail {
        List<Store.Invest> hits = new ArrayList<>();
        for (Store.Invest i : u.invests) if (status.isEmpty() || investStatus(i).equals(status)) hits.add(i);
        Collections.reverse(hits);
        List<Object> out = new ArrayList<>();
        for (Store.Invest i : page(hits, index, size)) out.add(investItem(i));
        return out;
    }

    private Object briefInvestmentInfo(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        double total = 0, earnedAll = 0;
        for (Store.Invest i : u.invests) {
            if (!"YJQ".equals(investStatus(i))) total += i.amount;
            if (!"TBZ".equals(investStatus(i))) earnedAll += earned(i);
        }
        return obj("accountInvest", Store.money(total), "collectEarning", "0.00",
                "accumulativeEarning", Store.money(earnedAll), "isNewGuest", u.invests.isEmpty() ? "1" : "0",
                "memberBids", invests(u, r.s("bidStatus"), r.i("curPage", 1), r.i("pageSize", 10)));
    }

    private Object investmentList(Backend.Req r) throws Backend.Fail {
        return invests(r.user(), r.s("bidStatus"), r.i("curPage", 1), r.i("pageSize", 10));
    }

    /** One investment with its repayment plan: interest monthly, the principal with the last. */
    private Object investmentInfo(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Invest inv = null;
        for (Store.Invest i : u.invests) if (i.id.equals(r.s("bidRecordId"))) inv = i;
        if (inv == null) throw new Backend.Fail(1014, "投资记录不存在");
        String status = investStatus(inv);
        Store.Bid b = bid(String.valueOf(inv.bidId));
        LocalDate start = inv.time.toLocalDate(), end = start.plusDays(inv.days);
        List<Object> plan = new ArrayList<>();
        int months = Math.max(1, inv.days / 30);
        for (int m = 1; m <= months; m++) {
            LocalDate due = m == months ? end : start.plusMonths(m);
            plan.add(obj("instalment", m + "/" + months, "principal", Store.money(m == months ? inv.amount : 0),
                    "earnings", Store.money(interest(inv) / months), "status", due.isAfter(LocalDate.now()) ? "0" : "1",
                    "repaymentTime", due.format(Store.DAY)));
        }
        long left = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), end));
        return obj("interest", inv.rate / 100, "variablePeriod", 0, "bidRecordId", inv.id,
                "investAmout", Store.money(inv.amount), "investProcess", String.valueOf(Math.round((b.amount - b.avail) * 100.0 / b.amount)),
                "investTime", inv.time.format(Store.TIME), "bidStatus", status,
                "bidStatusName", "TBZ".equals(status) ? "投资中" : "HKZ".equals(status) ? "收益中" : "已结清",
                "repaymentWayName", "到期还本付息", "paymentWayName", "余额支付", "bidAmount", Store.money(b.amount),
                "earning", Store.money("TBZ".equals(status) ? 0 : earned(inv)), "investPeriod", inv.days + "天", "dateOfValue", start.format(Store.DAY),
                "dayLeft", String.valueOf(left), "accBenefit", "0.00", "bidName", inv.bidTitle, "repaymentPlan", plan);
    }

    /** Open bids for a first investment: novice ones first, then the newest. */
    private Object recommendBid(Backend.Req r) {
        List<Store.Bid> open = new ArrayList<>();
        for (Store.Bid b : store.bids) if ("TBZ".equals(b.status) && b.avail > 0) open.add(b);
        open.sort((a, b) -> a.novice != b.novice ? (a.novice ? -1 : 1) : b.publish.compareTo(a.publish));
        List<Object> out = new ArrayList<>();
        for (Store.Bid b : page(open, r.i("curPage", 1), r.i("pageSize", 10))) {
            out.add(product(b));
        }
        return out;
    }

    // ---- coupons and 理财金 ----

    private Object tzjBalance(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        int available = 0, used = 0, expired = 0, soon = 0;
        for (Store.Coupon c : u.coupons) {
            if (c.used != null) used++;
            else if (c.expires.isBefore(LocalDate.now())) expired++;
            else {
                available++;
                if (!c.expires.isAfter(LocalDate.now().plusDays(7))) soon++;
            }
        }
        return obj("availableAmount", available, "usedAmount", used, "expiredAmount", expired, "willExpireAmount", soon);
    }

    /** status 1 usable, 2 expired, 3 used (LcjType), paged; fields of TzjItemInfoModel. */
    private Object tzjDetails(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        int status = r.i("status", 1);
        List<Store.Coupon> hits = new ArrayList<>();
        for (Store.Coupon c : u.coupons) {
            int s = c.used != null ? 3 : c.expires.isBefore(LocalDate.now()) ? 2 : 1;
            if (s == status) hits.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (Store.Coupon c : page(hits, r.i("curPage", 1), r.i("pageSize", 10))) {
            out.add(obj("couponNo", c.no, "couponName", c.name, "couponValue", c.value, "minPayment", c.minPayment,
                    "effectiveDate", c.granted.format(Store.DAY), "expiredDate", c.expires.format(Store.DAY),
                    "refDenomination", c.value, "refName", c.name, "remark", c.remark,
                    "grantTime", c.granted.format(Store.DAY), "expireTime", c.expires.format(Store.DAY),
                    "businessOrderNo", c.orderNo, "useTime", c.used == null ? "" : c.used.format(Store.TIME),
                    "businessMessage", c.used == null ? "" : "投资使用"));
        }
        return obj("couponList", out);
    }

    /** Claims a coupon code (each code once) for the coupon it names. */
    private Object activeTzj(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        int[] given = store.couponCodes.remove(r.s("couponNo").toUpperCase());
        if (given == null) throw new Backend.Fail(1027, "兑换码无效或已被使用");
        Store.Coupon c = new Store.Coupon();
        c.no = "TZ" + store.next();
        c.value = given[0];
        c.minPayment = given[1];
        c.name = c.value + "元投资券";
        c.remark = "单笔投资满" + c.minPayment + "元可用";
        c.granted = LocalDate.now();
        c.expires = LocalDate.now().plusDays(30);
        u.coupons.add(c);
        return obj();
    }

    private static double lcjBalance(Store.User u) {
        double v = 0;
        for (Store.Bill b : u.lcjBills) v += "+".equals(b.type) ? b.amount : -b.amount;
        return roundToHundredths(v);
    }

    /** Grants with 理财金 left: spending uses up the oldest grants first. */
    private static List<Store.Bill> unspentGrants(Store.User u) {
        double spent = 0;
        for (Store.Bill b : u.lcjBills) if (!"+".equals(b.type)) spent += b.amount;
        List<Store.Bill> left = new ArrayList<>();
        for (Store.Bill b : u.lcjBills) {
            if (!"+".equals(b.type)) continue;
            if (spent >= b.amount - 0.005) spent -= b.amount;
            else { left.add(b); spent = 0; }
        }
        return left;
    }

    private Object lcjBalance(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        int minus = 0;
        for (Store.Bill b : u.lcjBills) if (!"+".equals(b.type)) minus++;
        return obj("balance", Store.money(lcjBalance(u)), "unuseCount", unspentGrants(u).size(), "expiredCount", 0, "usedCount", minus,
                "next7DayExpireBalance", "0.00");
    }

    /** category 1 received (unused), 2 expired, 3 used. */
    private Object lcjDetails(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        int category = r.i("category", 1);
        List<Store.Bill> hits = category == 1 ? unspentGrants(u) : new ArrayList<>();
        for (Store.Bill b : u.lcjBills) if (category == 3 && "-".equals(b.type)) hits.add(b);
        Collections.reverse(hits);
        List<Object> out = new ArrayList<>();
        for (Store.Bill b : page(hits, r.i("curPage", 1), r.i("pageSize", 20))) {
            String time = b.time.format(Store.TIME);
            out.add(obj("rewardsId", 0, "useTime", "-".equals(b.type) ? time : "", "usage", b.name,
                    "amount", ("+".equals(b.type) ? "" : "-") + Store.money(b.amount),
                    "expireTime", b.time.toLocalDate().plusYears(1).format(Store.DAY),
                    "distributeTime", time, "comment", ""));
        }
        return obj("resultList", out, "totalCount", hits.size());
    }

    // ---- public funds ----

    private Store.Fund fund(String code) throws Backend.Fail {
        for (Store.Fund f : store.funds) if (f.code.equals(code)) return f;
        throw new Backend.Fail(1030, "基金不存在");
    }

    private static boolean moneyFund(Store.Fund f) {
        return "货币型".equals(f.category);
    }

    /** Net value on a day: 1 for the money fund, else moving by the fund's yearly growth. */
    private static double nav(Store.Fund f, LocalDate day) {
        if (moneyFund(f)) return 1;
        long days = ChronoUnit.DAYS.between(f.created, day);
        return Math.round((1 + Double.parseDouble(f.growth) / 100 * days / 365) * 10000) / 10000.0;
    }

    private static double buyRatio(Store.Fund f) {
        return moneyFund(f) ? 0 : "债券型".equals(f.category) ? 0.8 : 1.5;
    }

    private static final double DISCOUNT = 0.4;

    /** Confirms orders whose confirmation day has come: shares in, redemptions paid out, methods changed. */
    private void settle(Store.User u) throws Backend.Fail {
        LocalDate today = LocalDate.now();
        for (Store.FundTrade t : u.fundTrades) {
            if (t.confirmDay == null || t.confirmDay.isAfter(today)) continue;
            Store.Fund f = fund(t.code);
            Store.Holding h = u.holdings.get(t.code);
            if ("1".equals(t.type) && "2".equals(t.status)) {
                if (h == null) {
                    h = new Store.Holding();
                    h.code = t.code;
                    u.holdings.put(t.code, h);
                }
                t.shares = roundToHundredths((t.amount - t.fee) / nav(f, t.confirmDay.minusDays(1)));
                h.shares += t.shares;
                h.cost += t.amount;
                t.status = "5";
            } else if ("2".equals(t.type) && "8".equals(t.status)) {
                double cash = roundToHundredths(t.shares * nav(f, t.confirmDay.minusDays(1)) * (moneyFund(f) ? 1 : 0.995));
                if (h != null) h.shares = roundToHundredths(h.shares - t.shares);
                u.balance += cash;
                t.amount = cash;
                t.status = "9";
            } else if (("3".equals(t.type) || "4".equals(t.type)) && "2".equals(t.status)) {
                if (h != null) h.dividendMethod = t.newMethod;
                t.status = "5";
            }
        }
    }

    private static double pendingAmount(Store.User u, String code) {
        double v = 0;
        for (Store.FundTrade t : u.fundTrades) {
            if ("1".equals(t.type) && "2".equals(t.status) && (code == null || code.equals(t.code))) v += t.amount;
        }
        return v;
    }

    private static int pendingCount(Store.User u, String code) {
        int n = 0;
        for (Store.FundTrade t : u.fundTrades) if ("1".equals(t.type) && "2".equals(t.status) && code.equals(t.code)) n++;
        return n;
    }

    /** Shares not already being redeemed. */
    private static double availableShares(Store.User u, Store.Holding h) {
        double v = h.shares;
        for (Store.FundTrade t : u.fundTrades) if ("2".equals(t.type) && "8".equals(t.status) && t.code.equals(h.code)) v -= t.shares;
        return Math.max(0, roundToHundredths(v));
    }

    private double marketVal(Store.Holding h) throws Backend.Fail {
        return roundToHundredths(h.shares * nav(fund(h.code), LocalDate.now().minusDays(1)));
    }

    private double dailyProfit(Store.Holding h) throws Backend.Fail {
        Store.Fund f = fund(h.code);
        LocalDate y = LocalDate.now().minusDays(1);
        if (moneyFund(f)) return roundToHundredths(h.shares / 10000 * Store.ttjPer10k(y));
        return roundToHundredths(h.shares * (nav(f, y) - nav(f, y.minusDays(1))));
    }

    private Object myFund(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        settle(u);
        double val = 0, profit = 0, shares = 0;
        for (Store.Holding h : u.holdings.values()) {
            val += marketVal(h);
            profit += dailyProfit(h);
            shares += h.shares;
        }
        return obj("toBeConfirmedAmt", Store.money(pendingAmount(u, null)), "dailyProfit", Store.money(profit),
                "marketVal", Store.money(val), "profitDate", LocalDate.now().minusDays(1).format(Store.DAY),
                "marketValCnt", Store.money(shares), "riskGrade", u.riskGrade == null ? "" : u.riskGrade);
    }

    /** Funds held now or with a purchase waiting for confirmation. */
    private Object myFundList(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        settle(u);
        List<String> codes = new ArrayList<>();
        for (Store.Holding h : u.holdings.values()) if (h.shares > 0) codes.add(h.code);
        for (Store.FundTrade t : u.fundTrades) if ("1".equals(t.type) && "2".equals(t.status) && !codes.contains(t.code)) codes.add(t.code);
        List<Object> out = new ArrayList<>();
        for (String code : page(codes, r.i("pageIndex", 1), r.i("pageSize", 10))) {
            Store.Fund f = fund(code);
            Store.Holding h = u.holdings.get(code);
            out.add(obj("dailyProfit", Store.money(h == null ? 0 : dailyProfit(h)),
                    "marketVal", Store.money(h == null ? 0 : marketVal(h)),
                    "toBeConfirmedAmt", Store.money(pendingAmount(u, code)),
                    "toBeConfirmedCnt", String.valueOf(pendingCount(u, code)), "fundName", f.name,
                    "profitDate", LocalDate.now().minusDays(1).format(Store.DAY), "fundCode", code));
        }
        return out;
    }

    private Object myFundDetail(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        settle(u);
        Store.Fund f = fund(r.s("fundCode"));
        Store.Holding h = u.holdings.get(f.code);
        if (h == null) {
            h = new Store.Holding();
            h.code = f.code;
        }
        boolean changing = false;
        for (Store.FundTrade t : u.fundTrades) {
            if (t.code.equals(f.code) && ("3".equals(t.type) || "4".equals(t.type)) && "2".equals(t.status)) changing = true;
        }
        LocalDate y = LocalDate.now().minusDays(1);
        return obj("fundCode", f.code, "marketVal", Store.money(marketVal(h)), "dailyProfit", Store.money(dailyProfit(h)),
                "profitDate", y.format(Store.DAY), "shareAmt", Store.money(h.shares),
                "toBeConfirmedAmt", Store.money(pendingAmount(u, f.code)), "fundNav", String.format("%.4f", nav(f, y)),
                "navDate", y.format(Store.DAY), "aggregatedProfit", Store.money(marketVal(h) - h.cost),
                "h5uri", "", "dividendMethod", h.dividendMethod, "allowUpdateDividend", moneyFund(f) ? "1" : "0",
                "redeemStatus", availableShares(u, h) > 0 ? "0" : "1", "minRedeemShare", "1.00", "minHoldShare", "1.00",
                "availableShare", Store.money(availableShares(u, h)), "dividendStatus", changing ? "1" : "0");
    }

    private static String tradeAction(Store.FundTrade t) {
        switch (t.type) {
            case "1": return "申购";
            case "2": return "赎回";
            case "3": return "修改分红方式为红利再投";
            default: return "修改分红方式为现金分红";
        }
    }

    private static String statusDesc(String status) {
        switch (status) {
            case "2": return "待确认";
            case "4": return "已撤销";
            case "5": return "确认成功";
            case "8": return "赎回中";
            case "9": return "赎回成功";
            default: return "";
        }
    }

    private Object fundRecords(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        settle(u);
        String code = r.s("fundCode");
        List<Store.FundTrade> hits = new ArrayList<>();
        for (Store.FundTrade t : u.fundTrades) if (t.code.equals(code)) hits.add(t);
        Collections.reverse(hits);
        List<Object> out = new ArrayList<>();
        for (Store.FundTrade t : page(hits, r.i("pageIndex", 1), r.i("pageSize", 10))) {
            out.add(obj("orderId", t.orderId, "action", tradeAction(t), "actionTime", t.time.format(Store.TIME),
                    "statusDesc", statusDesc(t.status), "status", t.status,
                    "amount", "2".equals(t.type) ? Store.money(t.shares) + "份" : "1".equals(t.type) ? Store.money(t.amount) + "元" : "",
                    "navigation", "0", "type", t.type));
        }
        return out;
    }

    /** Funds the user held once and holds no more. */
    private Object holdHistory(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        settle(u);
        List<Object> all = new ArrayList<>();
        for (Store.Holding h : u.holdings.values()) {
            if (h.shares <= 0.005) all.add(obj("fundCode", h.code, "fundName", fund(h.code).name));
        }
        return obj("totalCount", all.size(), "holdPositionHistories", page(all, r.i("pageIndex", 1), r.i("pageSize", 10)));
    }

    private Object fundSimpleInfo(Backend.Req r) throws Backend.Fail {
        Store.Fund f = fund(r.s("fundCode"));
        return obj("fundCode", f.code, "category", f.category, "fundName", f.name,
                "minAppendPurchaseAmt", f.minSubscribe, "riskLevel", moneyFund(f) ? "1" : "债券型".equals(f.category) ? "2" : "3",
                "h5Uri", "", "minRedeemShare", "1.00", "tags", f.tags, "createDate", f.created.format(Store.DAY),
                "purchaseStatus", "0", "redeemStatus", "0", "minPurchaseAmt", f.minSubscribe,
                "dividendType", f.dividendType, "minHoldShare", "1.00", "updateDividendEnabled", moneyFund(f) ? "0" : "1",
                "maxPurchaseAmt", "1000000.00");
    }

    private Object fundPurchaseFees(Backend.Req r) throws Backend.Fail {
        Store.Fund f = fund(r.s("fundCode"));
        double ratio = buyRatio(f);
        List<Object> ranges = new ArrayList<>();
        ranges.add(obj("min", "0", "max", "999999.99", "ratio", String.valueOf(ratio)));
        ranges.add(obj("min", "1000000", "max", "4999999.99", "ratio", String.valueOf(roundToHundredths(ratio * 0.6))));
        return obj("fixedFee", "1000.00", "fixedLimit", "5000000.00", "buyFeeRatio", String.valueOf(ratio),
                "discount", String.valueOf(DISCOUNT), "ranges", ranges);
    }

    private Object buyBankList(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        List<Object> out = new ArrayList<>();
        for (Store.Card c : u.cards) {
            out.add(obj("bankName", c.bankName, "isSupportQpay", "1", "singleLimit", SINGLE_LIMIT, "bankCode", c.bankCode,
                    "cardType", c.cardType, "cardNo", tail(c.cardNo), "bankCardId", c.id, "bindType", c.bindType,
                    "isOpenQpay", c.quickPay ? "1" : "0", "bindTime", c.bindTime, "bankCardNo", tail(c.cardNo),
                    "bankPhone", c.bankPhone, "plaintext", tail(c.cardNo)));
        }
        return out;
    }

    private Store.FundTrade trade(Store.User u, String code, String type, String seq) {
        Store.FundTrade t = new Store.FundTrade();
        t.orderId = "F" + System.currentTimeMillis() + store.next();
        t.requestSeq = seq;
        t.code = code;
        t.type = type;
        t.time = LocalDateTime.now().withNano(0);
        t.confirmDay = nextWorkday(t.time.toLocalDate());
        u.fundTrades.add(t);
        return t;
    }

    /** Paid from the card at once; the shares are confirmed on the next working day. */
    private Object fundPurchase(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Fund f = fund(r.s("fundCode"));
        double amount = r.amount("investAmount");
        card(u, r.s("bankCardId"));
        checkPayPassword(u, r.s("payPassword"));
        // A purchase sent again with its requestSeq (a retry) is the order already taken, not a new one.
        for (Store.FundTrade t : u.fundTrades) {
            if ("1".equals(t.type) && !r.s("requestSeq").isEmpty() && r.s("requestSeq").equals(t.requestSeq)) {
                return obj("opCode", "0", "opMsg", "申购已受理", "orderCreateTime", t.time.format(Store.TIME),
                        "orderExpectedConfirmDate", t.confirmDay.format(Store.DAY), "orderId", t.orderId);
            }
        }
        if (amount < Double.parseDouble(f.minSubscribe)) throw new Backend.Fail(1031, "起购金额是" + f.minSubscribe + "元");
        if (amount > Double.parseDouble(SINGLE_LIMIT)) throw new Backend.Fail(1032, "超过银行单笔限额");
        Store.FundTrade t = trade(u, f.code, "1", r.s("requestSeq"));
        double rate = buyRatio(f) / 100 * DISCOUNT;
        t.amount = amount;
        t.fee = roundToHundredths(amount / (1 + rate) * rate);
        t.status = "2";
        return obj("opCode", "0", "opMsg", "申购已受理", "orderCreateTime", t.time.format(Store.TIME),
                "orderExpectedConfirmDate", t.confirmDay.format(Store.DAY), "orderId", t.orderId);
    }

    private Object redeemInfo(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        settle(u);
        Store.Holding h = u.holdings.get(fund(r.s("fundCode")).code);
        return obj("minRedeemShare", "1.00", "minHoldShare", "1.00",
                "availableShare", Store.money(h == null ? 0 : availableShares(u, h)));
    }

    /** 13036: the shares asked for cannot be redeemed. Cash reaches the balance on confirmation. */
    private Object redeem(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        settle(u);
        Store.Fund f = fund(r.s("fundCode"));
        double shares = r.amount("shareAmount");
        checkPayPassword(u, r.s("payPassword"));
        Store.Holding h = u.holdings.get(f.code);
        double left = h == null ? 0 : availableShares(u, h);
        if (shares > left + 0.001) throw new Backend.Fail(13036, "可赎回份额不足");
        if (left - shares > 0.001 && left - shares < 1) throw new Backend.Fail(1033, "赎回后剩余份额不能低于1.00份");
        Store.FundTrade t = trade(u, f.code, "2", r.s("requestSeq"));
        t.shares = shares;
        t.status = "8";
        return obj("orderCreatedOn", t.time.format(Store.TIME), "transferIntoDate", nextWorkday(t.confirmDay).format(Store.DAY),
                "expectedConfirmDate", t.confirmDay.format(Store.DAY), "orderId", t.orderId);
    }

    /**
     * The refusals of a dividend method change come as 1029, the business error its screen shows
     * (HRFunRecordActivity$10 treats other statuses as accepted).
     */
    private Object updateDividend(Backend.Req r) throws Backend.Fail {
        try {
            return changeDividend(r);
        } catch (Backend.Fail e) {
            throw e.status == Backend.AUTH_INVALID ? e : new Backend.Fail(1029, e.getMessage());
        }
    }

    /** dividendMethod "0" 红利再投, "1" 现金分红; takes effect on confirmation. */
    private Object changeDividend(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        settle(u);
        Store.Fund f = fund(r.s("fundCode"));
        String method = r.s("dividendMethod");
        if (!method.equals("0") && !method.equals("1")) throw new Backend.Fail(1000, "参数错误");
        if (moneyFund(f)) throw new Backend.Fail(1034, "该基金不支持修改分红方式");
        checkPayPassword(u, r.s("payPassword"));
        Store.Holding h = u.holdings.get(f.code);
        if (h == null || h.shares <= 0) throw new Backend.Fail(1035, "未持有该基金");
        if (h.dividendMethod.equals(method)) throw new Backend.Fail(1036, "分红方式未改变");
        Store.FundTrade t = trade(u, f.code, "0".equals(method) ? "3" : "4", r.s("requestSeq"));
        t.oldMethod = h.dividendMethod;
        t.newMethod = method;
        t.status = "2";
        return obj("orderId", t.orderId, "orderCreatedOn", t.time.format(Store.TIME),
                "orderExpectedConfirmDate", t.confirmDay.format(Store.DAY), "newDividendMethod", method,
                "oldDividendMethod", t.oldMethod);
    }

    private Store.FundTrade findTrade(Store.User u, String orderId, String seq) throws Backend.Fail {
        for (Store.FundTrade t : u.fundTrades) {
            if (!orderId.isEmpty() ? t.orderId.equals(orderId) : !seq.isEmpty() && seq.equals(t.requestSeq)) return t;
        }
        throw new Backend.Fail(1014, "订单不存在");
    }

    /** A purchase may be cancelled until it is confirmed. */
    private Object cancelOrder(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        settle(u);
        Store.FundTrade t = findTrade(u, r.s("orderId"), "");
        checkPayPassword(u, r.s("payPassword"));
        if (!"1".equals(t.type) || !"2".equals(t.status)) throw new Backend.Fail(1037, "该订单已不能撤销");
        t.status = "4";
        return Backend.NO_BODY;
    }

    /** Sends a code to the phone the bank keeps for the card the fund account is to be opened on. */
    private Object fundAccountCode(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Card c = card(u, r.s("bankCardId"));
        store.codes.put(c.bankPhone, String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000)));
        return Backend.NO_BODY;
    }

    /**
     * Opens the user's fund account on a bound card with the code sent for it. The public funds
     * and the 天天聚 money fund are held in this one account (hasYmFundAcct / isOpenTtj).
     */
    private Object openFundAccount(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        Store.Card c = card(u, r.s("bankCardId"));
        String sent = store.codes.get(c.bankPhone);
        if (sent == null || !sent.equals(r.s("verifyCode"))) throw new Backend.Fail(1002, "验证码错误或已过期");
        if (u.realName.isEmpty()) throw new Backend.Fail(1015, "请先完成实名认证");
        if (u.ttjOpen) throw new Backend.Fail(1038, "基金账户已开通");
        store.codes.remove(c.bankPhone);
        u.ttjOpen = true;
        u.ttjOpened = LocalDate.now();
        return Backend.NO_BODY;
    }

    /** The state of a fund order (by orderId, else requestSeq) in the steps the result screen shows. */
    private Object tradeResult(Backend.Req r) throws Backend.Fail {
        Store.User u = r.user();
        settle(u);
        Store.FundTrade t = findTrade(u, r.s("orderId"), r.s("requestSeq"));
        Store.Fund f = fund(t.code);
        boolean confirmed = "5".equals(t.status) || "9".equals(t.status);
        String step1 = "1".equals(t.type) ? "支付成功" : "2".equals(t.type) ? "赎回申请已提交" : "修改申请已提交";
        String step2 = "1".equals(t.type) ? "份额确认" : "2".equals(t.type) ? "资金到账" : "修改生效";
        List<Object> actions = new ArrayList<>();
        actions.add(obj("action", step1, "actionTime", t.time.format(Store.TIME), "status", "0", "extention", ""));
        actions.add(obj("action", "4".equals(t.status) ? "已撤销" : step2, "actionTime", t.confirmDay.format(Store.DAY),
                "status", confirmed ? "0" : "4".equals(t.status) ? "2" : "1", "extention", ""));
        String amount = "2".equals(t.type) ? Store.money(t.shares) : Store.money(t.amount);
        return obj("tradeAmount", amount, "payStatus", "0", "confirmStatus", "1".equals(t.type) && "2".equals(t.status) ? "1" : "0",
                "tradeContent", f.name, "estimatedDate", t.confirmDay.format(Store.DAY),
                "originalDividMethod", t.oldMethod == null ? "" : t.oldMethod, "dividMethod", t.newMethod == null ? "" : t.newMethod,
                "actions", actions);
    }
}
