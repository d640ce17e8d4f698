package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory state of the stand-in backend: users, products, funds, discover items, the splash ad,
 * system notices and pending orders. Seeded with a little data of its own when created.
 */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static final class User {
        String account, phone, email = "", password, payPassword;
        String auth, token;
        String realName = "", idNumber = "", nickName = "";
        String promotionCode, referrer;
        double balance, invested, totalProfit, ttjShare;
        double ttjInToday;
        String balStatus = "0";
        boolean ttjOpen;
        LocalDate ttjOpened;                                     // the 天天聚 account's opening day (null while not open)
        final List<Card> cards = new ArrayList<>();
        final List<Msg> messages = new ArrayList<>();
        // risk test, investments, accelerator, invitations (AccountJobs)
        String riskGrade = "";                                   // "" until tested, then 1..5
        final List<Invest> invests = new ArrayList<>();          // bids invested in, newest last
        boolean accOpen;                                         // joined the investment accelerator
        boolean helpedPromoter;                                  // accelerated the inviter's orders
        LocalDateTime helpedAt;                                  // when it did
        final java.util.Set<String> accOrders = new java.util.LinkedHashSet<>(); // investments chosen for acceleration
        LocalDateTime registered = LocalDateTime.now().withNano(0);
        // money jobs (MoneyJobs): withdrawals, 天天聚 bills, coupons, 理财金, public funds
        final List<Payout> payouts = new ArrayList<>();           // newest last
        final List<Bill> ttjBills = new ArrayList<>();            // 天天聚 movements and daily profits since opening, newest last
        final List<Coupon> coupons = new ArrayList<>();           // investment coupons (投资券)
        final List<Bill> lcjBills = new ArrayList<>();            // 理财金 movements, newest last
        final Map<String, Holding> holdings = new LinkedHashMap<>(); // fund code -> public-fund holding
        final List<FundTrade> fundTrades = new ArrayList<>();     // public-fund orders, newest last
    }

    /** One investment in a bid. */
    static final class Invest {
        String id, bidTitle;
        long bidId;
        int days;
        double amount, rate;
        LocalDateTime time;
    }

    static final class Card {
        String id, bankCode, bankName, cardNo, bankPhone, cardType = "1", bindType = "1", bindTime;
        String branchNo = "", branchName = "";                  // 开户支行, once given with a withdrawal
        boolean quickPay = true;
    }

    static final class Msg {
        String id, title, content, sendTime, targetUrl = "";
        String action = "", bidId = "";                         // what a tap opens: "openBid" opens bidId
        boolean notice, read;

        Msg copy() {
            Msg m = new Msg();
            m.id = id; m.title = title; m.content = content; m.sendTime = sendTime;
            m.targetUrl = targetUrl; m.notice = notice; m.action = action; m.bidId = bidId;
            return m;
        }
    }

    static final class Bid {
        long id;
        String title, rate, categoryId, status = "TBZ", tag = "", agency = "";
        String canUseLcj = "F";                                  // "S" when the bid takes 理财金
        int days;
        long amount, initInvest = 100, maxInvest;
        double avail;
        boolean novice;
        LocalDateTime publish;
        List<String> labels = new ArrayList<>();
    }

    static final class Category {
        String id, name, description, type;
        final List<Category> subs = new ArrayList<>();
    }

    static final class Fund {
        String code, name, category, riskLevel, growth, growthDesc, tags, minSubscribe;
        String confirmPace = "T+1", refundPace = "T+2", dividendType = "红利再投";
        boolean recommended;
        LocalDate created;
    }

    static final class Find {
        int id, type;
        String content, targetUrl;
        LocalDate from, to;
    }

    static final class Order {
        String orderNo, ssoToken, account, state = "WAIT_PAY";
        double amount;
        // a purchase of a bid (MoneyJobs.buy): the bid, the coupon and the 理财金 it uses
        String kind = "", bidId = "", couponNo = "";
        double lcj;
        LocalDateTime created;
    }

    /** A withdrawal to a bank card; settles (tradeStatus "1") at {@code due}. */
    static final class Payout {
        String token, cardId, desc;
        double amount;
        LocalDateTime time, due;
    }

    /** A money movement: 天天聚 bills use I (in), O (out), C (spent), P (profit); 理财金 uses + / -. */
    static final class Bill {
        String type, name;
        double amount;
        LocalDateTime time;
    }

    /** An investment coupon: money off an investment of at least minPayment. */
    static final class Coupon {
        String no, name, remark;
        int value, minPayment;
        LocalDate granted, expires;
        LocalDateTime used;
        String orderNo = "";
    }

    /** A scratch card won with an investment: a coupon of value yuan (none when 0) once scratched. */
    static final class Scratch {
        long id;
        String account, investId;
        int value;
        boolean scratched;
    }

    /** Confirmed shares of one public fund; dividendMethod "0" 红利再投, "1" 现金分红. */
    static final class Holding {
        String code;
        double shares, cost, profit;
        String dividendMethod = "0";
    }

    /**
     * A public-fund order: type "1" purchase, "2" redeem, "3"/"4" dividend method change; status
     * as the record list shows it (2 待确认, 4 已撤销, 5 确认成功, 8 赎回中, 9 赎回成功).
     */
    static final class FundTrade {
        String orderId, requestSeq, code, type, status, oldMethod, newMethod;
        double amount, fee, shares;
        LocalDateTime time;
        LocalDate confirmDay;
    }

    final Map<String, User> users = new LinkedHashMap<>();       // account -> user
    final Map<String, String> codes = new LinkedHashMap<>();     // phone or email -> last code sent
    final Map<String, String> opTokens = new LinkedHashMap<>();  // one-time token -> account
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, int[]> couponCodes = new LinkedHashMap<>(); // unclaimed codes for activeTzj -> {value, minPayment} of the coupon
    final Map<Long, Scratch> scratches = new LinkedHashMap<>();  // scratch card id -> card (MoneyJobs)
    final Map<String, String[]> signOrders = new LinkedHashMap<>(); // card signing order -> {account, card, phone}
    final List<Bid> bids = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final List<Fund> funds = new ArrayList<>();
    final List<Find> finds = new ArrayList<>();
    final List<Msg> notices = new ArrayList<>();
    final List<String[]> banks = new ArrayList<>();              // {code, name, single, daily and total limit}
    String[] banner1, banner2;
    String adImage, adTarget;
    String latestVersion = "2.1.4", minVersion = "2.0.0", updateNote = "修复已知问题，提升稳定性";
    int latestVersionCode = 31;
    double ttjDailyLimit = 50000, newGuestGift = 1200;
    private int seq = 100;

    Store() {
        seed();
    }

    int next() {
        return ++seq;
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    User byAuth(String auth) {
        if (auth == null || auth.isEmpty()) return null;
        for (User u : users.values()) if (auth.equals(u.auth)) return u;
        return null;
    }

    /** Finds a user by account, bound phone or email. */
    User find(String key) {
        if (key == null || key.isEmpty()) return null;
        User u = users.get(key);
        if (u != null) return u;
        for (User x : users.values()) {
            if (key.equals(x.phone) || key.equalsIgnoreCase(x.email)) return x;
        }
        return null;
    }

    User addUser(String phone, String password) {
        User u = new User();
        u.account = phone;
        u.phone = phone;
        u.password = password;
        u.nickName = phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : phone;
        u.promotionCode = "HR" + next();
        Msg w = new Msg();
        w.id = String.valueOf(next());
        w.title = "欢迎加入";
        w.content = "注册成功，新手专享标已为你开放";
        for (Bid b : bids) if (b.novice && w.bidId.isEmpty()) { w.action = "openBid"; w.bidId = String.valueOf(b.id); }
        w.sendTime = LocalDateTime.now().format(TIME);
        u.messages.add(w);
        for (Msg n : notices) u.messages.add(0, n.copy());
        users.put(u.account, u);
        return u;
    }

    /** Starts a new session: the old auth stops working. */
    void signIn(User u) {
        if (u.token != null) opTokens.remove(u.token);
        u.auth = newToken();
        u.token = newToken();
        opTokens.put(u.token, u.account);
    }

    /** Records an investment of amount in b made daysAgo days ago (does not move money). */
    Invest invest(User u, Bid b, double amount, int daysAgo) {
        Invest i = new Invest();
        i.id = String.valueOf(next());
        i.bidId = b.id; i.bidTitle = b.title; i.days = b.days; i.amount = amount;
        i.rate = Double.parseDouble(b.rate);
        i.time = LocalDateTime.now().minusDays(daysAgo).withNano(0);
        u.invests.add(i);
        return i;
    }

    Bid bid(long id, String title, String rate, int days, long amount, double avail, String cat,
            boolean novice, int publishedDaysAgo, String... labels) {
        Bid b = new Bid();
        b.id = id; b.title = title; b.rate = rate; b.days = days; b.amount = amount; b.avail = avail;
        b.categoryId = cat; b.novice = novice;
        b.maxInvest = novice ? 10000 : amount;
        b.publish = LocalDateTime.now().minusDays(publishedDaysAgo).withNano(0);
        b.labels.addAll(Arrays.asList(labels));
        b.tag = novice ? "新手" : "";
        b.agency = cat.startsWith("2") ? "EX01" : "";
        if (avail <= 0) b.status = "HKZ";
        bids.add(b);
        return b;
    }

    private Category category(Category parent, String id, String name, String desc) {
        Category c = new Category();
        c.id = id; c.name = name; c.description = desc; c.type = parent == null ? id : parent.id;
        if (parent == null) categories.add(c); else parent.subs.add(c);
        return c;
    }

    private Fund fund(String code, String name, String cat, String risk, String growth, String growthDesc,
                      String tags, String minSubscribe, boolean recommended) {
        Fund f = new Fund();
        f.code = code; f.name = name; f.category = cat; f.riskLevel = risk; f.growth = growth;
        f.growthDesc = growthDesc; f.tags = tags; f.minSubscribe = minSubscribe; f.recommended = recommended;
        f.created = LocalDate.now().minusYears(2);
        funds.add(f);
        return f;
    }

    private void find(int id, int type, String content, int startedDaysAgo, int lastsDays) {
        Find f = new Find();
        f.id = id; f.type = type; f.content = content;
        f.targetUrl = "discover/" + id;                          // a web page of the server (Backend.webUrl)
        f.from = LocalDate.now().minusDays(startedDaysAgo);
        f.to = f.from.plusDays(lastsDays);
        finds.add(f);
    }

    /** Money-fund yield per 10,000 shares on a day, derived from the date. */
    static double ttjPer10k(LocalDate day) {
        return 1.02 + (day.getDayOfYear() * 7 % 23) / 100.0;
    }

    /** Seven-day annualised rate (percent) ending on a day. */
    static double ttjWeekRate(LocalDate day) {
        double sum = 0;
        for (int i = 0; i < 7; i++) sum += ttjPer10k(day.minusDays(i));
        return sum / 7 * 365 / 100;
    }

    /** The demo account's 天天聚 transfer, coupons, 理财金 and a public-fund holding; claimable coupon codes. */
    private void seedMoney(User demo) {
        Bill in = new Bill();
        in.type = "I"; in.name = "转入天天聚"; in.amount = 3000;
        in.time = LocalDateTime.now().minusDays(25).withNano(0);
        demo.ttjBills.add(in);
        demo.ttjOpened = in.time.toLocalDate();
        for (int i = 0; i < 3; i++) {
            Coupon c = new Coupon();
            c.no = "TZ" + next();
            c.value = i == 0 ? 50 : 20;
            c.minPayment = i == 0 ? 5000 : 1000;
            c.name = c.value + "元投资券";
            c.remark = "单笔投资满" + c.minPayment + "元可用";
            c.granted = LocalDate.now().minusDays(20);
            c.expires = i == 2 ? LocalDate.now().minusDays(1) : LocalDate.now().plusDays(30);
            demo.coupons.add(c);
        }
        Bill lcj = new Bill();
        lcj.type = "+"; lcj.name = "新手注册奖励"; lcj.amount = 50;
        lcj.time = LocalDateTime.now().minusDays(20).withNano(0);
        demo.lcjBills.add(lcj);
        Holding h = new Holding();
        h.code = "900002"; h.shares = 1000; h.cost = 1000;
        demo.holdings.put(h.code, h);
        FundTrade t = new FundTrade();
        t.orderId = "F" + next(); t.requestSeq = ""; t.code = h.code; t.type = "1"; t.status = "5";
        t.amount = 1000; t.shares = 1000;
        t.time = LocalDateTime.now().minusDays(40).withNano(0);
        t.confirmDay = t.time.toLocalDate().plusDays(1);
        demo.fundTrades.add(t);
        // A fund held once and sold out (the holding history): bought 60 days ago, redeemed 20 days ago.
        Holding sold = new Holding();
        sold.code = "900003";
        demo.holdings.put(sold.code, sold);
        FundTrade bought = new FundTrade();
        bought.orderId = "F" + next(); bought.requestSeq = ""; bought.code = sold.code; bought.type = "1"; bought.status = "5";
        bought.amount = 500; bought.fee = 3; bought.shares = 480;
        bought.time = LocalDateTime.now().minusDays(60).withNano(0);
        bought.confirmDay = bought.time.toLocalDate().plusDays(1);
        demo.fundTrades.add(bought);
        FundTrade redeemed = new FundTrade();
        redeemed.orderId = "F" + next(); redeemed.requestSeq = ""; redeemed.code = sold.code; redeemed.type = "2"; redeemed.status = "9";
        redeemed.amount = 520; redeemed.shares = 480;
        redeemed.time = LocalDateTime.now().minusDays(20).withNano(0);
        redeemed.confirmDay = redeemed.time.toLocalDate().plusDays(1);
        demo.fundTrades.add(redeemed);
        couponCodes.put("TZJ2024A", new int[]{30, 3000});
        couponCodes.put("TZJ2024B", new int[]{10, 500});
    }

    private void seed() {
        Category regular = category(null, "1", "定期理财", "按期限投资，到期回款");
        category(regular, "11", "新手专享", "首次投资专享高收益");
        category(regular, "12", "安心投", "1-6个月期，灵活稳健");
        category(regular, "13", "稳盈宝", "12个月期，收益更高");
        Category transfer = category(null, "2", "转让专区", "他人转让的在投债权");
        category(transfer, "21", "债权转让", "剩余期限短，随买随投");

        bid(1001, "新手专享 30天", "10.00", 30, 100000, 62000, "11", true, 1, "新手专享", "限投1万");
        bid(1002, "安心投 3个月", "8.50", 90, 500000, 275000, "12", false, 2, "按月付息");
        bid(1003, "安心投 6个月", "9.20", 180, 800000, 800000, "12", false, 0, "到期还本").canUseLcj = "S";
        bid(1004, "稳盈宝 12个月", "10.50", 360, 1000000, 430000, "13", false, 3, "高收益").canUseLcj = "S";
        bid(1005, "稳盈宝 12个月 第二期", "10.50", 360, 600000, 0, "13", false, 12, "高收益").canUseLcj = "S";
        bid(1006, "债权转让 A-0416", "9.80", 45, 50000, 50000, "21", false, 0, "转让");

        fund("900001", "天天加货币A", "货币型", "低", money(ttjWeekRate(LocalDate.now().minusDays(1))),
                "七日年化(%)", "活期理财", "1.00", true);
        fund("900002", "稳健增利债券", "债券型", "中低", "6.31", "近一年涨幅(%)", "稳健", "100.00", true);
        fund("900003", "成长精选混合", "混合型", "中高", "18.74", "近一年涨幅(%)", "热销", "100.00", false);
        fund("900004", "价值优选股票", "股票型", "高", "-3.12", "近一年涨幅(%)", "", "1000.00", false);

        find(1, 1, "春季理财节，投资即送加息券", 5, 30);
        find(2, 2, "邀请好友注册，双方各得红包", 10, 60);
        find(3, 2, "新手任务：完成首投领取奖励", 2, 90);
        find(4, 2, "周年庆活动回顾", 120, 30);
        find(5, 1, "平台运营报告（季度）", 20, 365);

        banks.add(new String[]{"ICBC", "工商银行", "50000.00", "50000.00", "1000000.00"});
        banks.add(new String[]{"CCB", "建设银行", "50000.00", "100000.00", "1500000.00"});
        banks.add(new String[]{"ABC", "农业银行", "20000.00", "50000.00", "600000.00"});
        banks.add(new String[]{"CMB", "招商银行", "100000.00", "200000.00", "3000000.00"});

        // a banner opens its discover item through the app's own command
        banner1 = new String[]{"1", "https://img.example.com/banner/spring.png", "lezhuan://discoveryDetail?recommendId=1"};
        banner2 = new String[]{"2", "https://img.example.com/banner/invite.png", "lezhuan://discoveryDetail?recommendId=2"};
        adImage = "https://img.example.com/ad/splash.png";
        adTarget = "https://www.example.com/discover/1";

        Msg notice = new Msg();
        notice.id = String.valueOf(next());
        notice.title = "系统公告";
        notice.content = "本周日02:00-04:00系统升级维护，期间暂停充值与提现";
        notice.sendTime = LocalDateTime.now().minusHours(3).withNano(0).format(TIME);
        notice.notice = true;
        notices.add(notice);

        // A demo account for manual runs: 13800000000 / abc12345, pay password pay12345.
        User demo = addUser("13800000000", "abc12345");
        demo.payPassword = "pay12345";
        demo.realName = "张三";
        demo.idNumber = "110101199001011234";
        demo.balance = 5000;
        demo.invested = 20000;
        demo.totalProfit = 356.2;
        demo.ttjOpen = true;
        demo.ttjShare = 3000;
        Card card = new Card();
        card.id = String.valueOf(next());
        card.bankCode = "CMB";
        card.bankName = "招商银行";
        card.cardNo = "6225880112345678";
        card.bankPhone = demo.phone;
        card.bindTime = LocalDateTime.now().minusDays(30).withNano(0).format(TIME);
        demo.cards.add(card);
        invest(demo, bids.get(1), 10000, 20);
        invest(demo, bids.get(3), 10000, 6);
        seedMoney(demo);
    }
}
