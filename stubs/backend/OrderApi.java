// Stand-in for the app's own backend (used by tests and the start command): booking price check,
// hotel orders (create, list, detail, cancel, delete), custom-trip orders, invoices and payment.
// Payment never completes here: no call marks an order paid.
package backend;

import static backend.BackendServer.*;

import com.google.gson.*;
import java.math.BigDecimal;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

final class OrderApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final Set<Integer> CANCELLABLE = Set.of(0, 1, 2, 6);   // statuses the detail page offers to cancel
    private static final int CANCELLED = 5;                              // 5..7 are closed; only those can be deleted

    static final class Order {
        String orderNo, tcOrderId, contactName, contactPhone, earliest, latest, cancelReason;
        User user;
        JsonObject hotel, room, rate;
        LocalDate in, out;
        int rooms, status, invoiceApply = 1;
        BigDecimal unit, total;
        long created;
        boolean deleted;
    }

    private final BackendServer srv;
    private final JsonObject seed;
    private final List<Order> all = new ArrayList<>();

    OrderApi(BackendServer srv) { this.srv = srv; seed = srv.seed; }

    void register() {
        String o = "api/hotel/order/";
        srv.route(o + "booking", this::booking);
        srv.route(o + "createOrder", this::create);
        srv.route(o + "orderList", this::list);
        srv.route(o + "searchCondition", r -> {
            JsonElement c = seed.getAsJsonObject("orderConditions").get(r.text("conditionType"));
            if (c == null) throw new ApiError(4001, "不支持的筛选类型");
            return c;
        });
        srv.route(o + "getOrderDetail", r -> detail(order(srv.auth(r), r.text("orderNo"))));
        srv.route(o + "deleteOrder", this::delete);
        srv.route(o + "getCancelDetail", this::cancelDetail);
        srv.route(o + "cancelOrder", this::cancel);
        srv.route(o + "getUserCustomizedTripOrderList", this::tours);
        srv.route(o + "deleteCustomizedTripOrder", r -> {
            User u = srv.auth(r);
            JsonObject t = tour(u, r.text("orderNo"));
            if (i(t, "orderStatus") < CANCELLED) throw new ApiError(4009, "订单未结束，不能删除");
            return u.tours.remove(t);
        });
        srv.route(o + "getInvoiceInfo", this::invoiceInfo);
        srv.route(o + "getInvoicePreViewInfoV1", this::invoicePreview);
        srv.route(o + "saveInvoiceInfoV1", this::applyInvoice);
        srv.route(o + "getInvoiceDetailInfoV1", this::invoiceState);
        srv.route("api/hotel/payment/lianLianQuery/v1/queryPaymentTypeList", r -> seed.get("payTypes"));
        srv.route("api/hotel/payment/lianLianPay/v1/invocationPayment", this::pay);
    }

    /** Rooms of this rate still free on every night of the stay. */
    int available(JsonObject hotel, JsonObject rate, LocalDate in, LocalDate out) {
        int min = Integer.MAX_VALUE;
        for (LocalDate day = in; day.isBefore(out); day = day.plusDays(1)) {
            int used = 0;
            for (Order o : all) if (o.status < CANCELLED && o.rate == rate && !day.isBefore(o.in) && day.isBefore(o.out)) used += o.rooms;
            min = Math.min(min, i(rate, "stock") - used);
        }
        return Math.max(0, min);
    }

    List<String> stayedHotelIds(User u) {
        Set<String> ids = new LinkedHashSet<>();
        for (Order o : mine(u)) if (o.status < CANCELLED) ids.add(s(o.hotel, "hotelId"));
        return new ArrayList<>(ids);
    }

    void dropUser(User u) { all.removeIf(o -> o.user == u); }

    /** A new user's past hotel orders from the seed ("hotelOrders" by mobile): finished stays, which no call here reaches. */
    void seedOrders(User u) {
        for (JsonObject e : objs(seed.getAsJsonArray("hotelOrders"))) {
            if (!u.mobile.equals(s(e, "mobile"))) continue;
            Order o = new Order();
            o.hotel = srv.hotels.hotel(s(e, "hotelId"));
            rate(o, s(e, "ratePlanId"));
            o.in = date(s(e, "checkInDate"));
            o.out = date(s(e, "checkOutDate"));
            o.rooms = i(e, "numberOfRooms");
            price(o);
            o.status = i(e, "orderStatus");
            o.orderNo = s(e, "orderNo");
            o.tcOrderId = "TC" + o.orderNo.substring(2);
            o.contactName = s(e, "contactName");
            o.contactPhone = s(e, "contactPhone");
            o.created = o.in.minusDays(7).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            o.user = u;
            all.add(o);
        }
    }

    private List<Order> mine(User u) {
        List<Order> list = new ArrayList<>();
        for (int k = all.size() - 1; k >= 0; k--) if (all.get(k).user == u && !all.get(k).deleted) list.add(all.get(k));
        return list;
    }

    private Order order(User u, String orderNo) {
        for (Order o : mine(u)) if (o.orderNo.equals(orderNo)) return o;
        throw new ApiError(4004, "订单不存在");
    }

    private Order findOrder(User u, String orderNo) {
        for (Order o : mine(u)) if (o.orderNo.equals(orderNo)) return o;
        return null;
    }

    private JsonObject tour(User u, String orderNo) {
        for (JsonObject t : u.tours) if (orderNo.equals(s(t, "orderNo"))) return t;
        throw new ApiError(4004, "订单不存在");
    }

    private long payLeft(Order o) {
        return o.status != 0 ? 0 : Math.max(0, o.created + i(seed, "payMinutes") * 60_000L - System.currentTimeMillis());
    }

    private String statusName(int status) { return s(seed.getAsJsonObject("orderStatusNames"), String.valueOf(status)); }

    private static BigDecimal amount(String text) {
        try { return new BigDecimal(text.trim()); } catch (NumberFormatException e) { throw new ApiError(4001, "金额格式不正确: " + text); }
    }

    /** The hotel, room and rate a booking request names, with its stay and room count. */
    private Order pick(Req r, int goneCode) {
        JsonObject hb = r.o("hotelBaseInfo"), rb = r.o("roomBaseInfo");
        String hotelId = r.text("hotelId"), plan = r.text("ratePlanId");
        if (hotelId.isEmpty() && hb != null) hotelId = String.valueOf(s(hb, "hotelId"));
        if (plan.isEmpty() && rb != null) plan = String.valueOf(s(rb, "ratePlanId"));
        Order p = new Order();
        p.hotel = srv.hotels.hotel(hotelId);
        rate(p, plan);
        if (p.rate == null) throw new ApiError(goneCode, "该房型已下架，请重新选择");
        LocalDate[] st = HotelApi.stay(r);
        p.in = st[0];
        p.out = st[1];
        p.rooms = r.i(1, "numberOfRooms", "count");
        if (p.rooms < 1 || p.rooms > i(seed, "maxRoomsPerOrder")) throw new ApiError(4001, "每单可预订1-" + s(seed, "maxRoomsPerOrder") + "间");
        price(p);
        return p;
    }

    /** Sets the room and rate of the order's hotel that offer rate plan {@code plan}. */
    private static void rate(Order o, String plan) {
        for (JsonObject room : objs(o.hotel.getAsJsonArray("rooms")))
            for (JsonObject rate : objs(room.getAsJsonArray("rates")))
                if (plan.equals(s(rate, "ratePlanId"))) { o.room = room; o.rate = rate; }
    }

    /** The rate's price a room a night, and the total for the order's rooms and nights. */
    private static void price(Order o) {
        o.unit = o.rate.get("price").getAsBigDecimal();
        o.total = o.unit.multiply(BigDecimal.valueOf((long) o.rooms * ChronoUnit.DAYS.between(o.in, o.out)));
    }

    private List<Object> nightly(Order o) {
        List<Object> list = new ArrayList<>();
        for (LocalDate day = o.in; day.isBefore(o.out); day = day.plusDays(1))
            list.add(m("checkInDate", day.toString(), "mealDesc", srv.hotels.breakfast(o.rate), "price", money(o.unit), "numberOfRooms", o.rooms));
        return list;
    }

    private Object booking(Req r) {
        srv.auth(r);
        Order p = pick(r, 4006);
        int free = available(p.hotel, p.rate, p.in, p.out);
        if (free < p.rooms) throw new ApiError(4006, free == 0 ? "该房型已售完，请选择其他房型" : "该房型仅剩" + free + "间");
        return m("totalPrice", money(p.total), "totalRoomNum", Math.min(free, i(seed, "maxRoomsPerOrder")),
                "prepayResult", m("cancelDescription", srv.hotels.cancelRule(p.rate)), "bookingDetailInfos", nightly(p));
    }

    private Object create(Req r) {
        User u = srv.auth(r);
        Order o = pick(r, 4015);
        o.contactName = r.text("contactName");
        o.contactPhone = r.text("contactPhone");
        if (o.contactName.isEmpty()) throw new ApiError(4001, "请填写联系人");
        if (!o.contactPhone.matches("1\\d{10}")) throw new ApiError(4001, "请填写正确的联系电话");
        long guests = objs(r.a("customers")).stream().filter(g -> s(g, "name") != null && !s(g, "name").isBlank()).count();
        // Rates here carry identification 0: the app then sends one guest (the booking person) for the whole order.
        if (guests < 1) throw new ApiError(4001, "请填写入住人");
        if (available(o.hotel, o.rate, o.in, o.out) < o.rooms) throw new ApiError(4015, "房间已售完，请重新选择");
        String sent = r.text("totalPrice", "totalAmount");
        if (!sent.isEmpty() && amount(sent).compareTo(o.total) != 0) throw new ApiError(4015, "房价已变动，请重新确认价格");
        for (Order x : mine(u))
            if (x.status == 0 && x.rate == o.rate && x.in.equals(o.in) && x.out.equals(o.out) && payLeft(x) > 0)
                throw new ApiError(4011, "您已有相同的待支付订单，请先处理");
        o.user = u;
        o.created = System.currentTimeMillis();
        o.orderNo = "HT" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault()).format(Instant.now())
                + String.format("%04d", RANDOM.nextInt(10_000));
        o.tcOrderId = "TC" + String.format("%012d", Math.abs(RANDOM.nextLong() % 1_000_000_000_000L));
        o.earliest = r.text("earliestArrivalTime");
        o.latest = r.text("latestArrivalTime");
        all.add(o);
        return m("orderNo", o.orderNo, "tcOrderId", o.tcOrderId, "totalAmount", o.total.doubleValue(), "lastPayTime", payLeft(o));
    }

    private Object list(Req r) {
        User u = srv.auth(r);
        Integer status = r.iOrNull("status", "orderType");
        Set<Integer> valid = new HashSet<>();
        for (String v : r.text("validStatus").split(",")) if (!v.isBlank()) valid.add(Integer.parseInt(v.trim()));
        String days = r.text("bookingDate"), product = r.text("productType"), kw = r.text("keyword");
        List<Order> hits = new ArrayList<>();
        for (Order o : mine(u)) {
            if (status != null && status >= 0 && o.status != status || !valid.isEmpty() && !valid.contains(o.status)) continue;
            if (!days.isEmpty() && o.created < System.currentTimeMillis() - Long.parseLong(days) * 86_400_000L) continue;
            if (!product.isEmpty() && !product.equals("hotel")) continue;
            String text = o.orderNo + s(o.hotel, "name") + s(o.room, "name") + o.contactName + statusName(o.status) + s(srv.hotels.city(o.hotel), "cityName");
            if (text.contains(kw)) hits.add(o);
        }
        List<Object> rows = new ArrayList<>();
        for (Order o : page(hits, r.pageNo(), r.pageSize(10))) {
            long nights = ChronoUnit.DAYS.between(o.in, o.out);
            JsonObject dist = srv.hotels.district(o.hotel);
            rows.add(m("id", o.orderNo, "orderNo", o.orderNo, "orderStatus", o.status, "showOrderStatus", statusName(o.status),
                    "orderAmount", money(o.total), "orderCreateTime", TIME.format(Instant.ofEpochMilli(o.created)),
                    "hotelId", s(o.hotel, "hotelId"), "roomTypeId", s(o.room, "roomId"), "hotelName", s(o.hotel, "name"),
                    "arriveDate", o.in.toString(), "departDate", o.out.toString(), "roomTypeName", s(o.room, "name"), "roomCount", o.rooms,
                    "roomDesc", s(o.room, "name") + " " + o.rooms + "间" + nights + "晚", "bedDesc", s(o.room, "bed"), "nightCount", nights,
                    "areaId", s(dist, "filterId"), "areaName", s(dist, "name"), "hotelAddress", s(o.hotel, "address"),
                    "lastPayTime", payLeft(o), "orderBusiness", 0));
        }
        return rows;
    }

    private Object detail(Order o) {
        JsonObject h = o.hotel, pkg = o(o.rate, "package");
        Map<String, Object> pack = pkg == null ? null : m("packageName", s(pkg, "packageName"), "foodPrefix", "餐饮", "enjoyPrefix", "权益");
        for (String k : pkg == null ? new String[0] : new String[] {"food", "enjoy"})
            pack.put(k + "Details", List.of(m("packageName", s(pkg, k + "Name"), "imageUrl", s(pkg, "imageUrl"),
                    "packageDetails", List.of(m("title", s(pkg, k + "Name"), "description", s(pkg, k + "Description"))))));
        return m("hotelId", s(h, "hotelId"), "hotelName", s(h, "name"), "hotelAddress", s(h, "address"), "hotelPhone", s(h, "phone"),
                "hotelLongitude", s(h, "lng"), "hotelLatitude", s(h, "lat"), "hotelPictureUrl", srv.hotels.image(h),
                "roomTypeId", s(o.room, "roomId"), "roomTypeName", s(o.room, "name"), "roomSizeDesc", s(o.room, "area"),
                "bedDesc", s(o.room, "bed"), "windowDesc", s(o.room, "window"), "breakfastDesc", srv.hotels.breakfast(o.rate),
                "checkInDesc", s(h, "checkIn") + "后入住", "checkOutDesc", s(h, "checkOut") + "前退房", "supplierOrderNo", o.tcOrderId,
                "orderNo", o.orderNo, "checkInDate", o.in.toString(), "checkOutDate", o.out.toString(), "roomCount", o.rooms,
                "nightCount", ChronoUnit.DAYS.between(o.in, o.out), "totalAmount", money(o.total), "actualAmount", "0",
                "showOrderStatus", statusName(o.status), "orderStatus", o.status, "paymentType", 1, "paymentStatus", 0,
                "contactName", o.contactName, "contactPhone", o.contactPhone, "earliestArrivalTime", o.earliest, "latestArrivalTime", o.latest,
                "currencyCode", "CNY", "cancelPolicy", srv.hotels.cancelRule(o.rate), "createTime", TIME.format(Instant.ofEpochMilli(o.created)),
                "detailInfos", nightly(o), "saleRoomDesc", s(o.rate, "name"), "needInvoice", 0, "invoiceApplyStatus", o.invoiceApply,
                "lastPayTime", payLeft(o), "payStatusGoodDesc", o.status == 0 ? "请在" + s(seed, "payMinutes") + "分钟内完成支付" : statusName(o.status),
                "paymentTag", "在线付", "packageInfo", pack, "userHitBehavior", o.user.favorites.containsKey(s(h, "hotelId")));
    }

    private Object delete(Req r) {
        Order o = order(srv.auth(r), r.text("orderNo"));
        if (o.status < CANCELLED) throw new ApiError(4009, "订单未结束，不能删除");
        o.deleted = true;
        return null;
    }

    private static boolean canCancel(Order o) { return CANCELLABLE.contains(o.status) && !LocalDate.now().isAfter(o.in); }

    private Object cancelDetail(Req r) {
        Order o = order(srv.auth(r), r.text("orderNo"));
        boolean can = canCancel(o), free = b(o.rate, "freeCancel");
        BigDecimal paid = o.status == 0 ? BigDecimal.ZERO : o.total, penalty = free ? BigDecimal.ZERO : paid;
        String title = !can ? "该订单不可取消" : o.status == 0 ? "订单未支付，可直接取消" : free ? "该订单可免费取消" : "取消将扣除全部房费";
        return m("canCancelled", can, "canCancelTitle", title, "cancelPolicy", srv.hotels.cancelRule(o.rate),
                "totalAmountTitle", "订单金额", "totalAmount", money(o.total),
                "totalAmountDesc", o.status == 0 ? "订单未支付，取消后无需退款" : "已支付" + money(paid) + "元",
                "preRefundAmount", money(paid.subtract(penalty)), "preRefundAmountDesc", "退款将在1-7个工作日内原路退回",
                "penaltyToCustomerAmount", money(penalty), "cancelReasonConfigs", seed.get("cancelReasons"));
    }

    private Object cancel(Req r) {
        Order o = order(srv.auth(r), r.text("orderNo"));
        String code = r.text("cancelCode");
        JsonObject reason = objs(seed.getAsJsonArray("cancelReasons")).stream()
                .filter(x -> code.equals(s(x, "reasonCode"))).findFirst().orElseThrow(() -> new ApiError(4001, "请选择取消原因"));
        if (!canCancel(o)) throw new ApiError(4008, "该订单当前不可取消");
        o.status = CANCELLED;
        o.cancelReason = r.text("cancelReason").isEmpty() ? s(reason, "cancelReason") : r.text("cancelReason");
        return true;
    }

    private Object tours(Req r) {
        User u = srv.auth(r);
        Integer status = r.iOrNull("status", "orderStatus");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject t : u.tours) if (status == null || status < 0 || tourTab(i(t, "orderStatus")) == status) hits.add(t);
        List<Object> rows = new ArrayList<>();
        for (JsonObject t : page(hits, r.pageNo(), r.pageSize(10))) {
            JsonObject row = t.deepCopy();
            row.remove("mobile");
            rows.add(row);
        }
        return rows;
    }

    /** The tab a tour order falls under, as the app asks: 0 to pay, 1 trip (paid, not finished), 2 completed (7); cancelled (5) none. */
    private static int tourTab(int orderStatus) {
        return orderStatus == 0 ? 0 : orderStatus == 7 ? 2 : orderStatus == 5 ? -2 : 1;
    }

    /** The amount an order can be invoiced for (hotel order or custom trip), checked. */
    private BigDecimal invoiceable(User u, String orderNo) {
        Order o = findOrder(u, orderNo);
        if (o != null && o.status >= CANCELLED) throw new ApiError(4010, "已取消的订单不能开票");
        return o != null ? o.total : tour(u, orderNo).get("price").getAsBigDecimal();
    }

    private String phoneFor(User u, String orderNo) {
        Order o = findOrder(u, orderNo);
        return o != null ? s(o.hotel, "phone") : s(seed, "servicePhone");
    }

    private Object invoiceInfo(Req r) {
        User u = srv.auth(r);
        String no = r.text("orderNo");
        BigDecimal amount = invoiceable(u, no);
        JsonObject inv = seed.getAsJsonObject("invoice");
        return m("invoiceAmount", money(amount), "invoiceAmountDesc", "可开票金额" + money(amount) + "元", "userShowDesc", s(inv, "userShowDesc"),
                "hotelPhone", phoneFor(u, no), "pictureTitle", s(inv, "pictureTitle"), "contactUrl", s(inv, "contactUrl"));
    }

    private Object invoicePreview(Req r) {
        User u = srv.auth(r);
        String no = r.text("orderNo");
        BigDecimal amount = invoiceable(u, no);
        return m("orderAmount", money(amount), "invoiceAmountDesc", "最多可开" + money(amount) + "元", "hotelPhone", phoneFor(u, no),
                "footerDesc", s(seed.getAsJsonObject("invoice"), "footerDesc"));
    }

    private Object applyInvoice(Req r) {
        User u = srv.auth(r);
        String no = r.text("orderNo");
        BigDecimal max = invoiceable(u, no);
        if (u.invoices.containsKey(no)) throw new ApiError(4012, "该订单已申请过发票");
        String title = r.text("title"), email = r.text("email"), sent = r.text("amount");
        if (title.isEmpty()) throw new ApiError(4001, "请填写发票抬头");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(4001, "请填写正确的邮箱");
        BigDecimal amount = sent.isEmpty() ? max : amount(sent);
        if (amount.signum() <= 0 || amount.compareTo(max) > 0) throw new ApiError(4001, "开票金额须大于0且不超过" + money(max) + "元");
        u.invoices.put(no, m("invoiceType", r.text("invoiceType").isEmpty() ? "0" : r.text("invoiceType"), "customerType", r.s("customerType"),
                "title", title, "itin", r.s("itin"), "phone", r.s("phone"), "amount", amount.doubleValue(), "email", email,
                "invoiceApplyDate", TIME.format(Instant.now()), "appCustomerServiceQR", s(seed.getAsJsonObject("invoice"), "customerServiceQR"),
                "invoiceStatus", "开票中", "invoiceStep", 1, "invoiceDetailDesc", "发票开具中，开具后将发送至" + email));
        Order o = findOrder(u, no);
        if (o != null) o.invoiceApply = 2;
        else tour(u, no).addProperty("invoicingStatus", 1);
        return m("flag", true);
    }

    private Object invoiceState(Req r) {
        User u = srv.auth(r);
        String no = r.text("orderNo");
        invoiceable(u, no);
        Map<String, Object> inv = u.invoices.get(no);
        return inv != null ? inv : m("invoiceStep", 4, "invoiceStatus", "未申请发票", "invoiceDetailDesc", "该订单尚未申请发票",
                "appCustomerServiceQR", s(seed.getAsJsonObject("invoice"), "customerServiceQR"));
    }

    private Object pay(Req r) {
        User u = srv.auth(r);
        String no = r.text("orderNo"), type = r.text("payType");
        if (objs(seed.getAsJsonArray("payTypes")).stream().noneMatch(p -> type.equals(s(p, "payType"))))
            throw new ApiError(4001, "不支持的支付方式");
        Order o = findOrder(u, no);
        BigDecimal due;
        if (o != null) {
            if (o.status != 0) throw new ApiError(4013, "订单当前状态不可支付");
            if (payLeft(o) <= 0) throw new ApiError(4014, "订单已超过支付时限");
            due = o.total;
        } else {
            JsonObject t = tour(u, no);
            if (i(t, "orderStatus") != 0) throw new ApiError(4013, "订单当前状态不可支付");
            due = t.get("price").getAsBigDecimal();
        }
        String sent = r.text("orderPayMoney");
        if (!sent.isEmpty() && amount(sent).compareTo(due) != 0) throw new ApiError(4001, "支付金额与订单金额不一致");
        JsonObject pc = seed.getAsJsonObject("payConfig");
        String record = "PR" + System.currentTimeMillis() + String.format("%04d", RANDOM.nextInt(10_000));
        return m("payload", GSON.toJson(m("appid", s(pc, "appid"), "gh_appid", s(pc, "gh_appid"))), "token", hex(16),
                "gatewayUrl", s(pc, "gatewayUrl") + "?recordNo=" + record + "&payType=" + type, "orderNo", no, "recordNo", record,
                "paidMoney", "0", "payStatus", 0);
    }
}
