// Stand-in for the store back end: the rules behind StubServer's routes (api.md E1-E53),
// with the seed data of stubserver/data.json and all state in memory.
package com.app.yasermall.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    /** A failed request: HTTP status plus the message key (or text) sent as {"message": ...}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        String id, tel, first = "", last = "", email = "", dob = "", barcode, lang;
        double balance;
        final List<Line> cart = new ArrayList<>();
        String coupon, couponType;
        final Map<String, Integer> couponUses = new HashMap<>();
        final Set<String> wish = new LinkedHashSet<>();
        final LinkedList<String> history = new LinkedList<>(), recent = new LinkedList<>();
        final List<JsonObject> addresses = new ArrayList<>(), cards = new ArrayList<>();
        JsonObject push;
    }

    static final class Line {
        String key, pid;
        double qty;
        Map<String, String> opts = new LinkedHashMap<>();
        JsonElement reason; // non-null while the store marks this order line unavailable
        List<String> suggested = new ArrayList<>();
        Line replacedFrom;
    }

    static final class Order {
        String id, payCode, payStatus, methodId, addressId, slot, date, comment;
        Account owner;
        int status;
        LocalDate added;
        final List<Line> lines = new ArrayList<>();
        double deliveryFees, serviceFees, refunded;
        boolean freeDelivery, freeService;
        JsonObject coupon, cardType, lastTx;
    }

    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject data;
    final ZoneId zone;
    final Map<String, JsonObject> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            coupons = new HashMap<>();
    final Map<String, Account> sessions = new HashMap<>(), customers = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    final Map<String, Long> codeExpiry = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>(), checkouts = new HashMap<>();
    final Map<String, Supplier<JsonElement>> routes = new HashMap<>();
    Consumer<String> log = s -> { };
    final String base;
    boolean forceUpdate;
    int orderSeq = 1000, addressSeq, lineSeq;

    // Context of the request being served (calls are serialised by StubServer).
    String lang = "en", token;
    Account acc;
    Map<String, String> q = new HashMap<>();
    JsonObject body = new JsonObject();

    /** [base]: the server's own address, put in place of {base} in the data file's image URLs. */
    Store(String base) {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        forceUpdate = b(data, "force_update");
        zone = ZoneId.of(s(data, "timezone"));
        for (JsonElement e : data.getAsJsonArray("categories")) categories.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("products")) products.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("coupons")) coupons.put(s(e.getAsJsonObject(), "code").toUpperCase(Locale.ROOT), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            Account a = customer(s(c, "telephone"));
            a.first = s(c, "firstname");
            a.last = s(c, "lastname");
            a.email = s(c, "email");
            a.dob = s(c, "date_of_birth");
            a.balance = d(c, "balance");
            a.lang = s(c, "lang");
            for (JsonElement w : c.getAsJsonArray("wishlist")) a.wish.add(w.getAsString());
            for (JsonElement ad : c.getAsJsonArray("addresses")) {
                a.addresses.add(ad.getAsJsonObject().deepCopy());
                addressSeq = Math.max(addressSeq, Integer.parseInt(s(ad.getAsJsonObject(), "address_id")));
            }
            for (JsonElement cd : c.getAsJsonArray("saved_cards")) {
                JsonObject card = cd.getAsJsonObject().deepCopy();
                card.addProperty("customer_id", a.id);
                a.cards.add(card);
            }
        }
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject s = e.getAsJsonObject();
            Order o = new Order();
            o.id = s(s, "order_id");
            orderSeq = Math.max(orderSeq, Integer.parseInt(o.id));
            o.owner = customers.get(s(s, "telephone"));
            o.status = (int) d(s, "status_id");
            o.added = LocalDate.parse(s(s, "date_added"));
            o.payCode = s(s, "payment_code");
            o.payStatus = s(s, "payment_status");
            o.methodId = s(s, "delivery_method_id");
            o.addressId = s(s, "address_id");
            JsonObject m = find(data.getAsJsonArray("delivery_methods"), "id", o.methodId);
            o.deliveryFees = d(m, "delivery_fees");
            o.serviceFees = d(m, "service_fees");
            for (JsonElement le : s.getAsJsonArray("lines")) {
                JsonObject lo = le.getAsJsonObject();
                Line l = line(s(lo, "product_id"), d(lo, "quantity"), strings(lo.getAsJsonObject("options")));
                JsonObject un = lo.getAsJsonObject("unavailable");
                if (un != null) {
                    l.reason = un.get("reason");
                    for (JsonElement p : un.getAsJsonArray("suggested")) l.suggested.add(p.getAsString());
                }
                o.lines.add(l);
            }
            orders.put(o.id, o);
        }
        routes();
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String route, boolean customer, Supplier<JsonElement> handler) {
        routes.put(method + " " + route, customer ? () -> {
            if (acc == null) throw new Fail(401, msg("unauthorized"));
            if (acc.tel == null) throw new Fail(403, msg("login_required"));
            return handler.get();
        } : handler);
    }

    private void routes() {
        on("POST", "common/apiLogin", false, this::apiLogin);
        on("POST", "mobile_customer/loginOTP", false, this::loginOtp);
        on("POST", "mobile_customer/customerLogin", false, this::customerLogin);
        on("POST", "customer/customerLogout", true, () -> {
            sessions.remove(token);
            return ok();
        });
        on("GET", "common/getHomepage", false, this::home);
        on("GET", "common/getAllCategories", false, () -> categoriesResponse(children("0")));
        on("GET", "common/getSubCategory", false, () -> categoriesResponse(children(category(q.get("category_id")))));
        on("GET", "catalog/productCategory", false, this::productCategory);
        on("GET", "catalog/getProduct", false, this::getProduct);
        on("POST", "catalog/productSearch", false, this::productSearch);
        for (String[] r : new String[][]{{"common/getFeatured", "featured"}, {"common/seasonal", "seasonal"},
                {"common/recentlyViewed", "recently_viewed"}, {"common/frequentlyBought", "frequently_bought"},
                {"common/latestProduct", "latest_product"}}) {
            on("GET", r[0], false, () -> list(module(r[1]), q.get("sort"), q.get("order"), q.get("page"), q.get("limit")));
        }
        on("POST", "catalog/searchSuggest", false, this::searchSuggest);
        on("GET", "catalog/getSearchHistory", true, () -> o("keyword", acc.history));
        on("DELETE", "catalog/clearSearchHistory", true, () -> {
            acc.history.clear();
            return ok();
        });
        on("POST", "catalog/archiveSuggestedProduct", true, () -> {
            remember(acc.history, bs("product_name"), 10);
            return ok();
        });
        on("POST", "catalog/addToWishlist", true, () -> wish(bs("product_id"), true));
        on("DELETE", "customer/removeFromWishlist", true, () -> wish(q.get("product_id"), false));
        on("GET", "customer/getWishlist", true, () -> {
            JsonArray a = new JsonArray();
            for (String id : acc.wish) if (products.containsKey(id)) a.add(product(products.get(id)));
            return o("wishlistData", a);
        });
        on("GET", "cart/viewCart", true, () -> cart(acc));
        on("POST", "cart/addToCart", true, this::addToCart);
        on("PUT", "cart/updateCart", true, this::updateCart);
        on("DELETE", "cart/removeFromCart", true, () -> {
            if (!acc.cart.removeIf(l -> l.key.equals(q.get("key")))) throw new Fail(404, msg("cart_line_not_found"));
            return o("cart", cart(acc));
        });
        on("POST", "cart/applyCoupon", true, this::applyCoupon);
        on("POST", "cart/removeCoupon", true, () -> {
            acc.coupon = null;
            acc.couponType = null;
            return o("coupon", null, "cart", cart(acc));
        });
        on("GET", "cart/getCountry", true, this::country);
        on("POST", "customer/addAddress", true, this::addAddress);
        on("GET", "customer/getAddresses", true, () -> o("addressData", acc.addresses));
        on("DELETE", "customer/deleteAddress", true, this::deleteAddress);
        on("GET", "maps/api/geocode/json", false, this::geocode);
        on("GET", "delivery/getDeliveryMethodsByAddress", true, () -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : methods(address(q.get("address_id"), 404))) a.add(m);
            return a;
        });
        on("GET", "checkout/getDateTimeSlots", true, () -> o("timeslots", slots("normal")));
        on("GET", "checkoutv2/getDateTimeSlots", true, () -> o("timeslots", slots(q.get("methodName"))));
        on("POST", "checkoutv2/checkout", true, this::checkout);
        on("GET", "epayment/paymentAmountType", true, () -> o("PAYMENT_AMOUNT_TYPE", s(data, "payment_amount_type")));
        on("GET", "epayment/savedCards", true, () -> o("saved_cards", acc.cards));
        on("DELETE", "epayment/deleteCard", true, () -> {
            if (!acc.cards.removeIf(c -> s(c, "registration_id").equals(q.get("registrationId"))))
                throw new Fail(404, msg("card_not_found"));
            return ok();
        });
        on("POST", "epayment/prepareCheckout", true, this::prepareCheckout);
        on("POST", "epayment/paymentStatus", true, this::paymentStatus);
        on("GET", "customer/getOrders", true, () -> orderList(false));
        on("GET", "customer/getUnavailableItemOrders", true, () -> orderList(true));
        on("GET", "customer/getOrderById", true, () -> orderDetail(order(q.get("order_id"))));
        on("POST", "cart/getUnavailableItems", true, this::unavailableItems);
        on("POST", "cart/deleteProductItem", true, this::refundItem);
        on("POST", "cart/replaceProductItem", true, this::replaceItem);
        on("GET", "customer/myAccount", true, () -> basicInfo(acc));
        on("POST", "customer/editCustomer", true, this::editCustomer);
        on("POST", "mobile_customer/registerPushToken", true, () -> {
            acc.push = body;
            return ok();
        });
        on("POST", "mobile_customer/updatePushTopic", true, () -> {
            if (bs("lang") == null) throw new Fail(400, msg("bad_request"));
            acc.lang = bs("lang");
            return ok();
        });
    }

    /** Serves one request; the caller holds the lock. */
    JsonElement call(String method, String route, Map<String, String> query, String rawBody, String token, String lang) {
        this.token = token;
        this.lang = lang;
        acc = token == null ? null : sessions.get(token);
        q = query;
        if (forceUpdate && !route.startsWith("maps/")) throw new Fail(426, msg("update_required"));
        Supplier<JsonElement> h = routes.get(method + " " + route);
        if (h == null) {
            for (String k : routes.keySet())
                if (k.endsWith(" " + route)) throw new Fail(405, msg("method_not_allowed"));
            throw new Fail(404, msg("not_found"));
        }
        try {
            JsonElement b = rawBody.isBlank() ? new JsonObject() : JsonParser.parseString(rawBody);
            body = b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, msg("bad_request"));
        }
        return h.get();
    }

    // ---------------------------------------------------------------- session and login

    private JsonElement apiLogin() {
        String t = newToken(new Account());
        return o("token", t, "wk_token", t, "data", o("token", t, "wk_token", t));
    }

    private JsonElement loginOtp() {
        String tel = phone();
        String code = String.format("%04d", RANDOM.nextInt(10000));
        codes.put(tel, code);
        lastCodes.put(tel, code);
        codeExpiry.put(tel, System.currentTimeMillis() + 5 * 60_000);
        log.accept("login code for " + tel + ": " + code);
        return o("msg_num", 1, "message", msg("otp_sent"));
    }

    private JsonElement customerLogin() {
        String tel = phone();
        String code = codes.get(tel);
        if (code == null || !code.equals(bs("code")) || codeExpiry.get(tel) < System.currentTimeMillis())
            throw new Fail(422, msg("bad_code"));
        codes.remove(tel);
        Account a = customers.containsKey(tel) ? customers.get(tel) : customer(tel);
        if (a.lang == null) a.lang = lang;
        return o("wk_token", newToken(a), "lang", a.lang, "msg_num", 0);
    }

    private String phone() {
        String tel = bs("telephone") == null ? "" : bs("telephone").trim();
        if (!tel.matches("\\+?\\d{9,15}")) throw new Fail(422, msg("bad_phone"));
        return tel;
    }

    private Account customer(String tel) {
        Account a = new Account();
        a.tel = tel;
        a.id = String.valueOf(customers.size() + 1);
        a.barcode = String.format("YM%08d", customers.size() + 1);
        customers.put(tel, a);
        return a;
    }

    private String newToken(Account a) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        sessions.put(t.toString(), a);
        return t.toString();
    }

    // ---------------------------------------------------------------- catalogue

    private JsonElement home() {
        JsonArray modules = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("modules")) {
            String id = s(e.getAsJsonObject(), "id");
            List<JsonObject> ps = module(id);
            if (ps.isEmpty()) continue;
            JsonArray a = new JsonArray();
            for (JsonObject p : ps.subList(0, Math.min(10, ps.size()))) a.add(product(p));
            modules.add(o("id", id, "name", t(e.getAsJsonObject().get("name")), "products", a));
        }
        double count = acc != null && acc.tel != null ? cart(acc).get("total_products").getAsDouble() : 0;
        return o("cart", count, "banners", loc(data.get("banners")), "ads", loc(data.get("ads")), "modules", modules,
                "categories", children("0").get("categories"), "ads_popup", loc(data.get("ads_popup")));
    }

    private List<JsonObject> module(String id) {
        List<JsonObject> ps = new ArrayList<>();
        switch (id) {
            case "recently_viewed":
                if (acc != null) for (String p : acc.recent) ps.add(products.get(p));
                return ps;
            case "frequently_bought":
                Map<String, Integer> n = new HashMap<>();
                if (acc != null) for (Order o : orders.values())
                    if (o.owner == acc) for (Line l : o.lines) n.merge(l.pid, 1, Integer::sum);
                n.keySet().stream().sorted(Comparator.comparing((String p) -> -n.get(p)).thenComparing(p -> p))
                        .forEach(p -> ps.add(products.get(p)));
                return ps;
            case "latest_product":
                ps.addAll(products.values());
                ps.sort(Comparator.comparing((JsonObject p) -> s(p, "date_added")).reversed());
                return ps;
            default: // hot_deals, featured, seasonal
                for (JsonObject p : products.values())
                    if (id.equals("hot_deals") ? special(p) != null : b(p, id)) ps.add(p);
                return ps;
        }
    }

    private JsonElement productCategory() {
        String path = last(q.get("path"));
        Set<String> cats = "0".equals(path) ? null : descendants(category(path));
        List<JsonObject> ps = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (cats != null && !inCategories(p, cats)) continue;
            if ("true".equals(q.get("deal")) && special(p) == null) continue;
            ps.add(p);
        }
        return list(ps, q.get("sort"), q.get("order"), q.get("page"), q.get("limit"));
    }

    private JsonElement getProduct() {
        JsonObject p = productOr404(q.get("product_id"));
        JsonObject o = product(p);
        JsonArray related = new JsonArray();
        for (JsonElement r : p.getAsJsonArray("related")) related.add(product(products.get(r.getAsString())));
        o.add("relatedProducts", related);
        if (acc != null) remember(acc.recent, s(p, "id"), 20);
        return o;
    }

    private JsonElement productSearch() {
        String term = bs("search") == null ? "" : bs("search").trim();
        if (acc != null && acc.tel != null) remember(acc.history, term, 10);
        return list(search(term, bs("category_id")), bs("sort"), bs("order"), bs("page"), bs("limit"));
    }

    private JsonElement searchSuggest() {
        JsonArray a = new JsonArray();
        String term = bs("search") == null ? "" : bs("search").trim();
        if (!term.isEmpty()) for (JsonObject p : search(term, bs("category_id"))) {
            if (a.size() == 10) break;
            a.add(o("name", t(p.get("name")), "product_id", s(p, "id")));
        }
        return o("search_data", a);
    }

    private List<JsonObject> search(String term, String category) {
        String t = term.toLowerCase(Locale.ROOT);
        Set<String> cats = category == null || "0".equals(last(category)) ? null : descendants(category(category));
        List<JsonObject> ps = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (cats != null && !inCategories(p, cats)) continue;
            StringBuilder text = new StringBuilder();
            for (String k : new String[]{"name", "description"})
                for (Map.Entry<String, JsonElement> x : p.getAsJsonObject(k).entrySet())
                    text.append(x.getValue().getAsString().toLowerCase(Locale.ROOT)).append('\n');
            if (text.toString().contains(t)) ps.add(p);
        }
        return ps;
    }

    private static void remember(LinkedList<String> list, String item, int cap) {
        if (item == null || item.isBlank()) return;
        list.removeIf(x -> x.equalsIgnoreCase(item));
        list.addFirst(item);
        while (list.size() > cap) list.removeLast();
    }

    private JsonObject list(List<JsonObject> all, String sort, String order, String page, String limit) {
        List<JsonObject> ps = new ArrayList<>(all);
        if (sort != null) {
            List<String> ids = new ArrayList<>(products.keySet());
            Comparator<JsonObject> c;
            switch (sort) {
                case "pd.name": c = Comparator.comparing(p -> t(p.get("name")).toLowerCase(Locale.ROOT)); break;
                case "p.price": c = Comparator.comparingDouble(this::effective); break;
                case "p.date_added": c = Comparator.comparing(p -> s(p, "date_added")); break;
                default: c = Comparator.comparingInt(p -> ids.indexOf(s(p, "id")));
            }
            ps.sort("DESC".equalsIgnoreCase(order) ? c.reversed() : c);
        }
        int pg = Math.max(1, num(page, 1)), lim = Math.max(1, num(limit, 10));
        JsonArray a = new JsonArray();
        for (int i = (pg - 1) * lim; i < Math.min(ps.size(), pg * lim); i++) a.add(product(ps.get(i)));
        return o("products", a, "current_page", pg, "no_pages", Math.max(1, (ps.size() + lim - 1) / lim),
                "product_total", String.valueOf(ps.size()), "sorts", loc(data.get("sorts")));
    }

    private JsonObject product(JsonObject p) {
        String id = s(p, "id");
        Double sp = special(p);
        double price = d(p, "price");
        JsonArray images = new JsonArray();
        for (JsonElement i : p.getAsJsonArray("images")) images.add(o("thumb", i.getAsString()));
        JsonObject cat = categories.get(p.getAsJsonArray("categories").get(0).getAsString());
        return o("product_id", id, "name", t(p.get("name")), "thumb", img(p), "image", img(p), "price", price,
                "special", sp == null ? 0.0 : sp, "formatted_special", sp == null ? "" : money(sp),
                "discount_rate", sp == null ? 0 : Math.round((price - sp) / price * 100),
                "wishlist_status", acc != null && acc.wish.contains(id), "stock", b(p, "stock"),
                "weight", p.get("weight"), "options", loc(p.get("options")), "images", images,
                "description", t(p.get("description")), "manufacturer", s(p, "manufacturer"),
                "sub_category", o("id", s(cat, "id"), "name", t(cat.get("name"))));
    }

    private JsonObject categoriesResponse(JsonObject cats) {
        return o("error", 0, "guest_status", acc == null || acc.tel == null, "categories", cats.get("categories"));
    }

    private JsonObject children(String parent) {
        JsonArray a = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (!parent.equals(s(c, "parent"))) continue;
            JsonArray subs = children(s(c, "id")).getAsJsonArray("categories");
            a.add(o("name", t(c.get("name")), "path", s(c, "id"), "image", s(c, "image"), "icon", s(c, "image"),
                    "child_status", subs.size() > 0, "sub_category", subs));
        }
        return o("categories", a);
    }

    /** The category id of a path such as "20_27" (the last segment); 404 if unknown. */
    private String category(String path) {
        String id = last(path);
        if (id == null || !categories.containsKey(id)) throw new Fail(404, msg("category_not_found"));
        return id;
    }

    private Set<String> descendants(String id) {
        Set<String> set = new HashSet<>(List.of(id));
        for (JsonObject c : categories.values()) if (id.equals(s(c, "parent"))) set.addAll(descendants(s(c, "id")));
        return set;
    }

    private static boolean inCategories(JsonObject p, Set<String> cats) {
        for (JsonElement c : p.getAsJsonArray("categories")) if (cats.contains(c.getAsString())) return true;
        return false;
    }

    private JsonObject productOr404(String id) {
        JsonObject p = id == null ? null : products.get(id);
        if (p == null) throw new Fail(404, msg("product_not_found"));
        return p;
    }

    private JsonElement wish(String id, boolean add) {
        productOr404(id);
        if (add) acc.wish.add(id); else acc.wish.remove(id);
        return o("wishlist_status", add, "total", String.valueOf(acc.wish.size()));
    }

    // ---------------------------------------------------------------- prices and cart

    private Double special(JsonObject p) {
        return p.get("special").isJsonNull() ? null : d(p, "special");
    }

    private double effective(JsonObject p) {
        Double sp = special(p);
        return sp == null ? d(p, "price") : sp;
    }

    private static JsonObject weight(JsonObject p) {
        return p.get("weight").isJsonNull() ? null : p.getAsJsonObject("weight");
    }

    /** Unit price with the chosen options: +/- surcharges, and a percentage for a weight-in-options select. */
    private double unit(JsonObject p, Map<String, String> opts) {
        double base = effective(p), add = 0;
        JsonObject w = weight(p);
        for (JsonElement e : p.getAsJsonArray("options")) {
            JsonObject op = e.getAsJsonObject();
            String v = opts.get(s(op, "product_option_id"));
            if (v == null || "textarea".equals(s(op, "type"))) continue;
            JsonObject val = find(op.getAsJsonArray("product_option_value"), "product_option_value_id", v);
            if (w != null && b(w, "weightInOptions") && "select".equals(s(op, "type"))) base *= 1 + d(val, "price") / 100;
            else if ("+".equals(s(val, "price_prefix"))) add += d(val, "price");
            else if ("-".equals(s(val, "price_prefix"))) add -= d(val, "price");
        }
        return round(base + add);
    }

    private void checkOptions(JsonObject p, Map<String, String> opts) {
        JsonArray ops = p.getAsJsonArray("options");
        for (Map.Entry<String, String> e : opts.entrySet()) {
            JsonObject op = find(ops, "product_option_id", e.getKey());
            if (op == null || (!"textarea".equals(s(op, "type"))
                    && find(op.getAsJsonArray("product_option_value"), "product_option_value_id", e.getValue()) == null))
                throw new Fail(422, msg("bad_option"));
        }
        JsonObject w = weight(p);
        for (JsonElement e : ops) {
            JsonObject op = e.getAsJsonObject();
            boolean needed = b(op, "required") || (w != null && b(w, "weightInOptions") && "select".equals(s(op, "type")));
            String v = opts.get(s(op, "product_option_id"));
            if (needed && (v == null || v.isBlank())) throw new Fail(422, msg("option_required"));
        }
    }

    private double checkQuantity(JsonObject p, Double q) {
        JsonObject w = weight(p);
        if (q == null) return w == null ? 1 : d(w, "min");
        double steps = w == null ? q : (q - d(w, "min")) / d(w, "step");
        if (q <= 0 || Math.abs(steps - Math.round(steps)) > 1e-6
                || (w != null && (q < d(w, "min") - 1e-9 || q > d(w, "max") + 1e-9)))
            throw new Fail(422, msg("bad_quantity"));
        return q;
    }

    private Line line(String pid, double qty, Map<String, String> opts) {
        Line l = new Line();
        l.key = String.valueOf(++lineSeq);
        l.pid = pid;
        l.qty = qty;
        l.opts = opts;
        return l;
    }

    /** Items counted by the badge: the quantity for count products, 1 per line for kg products. */
    private double count(List<Line> lines) {
        double n = 0;
        for (Line l : lines) {
            JsonObject w = weight(products.get(l.pid));
            n += w == null || b(w, "isQuantity") || b(w, "weightInOptions") ? l.qty : 1;
        }
        return n;
    }

    private JsonObject lineJson(Line l) {
        JsonObject p = products.get(l.pid), o = product(p);
        double u = unit(p, l.opts);
        o.addProperty("key", l.key);
        o.addProperty("quantity", l.qty);
        o.addProperty("price", u);
        o.addProperty("total", round(u * l.qty));
        for (JsonElement e : o.getAsJsonArray("options")) {
            JsonObject op = e.getAsJsonObject();
            String v = l.opts.get(s(op, "product_option_id"));
            if ("textarea".equals(s(op, "type"))) {
                if (v != null) op.addProperty("value", v);
            } else for (JsonElement val : op.getAsJsonArray("product_option_value"))
                val.getAsJsonObject().addProperty("selected", s(val.getAsJsonObject(), "product_option_value_id").equals(v));
        }
        return o;
    }

    private double subtotal(List<Line> lines) {
        double sub = 0;
        for (Line l : lines) sub += round(unit(products.get(l.pid), l.opts) * l.qty);
        return round(sub);
    }

    private JsonObject cart(Account a) {
        JsonArray lines = new JsonArray();
        boolean inStock = true;
        for (Line l : a.cart) {
            lines.add(lineJson(l));
            inStock &= b(products.get(l.pid), "stock");
        }
        double sub = subtotal(a.cart);
        JsonObject c = a.coupon == null ? null : coupons.get(a.coupon);
        if (c != null && (a.cart.isEmpty() || sub < d(c, "min_total"))) {
            a.coupon = null;
            c = null;
        }
        return o("products", lines, "total_products", count(a.cart), "total_price", sub,
                "sub_total_amount", sub, "checkout_eligible", !a.cart.isEmpty() && inStock,
                "error_warning", inStock ? "" : msg("cart_out_of_stock"), "coupon", c == null ? null : couponJson(c, a.couponType));
    }

    private JsonObject couponJson(JsonObject c, String type) {
        return o("name", t(c.get("name")), "code", s(c, "code"), "coupon_applied_on_delivery_type", type,
                "coupon_free_delivery_fees", b(c, "free_delivery"), "coupon_free_service_fees", b(c, "free_service"));
    }

    private JsonElement addToCart() {
        JsonObject p = productOr404(bs("product_id"));
        if (!b(p, "stock")) throw new Fail(422, msg("out_of_stock"));
        Map<String, String> opts = body.has("options") && body.get("options").isJsonObject() ? strings(body.getAsJsonObject("options")) : new LinkedHashMap<>();
        opts.values().removeIf(String::isEmpty);
        checkOptions(p, opts);
        double qty = checkQuantity(p, bd("quantity"));
        JsonObject w = weight(p);
        Line same = null;
        for (Line l : acc.cart) if (l.pid.equals(s(p, "id")) && l.opts.equals(opts)) same = l;
        if (same == null) acc.cart.add(line(s(p, "id"), qty, opts));
        else same.qty = w == null ? same.qty + qty : Math.min(d(w, "max"), same.qty + qty);
        return o("total", count(acc.cart));
    }

    private JsonElement updateCart() {
        if (!body.has("quantity") || !body.get("quantity").isJsonObject()) throw new Fail(400, msg("bad_request"));
        for (Map.Entry<String, String> e : strings(body.getAsJsonObject("quantity")).entrySet()) {
            Line l = null;
            for (Line x : acc.cart) if (x.key.equals(e.getKey())) l = x;
            if (l == null) throw new Fail(404, msg("cart_line_not_found"));
            double qty;
            try {
                qty = Double.parseDouble(e.getValue());
            } catch (NumberFormatException x) {
                throw new Fail(400, msg("bad_quantity"));
            }
            if (qty <= 0) acc.cart.remove(l);
            else l.qty = checkQuantity(products.get(l.pid), qty);
        }
        return o("cart", cart(acc));
    }

    private JsonElement applyCoupon() {
        String code = bs("coupon") == null ? "" : bs("coupon").trim().toUpperCase(Locale.ROOT);
        JsonObject c = coupons.get(code);
        if (c == null) throw new Fail(422, msg("coupon_invalid"));
        if (acc.cart.isEmpty()) throw new Fail(422, msg("cart_empty"));
        if (subtotal(acc.cart) < d(c, "min_total")) throw new Fail(422, msg("coupon_min_total"));
        String type = bs("coupon_delivery_type");
        if (type != null && !allowedFor(c, type)) throw new Fail(422, msg("coupon_delivery"));
        if (d(c, "uses_customer") > 0 && acc.couponUses.getOrDefault(code, 0) >= d(c, "uses_customer"))
            throw new Fail(422, msg("coupon_used"));
        acc.coupon = code;
        acc.couponType = type;
        JsonObject cart = cart(acc);
        return o("coupon", cart.get("coupon"), "cart", cart);
    }

    private static boolean allowedFor(JsonObject c, String methodId) {
        JsonArray types = c.getAsJsonArray("delivery_types");
        return types.size() == 0 || types.contains(new JsonPrimitive(methodId));
    }

    // ---------------------------------------------------------------- addresses and areas

    private JsonObject address(String id, int code) {
        for (JsonObject a : acc.addresses) if (s(a, "address_id").equals(id)) return a;
        throw new Fail(code, msg("address_not_found"));
    }

    private JsonElement addAddress() {
        for (String k : new String[]{"address_name", "street", "building_number", "floor_number", "phone_number"})
            if (bs(k) == null || bs(k).isBlank()) throw new Fail(422, msg("address_incomplete"));
        if (bd("address_type") == null || bd("address_type") < 1 || bd("address_type") > 3
                || bd("country_id") == null || bd("country_id") == 0) throw new Fail(422, msg("address_incomplete"));
        if (bs("latlng") != null && latlng(bs("latlng")) == null) throw new Fail(422, msg("bad_latlng"));
        String id = bs("address_id");
        JsonObject a = id == null ? new JsonObject() : address(id, 404);
        if (id == null) {
            a.addProperty("address_id", id = String.valueOf(++addressSeq));
            acc.addresses.add(a);
        }
        for (String k : new String[]{"address_name", "street", "city", "country", "country_id", "zone_id", "address_type",
                "building_number", "floor_number", "phone_number", "latlng"})
            a.add(k, body.has(k) ? body.get(k) : JsonNull.INSTANCE);
        boolean def = b(body, "default_address");
        if (def) for (JsonObject x : acc.addresses) x.addProperty("default_address", false);
        a.addProperty("default_address", def);
        promoteDefault();
        return o("success", true, "address_id", id);
    }

    private JsonElement deleteAddress() {
        acc.addresses.remove(address(q.get("address_id"), 404));
        promoteDefault();
        return ok();
    }

    private void promoteDefault() {
        for (JsonObject a : acc.addresses) if (b(a, "default_address")) return;
        if (!acc.addresses.isEmpty()) acc.addresses.get(0).addProperty("default_address", true);
    }

    private JsonElement country() {
        JsonObject c = data.getAsJsonObject("country");
        JsonArray zones = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("zones")) {
            JsonObject z = e.getAsJsonObject();
            JsonArray poly = new JsonArray();
            for (JsonElement pt : z.getAsJsonArray("polygon")) {
                double lat = pt.getAsJsonArray().get(0).getAsDouble(), lng = pt.getAsJsonArray().get(1).getAsDouble();
                poly.add(o("lat", lat, "lng", lng, "latitude", lat, "longitude", lng));
            }
            zones.add(o("name", t(z.get("name")), "zone_id", z.get("zone_id"), "polygon", poly,
                    "center", o("lat", z.getAsJsonArray("center").get(0), "lng", z.getAsJsonArray("center").get(1))));
        }
        JsonObject country = o("country_id", c.get("country_id"), "countryId", c.get("country_id"), "id", c.get("country_id"),
                "name", t(c.get("name")), "cities", zones, "zones", zones);
        return o("country_data", List.of(country));
    }

    /** Google-style reverse geocoding to the nearest area of the data file. */
    private JsonElement geocode() {
        double[] p = latlng(q.get("latlng"));
        if (p == null) throw new Fail(400, "Invalid latlng");
        lang = q.getOrDefault("language", "en").startsWith("ar") ? "ar" : "en";
        JsonObject c = data.getAsJsonObject("country"), best = null;
        for (JsonElement e : c.getAsJsonArray("zones")) {
            JsonObject z = e.getAsJsonObject();
            if (best == null || distance(p, center(z)) < distance(p, center(best))) best = z;
        }
        String area = t(best.get("name")), city = t(c.get("city"));
        JsonArray comps = new JsonArray();
        comps.add(o("long_name", area, "short_name", area, "types", List.of("sublocality_level_1", "sublocality", "political")));
        comps.add(o("long_name", city, "short_name", city, "types", List.of("locality", "political")));
        comps.add(o("long_name", t(c.get("name")), "short_name", s(c, "code"), "types", List.of("country", "political")));
        return o("results", List.of(o("address_components", comps, "formatted_address", area + ", " + city + ", " + t(c.get("name")),
                "geometry", o("location", o("lat", p[0], "lng", p[1])), "types", List.of("sublocality", "political"))), "status", "OK");
    }

    private static double[] center(JsonObject zone) {
        JsonArray c = zone.getAsJsonArray("center");
        return new double[]{c.get(0).getAsDouble(), c.get(1).getAsDouble()};
    }

    private static double[] latlng(String s) {
        try {
            String[] parts = s.split(",");
            return parts.length != 2 ? null : new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Haversine distance in km. */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- delivery, slots, checkout

    private List<JsonObject> methods(JsonObject address) {
        double[] at = address.has("latlng") && !address.get("latlng").isJsonNull() ? latlng(s(address, "latlng")) : null;
        if (at == null && address.has("zone_id") && !address.get("zone_id").isJsonNull()) {
            JsonObject z = find(data.getAsJsonObject("country").getAsJsonArray("zones"), "zone_id", s(address, "zone_id"));
            if (z != null) at = center(z);
        }
        JsonObject store = data.getAsJsonObject("store");
        double km = at == null ? 0 : Math.round(distance(new double[]{d(store, "lat"), d(store, "lng")}, at) * 10) / 10.0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("delivery_methods")) {
            JsonObject m = e.getAsJsonObject();
            JsonArray pays = new JsonArray();
            for (JsonElement pm : m.getAsJsonArray("payment_methods")) {
                JsonArray cards = new JsonArray();
                if ("vod".equals(pm.getAsString())) for (JsonElement c : data.getAsJsonArray("card_types")) {
                    JsonObject ct = c.getAsJsonObject();
                    cards.add(o("id", s(ct, "id"), "payment_card_type_id", s(ct, "id"), "name", s(ct, "name"),
                            "icon_url", s(ct, "icon_url"), "iconUrl", s(ct, "icon_url"), "icon", s(ct, "icon_url"), "isSelected", false));
                }
                pays.add(o("id", pm, "code", pm, "name", t(data.getAsJsonObject("payment_methods").get(pm.getAsString())),
                        "cards", cards, "card_types", cards, "isSelected", false));
            }
            String id = s(m, "id"), type = s(m, "type"), name = t(m.get("name")), notes = t(m.get("notes"));
            boolean enabled = km <= d(m, "radius_km");
            list.add(o("delivery_method_id", id, "deliveryMethodId", id, "id", id, "name", name, "notes", notes, "note", notes,
                    "type", type, "method_name", type, "methodName", type, "payment_methods", pays, "paymentMethods", pays,
                    "delivery_fees", d(m, "delivery_fees"), "deliveryFees", d(m, "delivery_fees"),
                    "service_fees", d(m, "service_fees"), "serviceFees", d(m, "service_fees"),
                    "distance_km", km, "distanceKm", km, "is_enabled", enabled, "isEnabled", enabled, "enabled", enabled,
                    "isSelected", false));
        }
        return list;
    }

    /** Open dates and time windows of a delivery method's calendar, past windows left out. */
    private JsonArray slots(String type) {
        JsonObject cal = type == null ? null : data.getAsJsonObject("calendars").getAsJsonObject(type);
        if (cal == null) throw new Fail(404, msg("bad_method"));
        ZonedDateTime now = ZonedDateTime.now(zone);
        JsonArray days = new JsonArray();
        for (int i = (int) d(cal, "from"); i < d(cal, "from") + d(cal, "days"); i++) {
            JsonArray slots = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("slots")) {
                JsonObject sl = e.getAsJsonObject();
                if (i == 0 && d(sl, "start") <= now.getHour()) continue;
                String id = s(sl, "id");
                slots.add(o("soltId", id, "solt_id", id, "slot_id", id, "id", id, "title", s(sl, "title"), "isSelected", false));
            }
            if (slots.size() > 0) days.add(o("date", now.toLocalDate().plusDays(i).toString(), "slots", slots, "isSelected", false));
        }
        return days;
    }

    private JsonElement checkout() {
        if (acc.cart.isEmpty()) throw new Fail(422, msg("cart_empty"));
        JsonObject cart = cart(acc);
        if (!b(cart, "checkout_eligible")) throw new Fail(422, msg("not_eligible"));
        JsonObject address = address(bs("address_id"), 422);
        String mid = bs("delivery_method_id");
        JsonObject m = null;
        for (JsonObject x : methods(address)) if (s(x, "id").equals(mid)) m = x;
        if (m == null || !b(m, "is_enabled")) throw new Fail(422, msg("bad_method"));
        if ("1".equals(mid) || "3".equals(mid)) {
            boolean found = false;
            for (JsonElement day : slots(s(m, "type")))
                if (s(day.getAsJsonObject(), "date").equals(bs("deliverydate")))
                    found = find(day.getAsJsonObject().getAsJsonArray("slots"), "id", bs("time_slots")) != null;
            if (!found) throw new Fail(422, msg("bad_slot"));
        }
        String pm = bs("payment_method") == null && "4".equals(mid) ? "cod" : bs("payment_method");
        JsonObject pay = pm == null ? null : find(m.getAsJsonArray("payment_methods"), "id", pm);
        if (pay == null) throw new Fail(422, msg("bad_payment"));
        JsonObject cardType = null;
        if ("vod".equals(pm)) {
            cardType = find(pay.getAsJsonArray("cards"), "id", bs("payment_card_type_id"));
            if (cardType == null) throw new Fail(422, msg("bad_card_type"));
        }
        JsonObject coupon = acc.coupon == null ? null : coupons.get(acc.coupon);
        if (coupon != null && !allowedFor(coupon, mid)) throw new Fail(422, msg("coupon_delivery"));
        Order o = new Order();
        o.id = String.valueOf(++orderSeq);
        o.owner = acc;
        o.status = 1;
        o.added = LocalDate.now(zone);
        o.payCode = pm;
        o.payStatus = "vep".equals(pm) ? "PENDING" : null;
        o.methodId = mid;
        o.addressId = s(address, "address_id");
        o.slot = bs("time_slots");
        o.date = bs("deliverydate");
        o.comment = bs("comment");
        o.cardType = cardType == null ? null : o("id", s(cardType, "id"), "name", s(cardType, "name"), "icon_url", s(cardType, "icon_url"));
        o.deliveryFees = d(m, "delivery_fees");
        o.serviceFees = d(m, "service_fees");
        if (coupon != null) {
            o.coupon = coupon;
            o.freeDelivery = b(coupon, "free_delivery");
            o.freeService = b(coupon, "free_service");
            acc.couponUses.merge(acc.coupon, 1, Integer::sum);
        }
        for (Line l : acc.cart) o.lines.add(line(l.pid, l.qty, new LinkedHashMap<>(l.opts)));
        orders.put(o.id, o);
        acc.cart.clear();
        acc.coupon = null;
        acc.couponType = null;
        return o("order_id", o.id);
    }

    // ---------------------------------------------------------------- orders

    private Order order(String id) {
        Order o = id == null ? null : orders.get(id);
        if (o == null || o.owner != acc) throw new Fail(404, msg("order_not_found"));
        return o;
    }

    private double orderSubTotal(Order o) {
        return subtotal(o.lines);
    }

    private double orderTotal(Order o) {
        return round(orderSubTotal(o) + (o.freeDelivery ? 0 : o.deliveryFees) + (o.freeService ? 0 : o.serviceFees));
    }

    private String status(int id) {
        JsonElement label = data.getAsJsonObject("order_statuses").get(String.valueOf(id));
        return label == null ? String.valueOf(id) : t(label);
    }

    private JsonElement orderList(boolean unavailableOnly) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.owner == acc && (!unavailableOnly || o.status == 100)) list.add(0, o);
        list.sort(Comparator.comparing((Order o) -> o.added).reversed());
        JsonArray a = new JsonArray();
        for (Order o : list.subList(0, Math.min(list.size(), Math.max(1, num(q.get("limit"), 20)))))
            a.add(o("order_id", o.id, "name", (acc.first + " " + acc.last).trim(), "status_id", o.status, "status", status(o.status),
                    "dateAdded", DMY.format(o.added), "products", count(o.lines), "total", money(orderTotal(o)),
                    "payment_status", o.payStatus, "payment_code", o.payCode));
        return o("orderData", a);
    }

    private JsonElement orderDetail(Order o) {
        JsonArray items = new JsonArray(), replaced = new JsonArray();
        for (Line l : o.lines) {
            if (l.replacedFrom == null) items.add(lineJson(l));
            else replaced.add(o("old_product", lineJson(l.replacedFrom), "replaced_product", lineJson(l)));
        }
        return o("order_id", o.id, "product_total", count(o.lines), "status_id", o.status, "status", status(o.status),
                "date_added", DMY.format(o.added), "total_price", orderTotal(o), "items", items, "products", items,
                "replaced_items", replaced, "payment_status", o.payStatus, "payment_code", o.payCode,
                "deliveryFees", o.deliveryFees, "serviceFees", o.serviceFees, "subTotal", orderSubTotal(o),
                "lastTransaction", o.lastTx, "is_free_delivery_fees", o.freeDelivery, "is_free_service_fees", o.freeService,
                "payment_card_type", o.cardType);
    }

    private JsonElement unavailableItems() {
        Order o = order(bs("orderId"));
        JsonArray items = new JsonArray();
        for (Line l : o.lines) {
            if (l.reason == null) continue;
            JsonObject p = products.get(l.pid);
            JsonArray suggested = new JsonArray(), opts = new JsonArray();
            for (String s : l.suggested) suggested.add(productResponse(products.get(s)));
            for (JsonElement e : lineJson(l).getAsJsonArray("options")) {
                JsonObject op = e.getAsJsonObject();
                String v = "textarea".equals(s(op, "type")) ? s(op, "value") : null;
                for (JsonElement val : op.getAsJsonArray("product_option_value"))
                    if (b(val.getAsJsonObject(), "selected")) v = s(val.getAsJsonObject(), "name");
                if (v != null) opts.add(o("name", s(op, "name"), "value", v));
            }
            items.add(o("order_product_id", l.key, "order_id", o.id, "product_id", l.pid, "quantity", l.qty,
                    "amountToPay", money(unit(p, l.opts) * l.qty), "product_shopping_status", 3,
                    "productShoppingStatus", msg("unavailable"), "reason_for_unavailability", t(l.reason),
                    "product", productResponse(p), "suggested_products", suggested, "options", opts));
        }
        return o("items", items, "total", String.valueOf(items.size()));
    }

    private JsonObject productResponse(JsonObject p) {
        JsonObject w = weight(p);
        boolean piece = w == null || b(w, "isQuantity") || b(w, "weightInOptions");
        JsonObject cat = categories.get(p.getAsJsonArray("categories").get(0).getAsString());
        return o("product_id", s(p, "id"), "name", t(p.get("name")), "category_name", t(cat.get("name")),
                "stock_status", msg(b(p, "stock") ? "in_stock" : "unavailable"), "weight_name", w == null ? "Piece" : s(w, "unit"),
                "weight_unit", w == null ? "Piece" : s(w, "unit"), "is_unit_piece", piece, "model", s(p, "model"),
                "images", p.get("images"), "manufacturer_id", s(p, "manufacturer"), "manufacturer_name", s(p, "manufacturer"),
                "price", d(p, "price"), "discountPrice", special(p), "options", loc(p.get("options")));
    }

    private Line unresolved(Order o) {
        for (Line l : o.lines) if (l.reason != null && l.key.equals(bs("orderProductId"))) return l;
        throw new Fail(404, msg("item_not_found"));
    }

    /** Leaves status 100 once no line waits for a refund or replacement decision. */
    private JsonElement resolved(Order o) {
        boolean open = false;
        for (Line l : o.lines) open |= l.reason != null;
        if (!open && o.status == 100) o.status = 2;
        return ok();
    }

    private JsonElement refundItem() {
        Order o = order(bs("orderId"));
        Line l = unresolved(o);
        o.refunded = round(o.refunded + unit(products.get(l.pid), l.opts) * l.qty);
        o.lines.remove(l);
        return resolved(o);
    }

    private JsonElement replaceItem() {
        Order o = order(bs("orderId"));
        Line old = unresolved(o);
        JsonObject p = productOr404(bs("productId"));
        if (!b(p, "stock")) throw new Fail(422, msg("out_of_stock"));
        Map<String, String> opts = body.has("options") && body.get("options").isJsonObject() ? strings(body.getAsJsonObject("options")) : new LinkedHashMap<>();
        opts.values().removeIf(String::isEmpty);
        checkOptions(p, opts);
        Line l = line(s(p, "id"), checkQuantity(p, bd("quantity")), opts);
        l.key = old.key;
        old.reason = null;
        l.replacedFrom = old;
        o.lines.set(o.lines.indexOf(old), l);
        return resolved(o);
    }

    // ---------------------------------------------------------------- payment

    private JsonElement prepareCheckout() {
        Order o = order(q.get("orderId"));
        if (!"vep".equals(o.payCode)) throw new Fail(422, msg("not_online"));
        if (o.payStatus != null && o.payStatus.startsWith("SUCCESS")) throw new Fail(422, msg("already_paid"));
        String card = q.get("cardId");
        if (card != null && acc.cards.stream().noneMatch(c -> card.equals(s(c, "id")))) throw new Fail(404, msg("card_not_found"));
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder id = new StringBuilder();
        for (byte x : b) id.append(String.format("%02X", x));
        checkouts.put(id.toString(), o);
        return o("checkout_id", id.toString());
    }

    private JsonElement paymentStatus() {
        String path = bs("resourcePath") == null ? "" : bs("resourcePath");
        Matcher m = Pattern.compile("checkouts/([^/?]+)").matcher(path);
        Order o = checkouts.get(m.find() ? m.group(1) : path);
        if (o == null || o.owner != acc) throw new Fail(404, msg("checkout_not_found"));
        if (o.payStatus == null || !o.payStatus.startsWith("SUCCESS")) {
            o.payStatus = "FAILED";
            throw new Fail(422, msg("payment_failed"));
        }
        return o("order_id", o.id, "payment_status", o.payStatus);
    }

    /** A test's own call: records the order as paid, so paymentStatus answers success. */
    void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("unknown order " + orderId);
        String type = s(data, "payment_amount_type");
        o.payStatus = "SUCCESS_DB";
        o.lastTx = o("paymentAmountType", type, "payment_amount_type", type, "PAYMENT_AMOUNT_TYPE", type,
                "amount", "SUB_TOTAL".equals(type) ? orderSubTotal(o) : orderTotal(o));
    }

    // ---------------------------------------------------------------- account

    private JsonObject basicInfo(Account a) {
        return o("firstname", a.first, "lastname", a.last, "email", a.email, "telephone", a.tel, "date_of_birth", a.dob,
                "barcode", a.barcode, "QRCode", base + "qr/" + a.barcode + ".png", "balance", a.balance);
    }

    private JsonElement editCustomer() {
        String email = bs("email") == null ? acc.email : bs("email").trim(), dob = bs("date_of_birth") == null ? acc.dob : bs("date_of_birth").trim();
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, msg("bad_email"));
        for (Account a : customers.values())
            if (a != acc && !email.isEmpty() && email.equalsIgnoreCase(a.email)) throw new Fail(422, msg("email_taken"));
        if (!dob.isEmpty()) {
            LocalDate date;
            try {
                date = LocalDate.parse(dob);
            } catch (RuntimeException e) {
                throw new Fail(422, msg("bad_birth_date"));
            }
            if (date.getYear() < 1900 || date.isAfter(LocalDate.now(zone).minusYears(16))) throw new Fail(422, msg("bad_birth_date"));
        }
        if (bs("firstname") != null) acc.first = bs("firstname").trim();
        if (bs("lastname") != null) acc.last = bs("lastname").trim();
        acc.email = email;
        acc.dob = dob;
        return basicInfo(acc);
    }

    // ---------------------------------------------------------------- JSON helpers

    private JsonObject ok() {
        return o("success", true, "message", msg("ok"));
    }

    private String msg(String key) {
        JsonElement m = data.getAsJsonObject("messages").get(key);
        return m == null ? key : t(m);
    }

    /** Replaces every {"en": .., "ar": ..} object with the text of the request's language. */
    private JsonElement loc(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(loc(x));
            return a;
        }
        if (!e.isJsonObject()) return e.deepCopy();
        JsonObject o = e.getAsJsonObject();
        if (o.size() == 2 && o.has("en") && o.has("ar")) return o.get(lang.equals("ar") ? "ar" : "en");
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) c.add(x.getKey(), loc(x.getValue()));
        return c;
    }

    private String t(JsonElement e) {
        return loc(e).getAsString();
    }

    private String bs(String k) {
        return s(body, k);
    }

    private Double bd(String k) {
        try {
            return bs(k) == null ? null : Double.valueOf(bs(k));
        } catch (NumberFormatException e) {
            throw new Fail(400, msg("bad_request"));
        }
    }

    private static String img(JsonObject p) {
        return p.getAsJsonArray("images").get(0).getAsString();
    }

    private static String last(String path) {
        return path == null ? null : path.substring(path.lastIndexOf('_') + 1);
    }

    private static int num(String s, int def) {
        try {
            return s == null ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v == null ? 0 : Double.parseDouble(v);
    }

    static boolean b(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    static JsonObject find(JsonArray a, String key, String value) {
        if (a != null && value != null)
            for (JsonElement e : a) if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), s(o, e.getKey()) == null ? "" : s(o, e.getKey()));
        return m;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }
}
