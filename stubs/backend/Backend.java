package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the app's backend: a plain HTTP server on 127.0.0.1 answering {@code POST /api/<name>}
 * with {@code {"status":0,"message":"","body":...}}, computed from the request and the in-memory
 * {@link Store}. Each reply carries only the fields of the model its caller parses into (named in the
 * comment beside each route); replies for callers that parse into BaseResponseModel carry no body.
 * Callers whose model holds its fields beside status and message (read from the whole reply, e.g.
 * through RequestCallback) get them there: the handler returns {@link Flat}.
 */
public class Backend {

    /** Status for an unknown or expired sign-in token; the client drops its auth on it. */
    static final int AUTH_INVALID = 1051;
    /** A handler returns this to leave "body" out of the reply. */
    static final Object NO_BODY = new Object();

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    static final class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its JSON parameters and the headers the app sends. */
    final class Req {
        final Map<String, Object> p;
        final String auth, agent;

        Req(Map<String, Object> p, String auth, String agent) {
            this.p = p;
            this.auth = auth;
            this.agent = agent;
        }

        String s(String key) {
            Object v = p.get(key);
            return v == null ? "" : String.valueOf(v).trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double amount(String key) throws Fail {
            try {
                // amounts may come grouped, as the redeem screen sends shares ("1,500.00")
                double v = Double.parseDouble(s(key).replace(",", ""));
                if (v > 0 && v <= 10000000) return v;
            } catch (NumberFormatException ignored) {
            }
            throw new Fail(1000, "请输入正确的金额");
        }

        Store.User userOrNull() {
            return store.byAuth(auth);
        }

        Store.User user() throws Fail {
            Store.User u = store.byAuth(auth);
            if (u == null) throw new Fail(AUTH_INVALID, "登录已失效，请重新登录");
            return u;
        }

        /** The app version: the 8th field of X-KJT-Agent. */
        String agentVersion() {
            String[] parts = agent == null ? new String[0] : agent.split(";");
            return parts.length > 7 ? parts[7].trim() : "";
        }
    }

    private static volatile Backend current;

    private final HttpServer server;
    private final Store store = new Store();
    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();
    /** The endpoint names asked for, in order. */
    public final List<String> served = new java.util.concurrent.CopyOnWriteArrayList<>();

    private Backend(int port) throws IOException {
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            current = b;
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (current == this) current = null;
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(Integer.getInteger("backend.port", 18080));
        System.out.println("backend listening on http://127.0.0.1:" + b.port() + "/api/");
        new CountDownLatch(1).await();
    }

    // ---- for tests: these act on the most recently started server ----

    /** The last verification code sent to a phone (or email) by sendSMS, or null. */
    public static String lastCode(String phone) {
        Backend b = current;
        if (b == null) return null;
        synchronized (b.store) {
            return b.store.codes.get(phone);
        }
    }

    /** Registers a user (account = phone), signs it in and returns its auth token. */
    public static String addUser(String phone, String loginPassword, String payPassword) {
        Backend b = running();
        synchronized (b.store) {
            Store.User u = b.store.find(phone);
            if (u == null) u = b.store.addUser(phone, loginPassword);
            u.password = loginPassword;
            u.payPassword = payPassword;
            b.store.signIn(u);
            return u.auth;
        }
    }

    /** A user's real name and ID number ("" until verified). */
    public static String[] identity(String phone) {
        Backend b = running();
        synchronized (b.store) {
            Store.User u = b.store.find(phone);
            return new String[]{u.realName, u.idNumber};
        }
    }

    /** Verifies a user's real name and ID number, as toRealName does. */
    public static void verifyIdentity(String phone, String name, String idNumber) {
        Backend b = running();
        synchronized (b.store) {
            Store.User u = b.store.find(phone);
            u.realName = name;
            u.idNumber = idNumber;
        }
    }

    /** The numbers of the cards a user has bound, oldest first. */
    public static List<String> cards(String phone) {
        Backend b = running();
        synchronized (b.store) {
            List<String> out = new ArrayList<>();
            for (Store.Card c : b.store.find(phone).cards) out.add(c.cardNo);
            return out;
        }
    }

    /**
     * The sign-in fields of a user (by account, phone or email), or null: password, payPassword,
     * phone, auth, promotionCode, referrer.
     */
    public static Map<String, String> account(String key) {
        Backend b = running();
        synchronized (b.store) {
            Store.User u = b.store.find(key);
            if (u == null) return null;
            Map<String, String> m = new HashMap<>();
            m.put("password", u.password);
            m.put("payPassword", u.payPassword);
            m.put("phone", u.phone);
            m.put("auth", u.auth);
            m.put("promotionCode", u.promotionCode);
            m.put("referrer", u.referrer);
            return m;
        }
    }

    /** Records an investment of a user (by phone) in a bid, made today, as a paid purchase leaves it. */
    public static void invest(String phone, long bidId, double amount) {
        Backend b = running();
        synchronized (b.store) {
            Store.User u = b.store.find(phone);
            for (Store.Bid bid : b.store.bids) {
                if (bid.id == bidId) {
                    b.store.invest(u, bid, amount, 0);
                    u.invested += amount;
                    bid.avail -= amount;
                }
            }
        }
    }

    /** Gives a user a real name and binds a bank card (ICBC, the bank keeps the user's phone); returns the card id. */
    public static String addCard(String phone, String realName) {
        Backend b = running();
        synchronized (b.store) {
            Store.User u = b.store.find(phone);
            u.realName = realName;
            if (u.idNumber.isEmpty()) u.idNumber = "110101199003071234";
            Store.Card c = new Store.Card();
            c.id = String.valueOf(b.store.next());
            c.bankCode = "ICBC";
            c.bankName = "工商银行";
            c.cardNo = "62220202001122" + c.id.substring(c.id.length() - 2);
            c.bankPhone = u.phone;
            c.bindTime = LocalDateTime.now().withNano(0).format(Store.TIME);
            u.cards.add(c);
            return c.id;
        }
    }

    /** A user's public-fund orders, oldest first, as "type fundCode status amount shares" (type 1 purchase, 2 redeem). */
    public static List<String> fundOrders(String phone) {
        Backend b = running();
        synchronized (b.store) {
            List<String> out = new ArrayList<>();
            for (Store.FundTrade t : b.store.find(phone).fundTrades) {
                out.add(t.type + " " + t.code + " " + t.status + " " + Store.money(t.amount) + " " + Store.money(t.shares));
            }
            return out;
        }
    }

    /** Whether a user's fund account is open. */
    public static boolean hasFundAccount(String phone) {
        Backend b = running();
        synchronized (b.store) {
            return b.store.find(phone).ttjOpen;
        }
    }

    /** Sets the newest app version offered by check / backgroudCheck. */
    public static void setLatestVersion(String versionName, int versionCode, String minVersion) {
        Backend b = running();
        synchronized (b.store) {
            b.store.latestVersion = versionName;
            b.store.latestVersionCode = versionCode;
            b.store.minVersion = minVersion;
        }
    }

    /** A user's balance (by account, phone or email). */
    public static double balance(String phone) {
        Backend b = running();
        synchronized (b.store) {
            return b.store.find(phone).balance;
        }
    }

    /** What is left to invest in a bid. */
    public static double available(long bidId) {
        Backend b = running();
        synchronized (b.store) {
            for (Store.Bid bid : b.store.bids) if (bid.id == bidId) return bid.avail;
            throw new IllegalArgumentException("backend: no bid " + bidId);
        }
    }

    /** The values of a user's coupons not yet used nor expired, oldest first. */
    public static List<Integer> usableCoupons(String phone) {
        Backend b = running();
        synchronized (b.store) {
            List<Integer> out = new ArrayList<>();
            for (Store.Coupon c : b.store.find(phone).coupons) {
                if (c.used == null && !c.expires.isBefore(LocalDate.now())) out.add(c.value);
            }
            return out;
        }
    }

    /** The amounts a user has invested in a bid, oldest first. */
    public static List<Double> investments(String phone, long bidId) {
        Backend b = running();
        synchronized (b.store) {
            List<Double> out = new ArrayList<>();
            for (Store.Invest i : b.store.find(phone).invests) if (i.bidId == bidId) out.add(i.amount);
            return out;
        }
    }

    /** A user's 天天聚 holding (by account, phone or email). */
    public static double fundShare(String phone) {
        Backend b = running();
        synchronized (b.store) {
            return b.store.find(phone).ttjShare;
        }
    }

    /** The bank settles every pending withdrawal and transfer to a card now. */
    public static void settlePayouts() {
        Backend b = running();
        synchronized (b.store) {
            LocalDateTime now = LocalDateTime.now();
            for (Store.User u : b.store.users.values()) {
                for (Store.Payout p : u.payouts) if (p.due.isAfter(now)) p.due = now;
            }
        }
    }

    /** Opens or closes a user's 天天聚 account. */
    public static void setFundAccount(String phone, boolean open) {
        Backend b = running();
        synchronized (b.store) {
            b.store.find(phone).ttjOpen = open;
            b.store.find(phone).ttjOpened = open ? LocalDate.now() : null;
        }
    }

    private static Backend running() {
        Backend b = current;
        if (b == null) throw new IllegalStateException("backend: not started");
        return b;
    }

    // ---- routing ----

    private void routes() {
        // risk test, tasks, invitations, investment accelerator, sharing
        new AccountJobs(store).register(routes);
        // the newer accelerator screens' calls
        new AcceleratorJobs(store).register(routes);
        // balance, withdrawals, 天天聚, bids and coupons, public funds
        new MoneyJobs(store).register(routes);
        // the cashier page's payments (recharge, transfer into 天天聚)
        new CashierJobs(store).register(routes);
        // start path and main tabs
        routes.put("queryAD", this::queryAD);                         // bannner.LogoAdResponse
        routes.put("newGuestGift", this::newGuestGift);               // gift.GiftResponseModel
        routes.put("check", this::check);                             // CheckUpdateResponseModel
        routes.put("backgroudCheck", this::backgroudCheck);           // BackgroudCheckResponseModel
        routes.put("home_v2", this::home);                            // HomeResponseModel
        routes.put("homeActivityUpdate", this::homeActivityUpdate);   // HomeActivityEntity (flat)
        routes.put("queryHryStat", this::queryHryStat);               // HryStatResponseModel; CustomerModel reads the same body
        routes.put("queryYellowBarMessage", this::yellowBar);         // MessageResult (flat)
        routes.put("categoryListV2", this::categoryListV2);           // FinanceProductTypeModel2
        routes.put("listByCategory", this::listByCategory);           // FinanceProductModel
        routes.put("queryFundList", this::queryFundList);             // fund.FundResponseModel (data)
        routes.put("findList", this::findList);                       // FindResponseModel
        routes.put("getAccountInfo", this::getAccountInfo);           // GetAccountInfoResponseModel
        routes.put("queryMessageReadStatusStat", this::messageStat);  // MessageCountResponseModel
        // sign-in
        routes.put("sendSMS", this::sendSMS);                         // BaseResponseModel
        routes.put("toRegister", this::register);                     // RegisterResponseModel
        routes.put("toLogin", this::login);                           // LoginResponseModel
        routes.put("checkAccount", this::checkAccount);               // AccountStatusResponseModel
        routes.put("checkAccount4FindPassword", this::findAccount);   // SafeCenterEntityModel
        routes.put("checkVerifyCode", this::checkVerifyCode);         // SafeCenterEntityModel
        routes.put("settingPaw", this::settingPaw);                   // BaseResponseModel
        routes.put("updatePassword", this::updatePassword);           // SafeCenterEntityModel
        routes.put("bindPhone", this::bindPhone);                     // BaseResponseModel
        routes.put("checkBindPhone", this::checkBindPhone);           // base.PhoneBindStatusResponse
        routes.put("bindPromotionCode", this::bindPromotionCode);     // BaseResponseModel
        routes.put("sendEmailVerifyCode", this::sendEmailCode);       // BaseResponseModel
        routes.put("verifyIdCard", this::verifyIdCard);               // SafeCenterEntityModel
        routes.put("setPassword", this::setPassword);                 // BaseResponseModel
        // identity and bank-card binding
        routes.put("toRealName", this::toRealName);                   // base.RealNameStatusResponse / BaseResponseModel
        routes.put("realAndBindPhone", this::realAndBindPhone);       // BaseResponseModel
        routes.put("getUbeeAuthKey", this::ubeeAuthKey);              // GetUbeeAuthKeyModel
        routes.put("saveIdcardScanInfo", this::saveIdcardScanInfo);   // BaseResponseModel
        routes.put("getCardBin", this::cardBin);                      // CardBinResponseModel
        routes.put("fund_agreements", this::agreements);              // AgreementResponseModel
        routes.put("queryYmBankValition", this::bankValidation);      // QueryYmBankValitionModel
        routes.put("sendSignSms", this::sendSignSms);                 // QuickPaySMSResponseModel
        routes.put("singleBindQuickPayBank", this::bindQuickPay);     // BindQuickPayBankResponseModel
        routes.put("bindQuickPayBank", this::bindQuickPay);           // BindQuickPayBankResponseModel
        // balance, cards, fund, messages
        routes.put("getbankCardList", this::bankCardList);            // GetBankCardListResponseModel
        routes.put("querySupportBank", this::supportBank);            // SupportBankInfoModel
        routes.put("getBalanceSetting", this::balanceSetting);        // BalanceAutoSettingResponseModel
        routes.put("rechargeOrder", this::rechargeOrder);             // AccountChargeResponseModel
        routes.put("queryMyFund", this::queryMyFund);                 // GetFundInforResponseModel
        routes.put("ttjLimit", this::ttjLimit);                       // InLimitResponseModel
        routes.put("queryMessage", this::queryMessage);               // MessageModel
        routes.put("setMessageRead", this::setMessageRead);           // BaseResponseModel
        routes.put("setAllMessageRead", this::setAllMessageRead);     // BaseResponseModel
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/discovery/detail")) {
                // a discover item's detail at the web address the app makes (its link lezhuan://discoveryDetail)
                path = WEB + "discover/" + String.valueOf(ex.getRequestURI().getQuery()).replaceAll("(^|.*&)id=([^&]*).*", "$2");
            } else if (path.equals("/coupon") || path.startsWith("/helper/")) {
                // the coupon center and the help pages at the app's web address
                path = WEB + path.substring(1);
            }
            if (path.startsWith(WEB)) {
                served.add(path);
                page(ex, path.substring(WEB.length()));
                return;
            }
            if (path.endsWith(".png")) {
                served.add(path);
                picture(ex, path);
                return;
            }
            Handler h = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            served.add(path.substring(path.lastIndexOf('/') + 1));
            if (h == null) {
                send(ex, 404, "{\"status\":404,\"message\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "{\"status\":405,\"message\":\"请使用POST\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Req r = new Req(params(ex.getRequestBody()), ex.getRequestHeaders().getFirst("X-KJT-Auth"),
                        ex.getRequestHeaders().getFirst("X-KJT-Agent"));
                Object body;
                synchronized (store) {
                    body = h.handle(r);
                }
                reply.put("status", 0);
                reply.put("message", "");
                if (body instanceof Flat) reply.putAll((Flat) body);
                else if (body != NO_BODY) reply.put("body", body);
            } catch (Fail f) {
                reply.put("status", f.status);
                reply.put("message", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.put("status", 9999);
                reply.put("message", "系统繁忙，请稍后再试");
            }
            // links in the state name the placeholder site (*.example.com): they point at this server
            String json = mapper.writeValueAsString(reply)
                    .replaceAll("https://(img|www|download)\\.example\\.com", "http://127.0.0.1:" + port());
            send(ex, 200, json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Where the web pages the app opens (discover details) are served. */
    static final String WEB = "/h5/";

    /** The address of a web page of this server. */
    String webUrl(String page) {
        return "http://127.0.0.1:" + port() + WEB + page;
    }

    /**
     * A web page: a discover item's page (its targetUrl), the coupon center (the codes not yet
     * claimed, each with its coupon) or the accelerator's rules; anything else is not found.
     */
    private void page(HttpExchange ex, String page) throws IOException {
        String title = null, text = null;
        synchronized (store) {
            for (Store.Find f : store.finds) {
                if (page.equals(f.targetUrl)) {
                    title = f.content;
                    text = f.from.format(Store.DAY) + " 至 " + f.to.format(Store.DAY);
                }
            }
            if (page.equals("coupon")) {
                title = "领券中心";
                StringBuilder codes = new StringBuilder();
                for (Map.Entry<String, int[]> c : store.couponCodes.entrySet()) {
                    codes.append("兑换码 ").append(c.getKey()).append("：满").append(c.getValue()[1])
                            .append("元减").append(c.getValue()[0]).append("元<br>");
                }
                text = codes.length() == 0 ? "暂无可领的券" : codes.toString();
            }
        }
        if (page.equals("helper/AcceleratedYieldTerm")) {
            title = "加速规则";
            text = "每位好友投资，为你的在投项目加速年化" + AccountJobs.ACC_RATE * 100 + "%，持续" + AccountJobs.ACC_DAYS
                    + "天；最高加速" + AcceleratorJobs.MAX_RATE * 100 + "%，加速本金最多" + AcceleratorJobs.MAX_AMOUNT + "元。";
        }
        boolean found = title != null;
        String html = !found ? "<html><body><p>页面不存在</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(found ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A picture that the state links to (the splash ad's, the discover covers, ...): a small
     * placeholder of one colour, which its address picks, so different pictures look different.
     */
    private static void picture(HttpExchange ex, String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(24, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0x7F7F7F);
        for (int x = 0; x < 24; x++) for (int y = 0; y < 24; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> params(InputStream in) throws Fail {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
            String text = buf.toString("UTF-8").trim();
            if (text.isEmpty() || text.equals("null")) return new HashMap<>();
            return mapper.readValue(text, Map.class);
        } catch (IOException | RuntimeException e) {
            throw new Fail(1000, "请求格式错误");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- small helpers ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Fields a handler puts beside status and message (for models read from the whole reply). */
    static final class Flat extends LinkedHashMap<String, Object> {
    }

    static Flat flat(Map<String, Object> fields) {
        Flat f = new Flat();
        f.putAll(fields);
        return f;
    }

    /** Page {@code index} (from 1) of {@code size} items. */
    static <T> List<T> page(List<T> all, int index, int size) {
        if (size <= 0) size = 10;
        int from = Math.max(index - 1, 0) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    private static void checkPassword(String type, String pw) throws Fail {
        if ("1".equals(type)) {
            // 6 digits (pay-password pads), or 7-23 characters of two or more kinds (the setting screens)
            int kinds = (pw.matches(".*\\d.*") ? 1 : 0) + (pw.matches(".*[A-Za-z].*") ? 1 : 0)
                    + (pw.matches(".*[^\\dA-Za-z].*") ? 1 : 0);
            boolean strong = pw.length() >= 7 && pw.length() <= 23 && !pw.matches(".*\\s.*") && kinds >= 2;
            if (!pw.matches("\\d{6}") && !strong) throw new Fail(1000, "支付密码应为6位数字，或7-23位数字、字母、特殊字符两种及以上组合");
        } else if (pw.length() < 6 || pw.length() > 20) {
            throw new Fail(1000, "密码长度应为6-20位");
        }
    }

    /** Checks and uses up the code last sent to a phone or email. */
    private void useCode(String contact, String code) throws Fail {
        String sent = store.codes.get(contact);
        if (code.isEmpty() || sent == null || !sent.equals(code)) throw new Fail(1002, "验证码错误或已过期");
        store.codes.remove(contact);
    }

    /** Compares dotted versions: negative when a is older than b. */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static String masked(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) return s == null ? "" : s;
        return s.substring(0, head) + "****" + s.substring(s.length() - tail);
    }

    /** The user's 天天聚 profit of a day, from the account's history (MoneyJobs.ttjProfits). */
    private static double ttjYield(Store.User u, LocalDate day) {
        double v = 0;
        for (Store.Bill b : MoneyJobs.ttjProfits(u)) if (b.time.toLocalDate().equals(day)) v += b.amount;
        return v;
    }

    /** Fields of GetAccountInfoBodyModel (also LoginBodyModel.accountInfo). */
    private Map<String, Object> accountInfo(Store.User u) {
        boolean named = !u.realName.isEmpty();
        return obj("account", u.account, "avatarUrl", "", "balance", Store.money(u.balance),
                "bankCardCount", u.cards.size(), "bindPhone", u.phone == null ? "" : u.phone,
                "couponAmount", 0.0, "debt", "0.00", "email", u.email,
                "financeAsset", Store.money(u.invested), "fundAsset", Store.money(u.ttjShare), "grade", 1,
                "hasYmFundAcct", u.ttjOpen ? "1" : "0", "idCardExpireDate", "",
                "idNumber", masked(u.idNumber, 3, 4), "isNameauthorized", named ? 1 : 0,
                "isOpenTtj", u.ttjOpen ? 1 : 0, "marketVal", Store.money(u.ttjShare),
                "memberPaypasswdStatus", u.payPassword == null ? 0 : 1, "memberStatus", 1,
                "nickName", u.nickName, "payAccount", u.account, "payment", "0.00",
                "phone", u.phone == null ? "" : u.phone, "realName", u.realName,
                "realNameStatus", named ? 4 : 0, "recentExpiredLcj", "", "riskGrade", u.riskGrade,
                "totalAsset", Store.money(u.balance + u.invested + u.ttjShare), "verifyFailCount", 0,
                "verifyFailReason", "", "willExpireCouponAmount", 0.0, "ymBankCardCnt", String.valueOf(u.cards.size()));
    }

    private static int progress(Store.Bid b) {
        return (int) Math.round((b.amount - b.avail) * 100.0 / b.amount);
    }

    private String categoryName(String id) {
        for (Store.Category c : store.categories) {
            if (c.id.equals(id)) return c.name;
            for (Store.Category s : c.subs) if (s.id.equals(id)) return s.name;
        }
        return "";
    }

    /** Fields of RecommendListModel (home recommended bids). */
    private Map<String, Object> recommendItem(Store.Bid b) {
        LocalDateTime end = b.publish.plusDays(7);
        return obj("amount", b.amount, "annualizedRate", b.rate, "availAmount", b.avail,
                "benefitMaturity", "到期还本付息", "benefitPerMillion", "", "bidId", b.id,
                "bidLabelList", b.labels, "bidStatus", b.status, "bidTagName", b.tag, "bidTitle", b.title,
                "canUseLcj", b.canUseLcj, "category", b.categoryId, "categoryValue", categoryName(b.categoryId),
                "collectStatus", "0", "creditTime", "", "endTime", end.format(Store.TIME),
                "initInvest", b.initInvest, "interestDate", end.toLocalDate().plusDays(1).format(Store.DAY),
                "investPeriod", String.valueOf(b.days), "listingAgency", b.agency, "maxInvest", b.maxInvest,
                "novice", b.novice, "paymentDate", end.toLocalDate().plusDays(1 + b.days).format(Store.DAY),
                "progress", progress(b), "variablePeriod", 0);
    }

    /** Fields of FinanceProductBean (product list). */
    private Map<String, Object> productItem(Store.Bid b) {
        LocalDateTime end = b.publish.plusDays(7);
        return obj("amount", String.valueOf(b.amount), "annualizedRate", b.rate, "availAmount", b.avail,
                "bidId", String.valueOf(b.id), "bidLabelList", b.labels, "bidStatus", b.status,
                "bidTagName", b.tag, "bidTitle", b.title, "canUseLcj", b.canUseLcj,
                "category", categoryName(b.categoryId), "categoryValue", b.categoryId, "collectStatus", "0",
                "creditTime", "", "endTime", end.format(Store.TIME), "initInvest", (int) b.initInvest,
                "interestDate", end.toLocalDate().plusDays(1).format(Store.DAY),
                "investPeriod", String.valueOf(b.days), "maxInvest", String.valueOf(b.maxInvest),
                "novice", b.novice, "paymentMethod", "到期还本付息", "presale", "0",
                "progress", String.valueOf(progress(b)), "publishTime", b.publish.format(Store.TIME),
                "variablePeriod", 0);
    }

    /** Fields of fund.FundBodyModel. */
    private Map<String, Object> fundItem(Store.Fund f) {
        boolean money = "货币型".equals(f.category);
        return obj("allotRate", money ? "0.00" : "0.15", "category", f.category, "confirmPace", f.confirmPace,
                "createDate", f.created.format(Store.DAY), "dividendType", f.dividendType,
                "fundCode", f.code, "fundId", f.code, "fundName", f.name, "growth", f.growth,
                "growthDesc", f.growthDesc, "h5Uri", "", "maxSubscribeAmount", "1000000.00",
                "minAppendAmount", f.minSubscribe, "minIndividualConvertVol", "1.00",
                "minIndividualHoldVol", "1.00", "minIndividualRedeemVol", "1.00",
                "minSubscribeAmount", f.minSubscribe, "navDate", LocalDate.now().minusDays(1).format(Store.DAY),
                "redeemRate", money ? "0.00" : "0.50", "refundPace", f.refundPace, "riskLevel", f.riskLevel,
                "tags", f.tags, "updateDividendEnabled", money ? "0" : "1");
    }

    /** Fields of MessageResult (without its inherited status/message). */
    private static Map<String, Object> messageItem(Store.Msg m) {
        return obj("messageId", m.id, "title", m.title, "content", m.content,
                "extra", obj("type", m.notice ? 1 : 0, "targetUrl", m.targetUrl, "action", m.action, "bidId", m.bidId),
                "readStatus", m.read ? 1 : 0, "sendTime", m.sendTime);
    }

    // ---- start path and main tabs ----

    private Object queryAD(Req r) {
        return store.adImage == null ? null : obj("image", store.adImage, "target", store.adTarget);
    }

    /** The new-user gift shows until the user makes a first investment. */
    private Object newGuestGift(Req r) throws Fail {
        Store.User u = r.user();
        boolean guest = u.invested == 0;
        return obj("display", guest, "gift", guest ? Store.money(store.newGuestGift) : "0");
    }

    /** "data" (CheckUpdateResponseModel.data) only when the version sent (parameter, else the agent header) is older. */
    private Object check(Req r) {
        String v = r.s("appVersion");
        if (!v.matches("\\d+(\\.\\d+)*")) v = r.agentVersion();
        if (!v.matches("\\d+(\\.\\d+)*") || compareVersion(v, store.latestVersion) >= 0) return NO_BODY;
        return flat(obj("data", obj("forceUpdate", compareVersion(v, store.minVersion) < 0 ? 1 : 0, "hasNewVersion", 1,
                "newVersion", (double) store.latestVersionCode, "note", store.updateNote,
                "resource", "https://download.example.com/app-" + store.latestVersion + ".apk")));
    }

    private Object backgroudCheck(Req r) {
        String v = r.agentVersion();
        boolean newer = v.matches("\\d+(\\.\\d+)*") && compareVersion(v, store.latestVersion) < 0;
        return obj("hasNewVersion", newer ? 1 : 0, "newVersion", store.latestVersion,
                "note", newer ? store.updateNote : "",
                "resource", newer ? "https://download.example.com/app-" + store.latestVersion + ".apk" : "");
    }

    /** Home page: banners, open bids (novice first for new users), funds, the user's assets. */
    private Object home(Req r) {
        Store.User u = r.userOrNull();
        boolean newGuest = u == null || u.invested == 0;
        List<Store.Bid> open = new ArrayList<>();
        for (Store.Bid b : store.bids) if ("TBZ".equals(b.status) && b.avail > 0 && (newGuest || !b.novice)) open.add(b);
        open.sort(Comparator.comparing((Store.Bid b) -> !b.novice).thenComparing(b -> b.publish, Comparator.reverseOrder()));
        List<Object> recommended = new ArrayList<>();
        for (Store.Bid b : page(open, 1, 3)) recommended.add(recommendItem(b));
        List<Object> funds = new ArrayList<>(), recommendedFunds = new ArrayList<>();
        for (Store.Fund f : store.funds) {
            funds.add(fundItem(f));
            if (f.recommended) recommendedFunds.add(fundItem(f));
        }
        List<Object> banners = new ArrayList<>();
        for (String[] b : new String[][]{store.banner1, store.banner2}) {
            banners.add(obj("id", b[0], "imageUrl", b[1], "targetUrl", b[2], "pictureUrl", b[1], "turnTo", b[2]));
        }
        LocalDate yesterday = LocalDate.now().minusDays(1);
        Map<String, Object> asset = u == null
                ? obj("aggregateBenefit", 0.0, "availableBalance", 0.0, "totalAsset", 0.0, "yesterdayBenefit", 0.0)
                : obj("aggregateBenefit", u.totalProfit, "availableBalance", u.balance,
                "totalAsset", u.balance + u.invested + u.ttjShare,
                "yesterdayBenefit", Math.round((u.invested * 0.09 / 365 + ttjYield(u, yesterday)) * 100) / 100.0);
        List<String> icons = new ArrayList<>();
        icons.add("https://img.example.com/icon/safe.png");
        icons.add("https://img.example.com/icon/invite.png");
        // The user's fund holding (the money fund of the TTJ account) as the latest fund record.
        Map<String, Object> fundRecord = obj("investId", 0);
        if (u != null && u.ttjShare > 0) {
            for (Store.Fund f : store.funds) {
                if ("货币型".equals(f.category)) {
                    fundRecord = fundItem(f);
                    fundRecord.put("investId", (long) (u.account.hashCode() & 0x7fffffff) + 1);
                    fundRecord.put("bidTitle", f.name + " 持有" + Store.money(u.ttjShare) + "元");
                    break;
                }
            }
        }
        // Recent investments: the users who have invested, largest first, phone masked.
        List<Store.User> investors = new ArrayList<>();
        for (Store.User x : store.users.values()) if (x.invested > 0) investors.add(x);
        investors.sort(Comparator.comparing((Store.User x) -> x.invested).reversed());
        List<String> records = new ArrayList<>();
        for (Store.User x : page(investors, 1, 10)) {
            records.add(masked(x.phone, 3, 4) + " 已投资 " + Store.money(x.invested) + " 元");
        }
        return flat(obj("hasRecommeendFund", u != null && !recommendedFunds.isEmpty(),
                "body", obj("banners", banners, "bottomTip", obj("de", true, "tipMessage", "市场有风险，投资需谨慎", "turnTo", null),
                "fundBidRecord", fundRecord, "fundList", funds, "hasTTJAccount", u != null && u.ttjOpen,
                "iconUrls", icons,
                "inviteUrl", "https://www.example.com/invite" + (u == null ? "" : "?code=" + u.promotionCode),
                "investRecords", records, "isNewUser", newGuest ? 1 : 0,
                "listRecommend", recommended.isEmpty() ? null : recommended,
                "logined", u != null, "newGuest", newGuest, "recommendedFundList", recommendedFunds,
                "recommendedList", recommended, "userAsset", asset,
                "yestAnnuaRate", String.format("%.3f", Store.ttjWeekRate(yesterday)))));
    }

    /** homeActivity: a current discover item of type categoryId exists; homeRank: someone has invested. */
    private Object homeActivityUpdate(Req r) {
        int type = r.i("categoryId", 1);
        LocalDate today = LocalDate.now();
        boolean activity = false;
        for (Store.Find f : store.finds) {
            if (f.type == type && !today.isBefore(f.from) && !today.isAfter(f.to)) activity = true;
        }
        boolean rank = false;
        for (Store.User u : store.users.values()) if (u.invested > 0) rank = true;
        return flat(obj("homeActivity", activity ? 1 : 0, "homeRank", rank ? 1 : 0));
    }

    /**
     * The platform figures, and the new-user panel (INVEST_NO_FOOD_VERSION) for a guest or a user who
     * has not invested (null for others): the novice bid's least and most investment, the members, the
     * new-user gift, the coupon a first investment of that most wins, the bid's rate and days. Figures
     * count up from value to endValue; no app version ("version") hides the panel.
     */
    private Object queryHryStat(Req r) {
        double traded = 0, profit = 0;
        for (Store.Bid b : store.bids) traded += b.amount - b.avail;
        for (Store.User u : store.users.values()) profit += u.totalProfit;
        Store.User me = r.userOrNull();
        int below = 0;
        if (me != null) for (Store.User u : store.users.values()) if (u.invested < me.invested) below++;
        int others = store.users.size() - 1;
        String exceed = me == null || others == 0 ? "0" : String.valueOf(below * 100 / others);
        Store.Bid novice = null;
        for (Store.Bid b : store.bids) if (b.novice && novice == null) novice = b;
        Map<String, Object> panel = novice == null || me != null && me.invested > 0 ? null : obj("version", "",
                "amount", obj("value", novice.initInvest, "endValue", novice.maxInvest),
                "count", obj("value", store.users.size()), "registerReward", obj("value", 0, "endValue", store.newGuestGift),
                "frinstInvstReward", obj("value", 0, "endValue", MoneyJobs.scratchValue(novice.maxInvest)),
                "incomeRate", obj("value", novice.rate), "benefitDays", obj("value", novice.days));
        return obj("accumulatedProfit", Store.money(profit), "exceedPercent", exceed,
                "memberCount", String.valueOf(store.users.size()), "tradeAmout", Store.money(traded),
                "INVEST_NO_FOOD_VERSION", panel);
    }

    /** The newest unread notice of the user (any notice for a guest); empty content when none. */
    private Object yellowBar(Req r) {
        Store.User u = r.userOrNull();
        List<Store.Msg> list = u == null ? store.notices : u.messages;
        for (Store.Msg m : list) if (m.notice && !m.read) return flat(messageItem(m));
        return flat(obj("messageId", "", "title", "", "content", ""));
    }

    private Object categoryListV2(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Category c : store.categories) {
            List<Object> subs = new ArrayList<>();
            for (Store.Category s : c.subs) {
                subs.add(obj("categoryName", s.name, "description", s.description, "id", s.id, "type", s.type));
            }
            out.add(obj("categoryName", c.name, "description", c.description, "id", c.id, "subCategories", subs));
        }
        return out;
    }

    /**
     * Bids filtered by categoryId (a category or sub-category id), monthRange (n > 0: at most n months),
     * exchangeCode and soldOut (false hides finished bids); tabIndex 2 sorts by rate, 3 by period,
     * otherwise newest first; paged by curPage/pageSize.
     */
    private Object listByCategory(Req r) {
        String cat = r.s("categoryId"), exchange = r.s("exchangeCode");
        int months = r.i("monthRange", 0), tab = r.i("tabIndex", 1);
        boolean soldOut = Boolean.parseBoolean(r.s("soldOut"));
        List<Store.Bid> hits = new ArrayList<>();
        for (Store.Bid b : store.bids) {
            if (!cat.isEmpty() && !b.categoryId.equals(cat) && !b.categoryId.startsWith(cat)) continue;
            if (months > 0 && b.days > months * 30) continue;
            if (!exchange.isEmpty() && !exchange.equals(b.agency)) continue;
            if (!soldOut && (!"TBZ".equals(b.status) || b.avail <= 0)) continue;
            hits.add(b);
        }
        if (tab == 2) hits.sort(Comparator.comparing((Store.Bid b) -> Double.parseDouble(b.rate)).reversed());
        else if (tab == 3) hits.sort(Comparator.comparingInt(b -> b.days));
        else hits.sort(Comparator.comparing((Store.Bid b) -> b.publish).reversed());
        List<Object> out = new ArrayList<>();
        for (Store.Bid b : page(hits, r.i("curPage", 1), r.i("pageSize", 20))) out.add(productItem(b));
        return out;
    }

    private Object queryFundList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Fund f : page(store.funds, r.i("pageIndex", 1), r.i("pageSize", 10))) out.add(fundItem(f));
        return flat(obj("data", out));
    }

    /** Discover items of the given type (all when empty): current ones first, then by start date. */
    private Object findList(Req r) {
        int type = r.i("type", -1);
        LocalDate today = LocalDate.now();
        List<Store.Find> hits = new ArrayList<>();
        for (Store.Find f : store.finds) if (type < 0 || f.type == type) hits.add(f);
        hits.sort(Comparator.comparing((Store.Find f) -> f.to.isBefore(today)).thenComparing(f -> f.from, Comparator.reverseOrder()));
        List<Object> out = new ArrayList<>();
        for (Store.Find f : page(hits, r.i("pageIndex", 1), r.i("pageSize", 10))) {
            int state = today.isBefore(f.from) ? 0 : today.isAfter(f.to) ? 2 : 1;
            // content is the JSON text of FindContentModel (the list shows its cover and title).
            String content;
            try {
                content = mapper.writeValueAsString(obj("coverImage", "https://img.example.com/find/" + f.id + ".png",
                        "publisher", "平台运营", "text", f.content, "title", f.content));
            } catch (IOException e) {
                content = "";
            }
            out.add(obj("content", content, "effectiveTime", f.from.format(Store.DAY),
                    "expiredTime", f.to.format(Store.DAY), "id", f.id, "state", state,
                    "targetUrl", webUrl(f.targetUrl), "type", f.type));
        }
        return obj("resultList", out, "totalCount", hits.size());
    }

    private Object getAccountInfo(Req r) throws Fail {
        return accountInfo(r.user());
    }

    private Object messageStat(Req r) throws Fail {
        Store.User u = r.user();
        int read = 0;
        for (Store.Msg m : u.messages) if (m.read) read++;
        return obj("hasReadCount", read, "totalCount", u.messages.size(), "unreadCount", u.messages.size() - read);
    }

    // ---- sign-in ----

    /** Stores a fresh 6-digit code for the phone (read by tests through lastCode). */
    private Object sendSMS(Req r) throws Fail {
        String phone = r.s("phone"), type = r.s("codeType").toUpperCase();
        if (!isPhone(phone)) throw new Fail(1000, "请输入正确的手机号");
        if (type.contains("REGISTER") && store.find(phone) != null) throw new Fail(1004, "该手机号已注册");
        if (type.contains("REFIND") && store.find(phone) == null) throw new Fail(1005, "该手机号未注册");
        store.codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return NO_BODY;
    }

    private Object register(Req r) throws Fail {
        String phone = r.s("phone"), pw = r.s("loginPassword");
        if (!isPhone(phone)) throw new Fail(1000, "请输入正确的手机号");
        if (store.find(phone) != null) throw new Fail(1004, "该手机号已注册");
        checkPassword("0", pw);
        useCode(phone, r.s("code"));
        Store.User u = store.addUser(phone, pw);
        store.signIn(u);
        return obj("auth", u.auth, "token", u.token);
    }

    private Object login(Req r) throws Fail {
        Store.User u = store.find(r.s("account"));
        if (u == null || !u.password.equals(r.s("password"))) throw new Fail(1003, "账号或密码错误");
        store.signIn(u);
        return obj("accountInfo", accountInfo(u), "accountStatus", 0, "auth", u.auth,
                "bindPhone", u.phone == null ? "" : u.phone, "email", u.email, "isAccountUpgrading", "0",
                "mobile", u.phone == null ? "" : u.phone, "token", u.token);
    }

    private Object checkAccount(Req r) throws Fail {
        Store.User u = r.user();
        boolean named = !u.realName.isEmpty();
        return obj("hasYmFundAcct", u.ttjOpen ? "1" : "0", "idCardExpireDate", "", "isNameauthorized", named ? 1 : 0,
                "isOpenTtj", u.ttjOpen ? 1 : 0, "isPhoneBound", u.phone == null ? "0" : "1", "lcjAmount", 0L,
                "marketVal", Store.money(u.ttjShare), "memberPaypasswdStatus", u.payPassword == null ? 0 : 1,
                "phone", u.phone == null ? "" : u.phone, "realNameStatus", named ? 4 : 0, "riskGrade", u.riskGrade,
                "verifyFailCount", 0, "verifyFailReason", "", "ymBankCardCnt", String.valueOf(u.cards.size()));
    }

    /** Finds the account for password recovery; realName "0" means not verified by real name. */
    private Object findAccount(Req r) throws Fail {
        Store.User u = store.find(r.s("account"));
        if (u == null) throw new Fail(1005, "账户不存在");
        return obj("bindEmail", u.email, "bindPhone", u.phone == null ? "" : u.phone,
                "realName", u.realName.isEmpty() ? "0" : "1");
    }

    /** Checks the code sent to the phone (or email) and issues a one-time token for settingPaw. */
    private Object checkVerifyCode(Req r) throws Fail {
        String contact = r.s("phone").isEmpty() ? r.s("email") : r.s("phone");
        if (contact.isEmpty()) throw new Fail(1000, "请输入手机号或邮箱");
        useCode(contact, r.s("code"));
        Store.User u = store.find(contact);
        if (u == null) u = r.userOrNull();
        if (u == null) throw new Fail(1005, "账户不存在");
        String token = Store.newToken();
        store.opTokens.put(token, u.account);
        return obj("bindEmail", u.email, "bindPhone", u.phone == null ? "" : u.phone, "token", token);
    }

    /** Sets the login ("0") or pay ("1") password with a token from checkVerifyCode or sign-in. */
    private Object settingPaw(Req r) throws Fail {
        String token = r.s("token"), type = r.s("passwordType"), pw = r.s("newPassword");
        String acct = store.opTokens.get(token);
        Store.User u = acct == null ? null : store.users.get(acct);
        // without a token, a signed-in user may set a first pay password
        Store.User me = r.userOrNull();
        if (u == null && "1".equals(type) && me != null && me.payPassword == null) u = me;
        if (u == null || (!r.s("account").isEmpty() && store.find(r.s("account")) != u)) {
            throw new Fail(1007, "验证已过期，请重新验证");
        }
        checkPassword(type, pw);
        if ("1".equals(type)) u.payPassword = pw; else u.password = pw;
        if (!token.equals(u.token)) store.opTokens.remove(token);
        return NO_BODY;
    }

    /** Changes a password after checking the old one; a new login password starts a new session. */
    private Object updatePassword(Req r) throws Fail {
        Store.User u = r.user();
        String type = r.s("passwordType"), old = r.s("oldPassword"), pw = r.s("newPassword");
        boolean pay = "1".equals(type);
        String current = pay ? u.payPassword : u.password;
        if (current == null) throw new Fail(1006, "尚未设置支付密码");
        if (!current.equals(old)) throw new Fail(1006, pay ? "原支付密码错误" : "原登录密码错误");
        checkPassword(type, pw);
        if (pay) {
            u.payPassword = pw;
        } else {
            u.password = pw;
            store.signIn(u);
        }
        return obj("auth", u.auth);
    }

    /** Binds a phone to the signed-in user; phoneToken is the code sent to that phone. */
    private Object bindPhone(Req r) throws Fail {
        Store.User u = r.user();
        String phone = r.s("phone");
        if (!isPhone(phone)) throw new Fail(1000, "请输入正确的手机号");
        Store.User owner = store.find(phone);
        if (owner != null && owner != u) throw new Fail(1008, "该手机号已被其他账户绑定");
        useCode(phone, r.s("phoneToken"));
        u.phone = phone;
        return NO_BODY;
    }

    /** bindStatus 1: the phone is free (or already this user's); 0: bound to another account. */
    private Object checkBindPhone(Req r) throws Fail {
        String phone = r.s("phone");
        if (!isPhone(phone)) throw new Fail(1000, "请输入正确的手机号");
        Store.User owner = store.find(phone);
        return obj("bindStatus", owner == null || owner == r.userOrNull() ? 1 : 0);
    }

    private Object bindPromotionCode(Req r) throws Fail {
        Store.User u = r.user();
        String code = r.s("promotionCode");
        if (code.isEmpty()) throw new Fail(1000, "请输入推荐码");
        if (u.referrer != null) throw new Fail(1008, "已绑定推荐人");
        Store.User ref = null;
        for (Store.User x : store.users.values()) if (code.equalsIgnoreCase(x.promotionCode)) ref = x;
        if (ref == null) throw new Fail(1009, "推荐码不存在");
        if (ref == u) throw new Fail(1009, "不能绑定自己的推荐码");
        u.referrer = ref.account;
        return NO_BODY;
    }

    /** Sends a code to the e-mail bound to the account (password recovery by e-mail). */
    private Object sendEmailCode(Req r) throws Fail {
        Store.User u = store.find(r.s("account"));
        if (u == null) u = r.userOrNull();
        String email = r.s("email");
        if (u == null) throw new Fail(1005, "账户不存在");
        if (email.isEmpty() || !email.equalsIgnoreCase(u.email)) throw new Fail(1000, "邮箱与账户不符");
        store.codes.put(email, String.format("%06d", random.nextInt(1000000)));
        return NO_BODY;
    }

    /** Checks the signed-in user's ID number (pay-password recovery) and names the contacts. */
    private Object verifyIdCard(Req r) throws Fail {
        Store.User u = r.user();
        if (u.idNumber.isEmpty()) throw new Fail(1011, "尚未完成实名认证");
        if (!u.idNumber.equalsIgnoreCase(r.s("idCard"))) throw new Fail(1012, "证件号码不正确");
        return obj("bindEmail", u.email, "bindPhone", u.phone == null ? "" : u.phone, "realName", "1");
    }

    /** Sets a password of the user bound to phone with a token from checkVerifyCode. */
    private Object setPassword(Req r) throws Fail {
        String token = r.s("token"), type = r.s("passwordType"), pw = r.s("newPassword");
        String acct = store.opTokens.get(token);
        Store.User u = acct == null ? null : store.users.get(acct);
        if (u == null || store.find(r.s("phone")) != u) throw new Fail(1007, "验证已过期，请重新验证");
        checkPassword(type, pw);
        if ("1".equals(type)) u.payPassword = pw; else u.password = pw;
        if (!token.equals(u.token)) store.opTokens.remove(token);
        return NO_BODY;
    }

    // ---- identity and bank cards ----

    /** Card-number prefixes (BIN) of the banks the stand-in knows, longest match first. */
    private static final String[][] BINS = {
            {"622588", "CMB"}, {"621483", "CMB"}, {"622202", "ICBC"}, {"621226", "ICBC"},
            {"621700", "CCB"}, {"622700", "CCB"}, {"622848", "ABC"}, {"622845", "ABC"}};

    private static void checkIdentity(String name, String id) throws Fail {
        if (name.length() < 2 || name.length() > 20) throw new Fail(1000, "请输入正确的姓名");
        if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) throw new Fail(1000, "请输入正确的身份证号");
    }

    /** Records name and ID number: real-name verification of the signed-in user. */
    private void setIdentity(Store.User u, String name, String id) throws Fail {
        checkIdentity(name, id);
        if (!u.realName.isEmpty()) throw new Fail(1013, "您已完成实名认证");
        for (Store.User x : store.users.values()) {
            if (x != u && id.equalsIgnoreCase(x.idNumber)) throw new Fail(1014, "该身份证已被其他账户使用");
        }
        u.realName = name;
        u.idNumber = id.toUpperCase();
    }

    private Object toRealName(Req r) throws Fail {
        Store.User u = r.user();
        setIdentity(u, r.s("realName"), r.s("identityId"));
        return obj("bindPhone", u.phone == null ? "" : u.phone);
    }

    /** Real name and phone binding in one step; verifyCode is the code sent to the phone. */
    private Object realAndBindPhone(Req r) throws Fail {
        Store.User u = r.user();
        String phone = r.s("phone");
        checkIdentity(r.s("realName"), r.s("identityId"));
        if (!isPhone(phone)) throw new Fail(1000, "请输入正确的手机号");
        Store.User owner = store.find(phone);
        if (owner != null && owner != u) throw new Fail(1008, "该手机号已被其他账户绑定");
        useCode(phone, r.s("verifyCode"));
        setIdentity(u, r.s("realName"), r.s("identityId"));
        u.phone = phone;
        return NO_BODY;
    }

    /** A fresh key for one session of the ID-card scan SDK. */
    private Object ubeeAuthKey(Req r) throws Fail {
        r.user();
        return obj("authKey", Store.newToken());
    }

    /** Keeps the scanned ID card: it verifies an unverified user and must match a verified one. */
    private Object saveIdcardScanInfo(Req r) throws Fail {
        Store.User u = r.user();
        String name = r.s("name"), id = r.s("idNo");
        if (u.realName.isEmpty()) {
            setIdentity(u, name, id);
        } else if (!u.realName.equals(name) || !u.idNumber.equalsIgnoreCase(id)) {
            throw new Fail(1015, "身份证信息与实名信息不一致");
        }
        return NO_BODY;
    }

    private static String bankOf(String cardNo) {
        for (String[] b : BINS) if (cardNo.startsWith(b[0])) return b[1];
        return null;
    }

    private String bankName(String code) {
        for (String[] b : store.banks) if (b[0].equals(code)) return b[1];
        return "";
    }

    private String cardNumber(Req r) throws Fail {
        String no = r.s("cardNumber").replace(" ", "");
        if (!no.matches("\\d{15,19}")) throw new Fail(1000, "请输入正确的银行卡号");
        return no;
    }

    /** The bank of a card number; isBindQuickPay tells whether the user has bound it already. */
    private Object cardBin(Req r) throws Fail {
        String no = cardNumber(r), code = bankOf(no);
        if (code == null) throw new Fail(1016, "暂不支持该银行卡");
        boolean bound = false;
        Store.User u = r.userOrNull();
        if (u != null) for (Store.Card c : u.cards) if (c.cardNo.equals(no)) bound = true;
        return obj("bankCode", code, "bankName", bankName(code), "cardBunber", no, "cardType", "1",
                "isBindCash", bound ? "1" : "0", "isBindQuickPay", bound ? "1" : "0");
    }

    /** The quick-pay agreement, and the bank's when the bank is known. */
    private Object agreements(Req r) {
        String code = r.s("bankCode");
        return obj("bankAgreementUrl", bankName(code).isEmpty() ? "" : "https://www.example.com/agreement/bank/" + code,
                "kjtAgreementUrl", "https://www.example.com/agreement/quickpay");
    }

    private Object bankValidation(Req r) {
        return obj("supported", !bankName(r.s("bankCode")).isEmpty());
    }

    /** Sends the signing code to the card's phone and opens a signing order for the bind. */
    private Object sendSignSms(Req r) throws Fail {
        Store.User u = r.user();
        String phone = r.s("bankPhone"), no = cardNumber(r);
        if (!isPhone(phone)) throw new Fail(1000, "请输入正确的手机号");
        if (bankOf(no) == null) throw new Fail(1016, "暂不支持该银行卡");
        store.codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        String orderNo = "S" + System.currentTimeMillis() + store.next();
        store.signOrders.put(orderNo, new String[]{u.account, no, phone});
        return obj("fundsChannel", "QPAY", "instOrderNo", orderNo, "merOrderNo", "M" + orderNo, "payToken", Store.newToken());
    }

    /**
     * Binds a quick-pay card: the holder must be the verified user, the code the one sent to
     * bankPhone; an instOrderNo from sendSignSms must belong to the same user, card and phone.
     */
    private Object bindQuickPay(Req r) throws Fail {
        Store.User u = r.user();
        String no = cardNumber(r), phone = r.s("bankPhone"), orderNo = r.s("instOrderNo");
        if (u.realName.isEmpty()) throw new Fail(1011, "请先完成实名认证");
        if (!u.realName.equals(r.s("cardHolder"))) throw new Fail(1017, "持卡人须与实名信息一致");
        String code = bankOf(no);
        if (code == null) throw new Fail(1016, "暂不支持该银行卡");
        if (!orderNo.isEmpty()) {
            String[] order = store.signOrders.get(orderNo);
            if (order == null || !order[0].equals(u.account) || !order[1].equals(no) || !order[2].equals(phone)) {
                throw new Fail(1018, "请重新获取验证码");
            }
        }
        for (Store.Card c : u.cards) if (c.cardNo.equals(no)) throw new Fail(1019, "该银行卡已绑定");
        useCode(phone, r.s("smsCode"));
        store.signOrders.remove(orderNo);
        Store.Card c = new Store.Card();
        c.id = String.valueOf(store.next());
        c.bankCode = code;
        c.bankName = bankName(code);
        c.cardNo = no;
        c.bankPhone = phone;
        c.bindTime = LocalDateTime.now().withNano(0).format(Store.TIME);
        u.cards.add(c);
        return obj("bankcardId", c.id);
    }

    // ---- balance, cards, fund, messages ----

    /** cardType filters by card type when given; queryType "1" keeps quick-pay cards only. */
    private Object bankCardList(Req r) throws Fail {
        Store.User u = r.user();
        String cardType = r.s("cardType");
        boolean quickOnly = "1".equals(r.s("queryType"));
        List<Object> out = new ArrayList<>();
        for (Store.Card c : u.cards) {
            if (!cardType.isEmpty() && !cardType.equals(c.cardType)) continue;
            if (quickOnly && !c.quickPay) continue;
            out.add(obj("bankCode", c.bankCode, "bankName", c.bankName, "bankPhone", masked(c.bankPhone, 3, 4),
                    "bankcardId", c.id, "bindTime", c.bindTime, "bindType", c.bindType,
                    "cardNo", masked(c.cardNo, 4, 4), "cardType", c.cardType,
                    "isOpenQpay", c.quickPay ? "1" : "0", "isSupportQpay", "1",
                    "plaintext", c.cardNo.substring(c.cardNo.length() - 4)));
        }
        return out;
    }

    private Object supportBank(Req r) {
        StringBuilder names = new StringBuilder();
        for (String[] b : store.banks) names.append(names.length() == 0 ? "" : "、").append(b[1]);
        return obj("bankNames", names.toString());
    }

    private Object balanceSetting(Req r) throws Fail {
        return obj("balStatus", r.user().balStatus);
    }

    /** Creates a pending recharge order for the cashier. */
    private Object rechargeOrder(Req r) throws Fail {
        Store.User u = r.user();
        Store.Order o = new Store.Order();
        o.amount = r.amount("amount");
        o.orderNo = "R" + System.currentTimeMillis() + store.next();
        o.ssoToken = Store.newToken();
        o.account = u.account;
        o.created = LocalDateTime.now();
        store.orders.put(o.orderNo, o);
        return obj("orderNo", o.orderNo, "ssoToken", o.ssoToken);
    }

    /**
     * The money-fund holding, the user's profits from its history (all of them, the last 30 and 7
     * days, yesterday's) and the fund's daily yields (newest first, paged by curPage/pageSize).
     */
    private Object queryMyFund(Req r) throws Fail {
        Store.User u = r.user();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        double yest = 0, week = 0, month = 0, total = 0;
        for (Store.Bill b : MoneyJobs.ttjProfits(u)) {
            long ago = java.time.temporal.ChronoUnit.DAYS.between(b.time.toLocalDate(), yesterday);
            total += b.amount;
            if (ago < 30) month += b.amount;
            if (ago < 7) week += b.amount;
            if (ago == 0) yest += b.amount;
        }
        List<LocalDate> days = new ArrayList<>();
        for (int i = 0; i < 90; i++) days.add(yesterday.minusDays(i));
        List<Object> rates = new ArrayList<>();
        for (LocalDate d : page(days, r.i("curPage", 1), r.i("pageSize", 7))) {
            rates.add(obj("benefitDate", d.format(Store.DAY),
                    "benefitPerMillon", String.format("%.4f", Store.ttjPer10k(d)),
                    "ratePerWeek", String.format("%.5f", Store.ttjWeekRate(d) / 100)));
        }
        return obj("fundAsset", obj("fundShare", Store.money(u.ttjShare), "monthTotalBenift", Store.money(month),
                        "totalBenifit", Store.money(total), "weekTotalBenift", Store.money(week),
                        "yesterdayBenifit", Store.money(yest)),
                "fundCorp", "天天加基金", "fundRateList", rates);
    }

    /** Daily money-fund purchase limit and what is left of it today. */
    private Object ttjLimit(Req r) throws Fail {
        Store.User u = r.user();
        double left = Math.max(store.ttjDailyLimit - u.ttjInToday, 0);
        // limitAmount in whole yuan: the overview reads it as an integer
        return obj("avalAmount", Store.money(left), "limitAmount", String.valueOf((long) store.ttjDailyLimit));
    }

    private Object queryMessage(Req r) throws Fail {
        Store.User u = r.user();
        List<Store.Msg> all = new ArrayList<>(u.messages);
        all.sort(Comparator.comparing((Store.Msg m) -> m.sendTime).reversed());
        List<Object> out = new ArrayList<>();
        for (Store.Msg m : page(all, r.i("pageIndex", 1), r.i("pageSize", 10))) out.add(messageItem(m));
        return obj("resultList", out, "totalCount", all.size());
    }

    private Object setMessageRead(Req r) throws Fail {
        Store.User u = r.user();
        String id = r.s("messageId");
        for (Store.Msg m : u.messages) {
            if (m.id.equals(id)) {
                m.read = true;
                return NO_BODY;
            }
        }
        throw new Fail(1010, "消息不存在");
    }

    private Object setAllMessageRead(Req r) throws Fail {
        for (Store.Msg m : r.user().messages) m.read = true;
        return NO_BODY;
    }
}
