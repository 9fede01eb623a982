// Stand-in for the app's own backend (used by tests and the start command): cities and filters,
// hotel search, home recommendations, hotel detail with rooms, collections and footprints.
package backend;

import static backend.BackendServer.*;

import com.google.gson.*;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;

final class HotelApi {
    private final BackendServer srv;
    private final JsonObject seed;
    final Map<String, JsonObject> cities = new LinkedHashMap<>(), hotels = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> leaves = new LinkedHashMap<>();
    private final List<Object> tree;

    HotelApi(BackendServer srv) {
        this.srv = srv;
        seed = srv.seed;
        for (JsonObject c : objs(seed.getAsJsonArray("cities"))) cities.put(s(c, "cityId"), c);
        for (JsonObject h : objs(seed.getAsJsonArray("hotels"))) hotels.put(s(h, "hotelId"), h);
        tree = tree(seed.getAsJsonArray("filters"), 0);
    }

    void register() {
        String s = "api/hotel/search/";
        srv.route("api/hotel/home/item/v1/queryHomeItems", this::recommend);
        srv.route(s + "filter/getRateStar/v1", r -> m("priceRangeVOs", seed.get("priceRanges"), "starRatingVOs", seed.get("starRatings")));
        srv.route(s + "city/getCityInfo/v1", r -> cityInfo());
        srv.route(s + "keywords/select/v1", this::keywords);
        srv.route(s + "filter/getFasterFilters/v1", this::fastFilters);
        srv.route(s + "filter/getDistrictFilters/v1", this::districtFilters);
        srv.route(s + "filter/getFilters/v1", r -> tree);
        srv.route(s + "metadata/v1", r -> m("sort", seed.get("sorts")));
        srv.route(s + "list/v1", this::search);
        srv.route(s + "geocode/regeo/v1", this::regeo);
        srv.route(s + "list/user/behavior/v1", this::footprints);
        srv.route("api/hotel/detail/roominfo", this::detail);
        srv.route("api/hotel/detail/favoriteHotel", this::collect);
        srv.route("api/hotel/user/favorites/batch", r -> r.method.equals("GET") ? collect(r) : removeBehavior(r));
    }

    /** The filter tree with each node's typeId (inherited from its top node); leaves are indexed. */
    private List<Object> tree(JsonArray nodes, int typeId) {
        List<Object> out = new ArrayList<>();
        for (JsonObject n : objs(nodes)) {
            int type = n.has("typeId") ? i(n, "typeId") : typeId;
            Map<String, Object> node = m("typeId", type, "filterId", i(n, "filterId"), "name", s(n, "name"), "multi", 1);
            if (n.has("subFilters")) node.put("subFilters", tree(n.getAsJsonArray("subFilters"), type));
            else leaves.put(i(n, "filterId"), node);
            out.add(node);
        }
        return out;
    }

    JsonObject hotel(String id) {
        JsonObject h = id == null ? null : hotels.get(id);
        if (h == null) throw new ApiError(4004, "酒店不存在");
        return h;
    }

    JsonObject city(JsonObject h) { return cities.get(s(h, "cityId")); }

    private static JsonObject area(JsonObject city, String kind, int id) {
        for (JsonObject a : objs(city.getAsJsonArray(kind))) if (i(a, "filterId") == id) return a;
        return null;
    }

    JsonObject district(JsonObject h) { return area(city(h), "districts", i(h, "district")); }

    JsonObject zone(JsonObject h) { return area(city(h), "zones", i(h, "zone")); }

    BigDecimal minPrice(JsonObject h) {
        BigDecimal min = null;
        for (JsonObject room : objs(h.getAsJsonArray("rooms")))
            for (JsonObject rate : objs(room.getAsJsonArray("rates")))
                if (min == null || rate.get("price").getAsBigDecimal().compareTo(min) < 0) min = rate.get("price").getAsBigDecimal();
        return min == null ? BigDecimal.ZERO : min;
    }

    private static Set<Integer> tags(JsonObject h) {
        Set<Integer> t = new HashSet<>(List.of(i(h, "district"), i(h, "zone")));
        for (JsonElement e : h.getAsJsonArray("filters")) t.add(e.getAsInt());
        return t;
    }

    String image(JsonObject h) {
        for (Map.Entry<String, JsonElement> e : h.getAsJsonObject("images").entrySet())
            if (e.getValue().getAsJsonArray().size() > 0) return e.getValue().getAsJsonArray().get(0).getAsString();
        return null;
    }

    private static double km(double[] ref, JsonObject p) { return BackendServer.km(ref[0], ref[1], d(p, "lat"), d(p, "lng")); }

    private static String distance(double km) { return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km); }

    private static double[] coords(JsonObject o) {
        return o != null && s(o, "latitude") != null && s(o, "longitude") != null ? new double[] {d(o, "latitude"), d(o, "longitude")} : null;
    }

    private JsonObject cityByName(String name) {
        String n = name.replaceAll("市$", "");
        for (JsonObject c : cities.values()) if (!n.isEmpty() && s(c, "cityName").replaceAll("市$", "").equals(n)) return c;
        return null;
    }

    private static JsonObject nearest(List<JsonObject> places, double[] ref) {
        JsonObject best = null;
        for (JsonObject p : places) if (best == null || km(ref, p) < km(ref, best)) best = p;
        return best;
    }

    /** A hotel as the list, map and footprint entities read it. */
    Map<String, Object> listHotel(JsonObject h) {
        JsonObject c = city(h), dist = district(h), zone = zone(h);
        Map<String, Object> info = m("hotelName", s(h, "name"), "starRate", i(h, "star"), "latitude", d(h, "lat"), "longitude", d(h, "lng"),
                "category", i(h, "category"), "categoryDesc", s(h, "categoryDesc"), "address", s(h, "address"), "phone", s(h, "phone"),
                "thumbNailUrl", image(h), "country", "CN", "countryName", "中国", "city", s(c, "cityId"), "cityName", s(c, "cityName"),
                "district", s(dist, "filterId"), "districtName", s(dist, "name"), "businessZone", s(zone, "filterId"),
                "businessZoneName", s(zone, "name"), "review", m("count", i(h, "reviews"), "score", d(h, "score")),
                "brandName", s(h, "brand"), "features", h.get("features"));
        return m("hotelId", s(h, "hotelId"), "lowRate", minPrice(h).doubleValue(), "currencyCode", "CNY", "currencySymbol", "¥",
                "hotel", info, "hotelInvalid", false);
    }

    private Object recommend(Req r) {
        int page = r.pageNo(), size = r.pageSize(10);
        JsonObject c = cityByName(r.text("cityName"));
        JsonObject centre = c != null ? c : cities.values().iterator().next();
        double[] ref = {r.d("latitude") != null ? r.d("latitude") : d(centre, "lat"), r.d("longitude") != null ? r.d("longitude") : d(centre, "lng")};
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : hotels.values()) if (c == null || s(c, "cityId").equals(s(h, "cityId"))) list.add(h);
        list.sort(Comparator.comparingDouble(h -> km(ref, h)));
        List<Object> records = new ArrayList<>();
        for (JsonObject h : page(list, page, size)) {
            double score = d(h, "score");
            records.add(m("outId", s(h, "hotelId"), "hotelName", s(h, "name"), "starRate", i(h, "star"), "category", i(h, "category"),
                    "address", s(h, "address"), "mainImage", image(h), "distance", distance(km(ref, h)),
                    "serviceScore", String.format("%.1f", score), "hotelDesc", s(h, "desc"), "categoryDesc", s(h, "categoryDesc"),
                    "serviceScoreDesc", score >= 4.7 ? "超棒" : score >= 4.5 ? "很好" : score >= 4 ? "不错" : "一般",
                    "minPrice", minPrice(h).doubleValue(), "currency", "¥", "cityId", s(h, "cityId"), "cityName", s(city(h), "cityName"),
                    "latitude", d(h, "lat"), "longitude", d(h, "lng")));
        }
        return m("current", page, "size", size, "total", list.size(), "offset", (page - 1) * size,
                "totalPage", (list.size() + size - 1) / size, "records", records);
    }

    private static Map<String, Object> cityEntity(JsonObject c) {
        return m("cityId", s(c, "cityId"), "cityName", s(c, "cityName"), "cityLongitude", s(c, "lng"), "cityLatitude", s(c, "lat"),
                "poiType", 1, "isDef", b(c, "isDef"));
    }

    private Object cityInfo() {
        List<Object> hot = new ArrayList<>();
        Map<String, List<Object>> groups = new TreeMap<>();
        for (JsonObject c : cities.values()) {
            if (b(c, "hot")) hot.add(cityEntity(c));
            groups.computeIfAbsent(s(c, "letter"), k -> new ArrayList<>()).add(cityEntity(c));
        }
        List<Object> all = new ArrayList<>();
        groups.forEach((letter, list) -> all.add(m("letter", letter, "cityInfos", list)));
        return m("hotCities", hot, "cities", all);
    }

    /** Cities (1), districts (2), business zones (3), landmarks (4) and hotels (5) whose names hold the keyword. */
    private Object keywords(Req r) {
        String kw = r.text("keyword"), cityId = r.text("cityId");
        List<Object> out = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (JsonObject c : cities.values())
                if (s(c, "cityName").contains(kw)) out.add(item(1, "城市", s(c, "cityName"), c, c));
            String[][] kinds = {{"districts", "2", "行政区", "district"}, {"zones", "3", "商圈", "businessZone"}, {"pois", "4", "地标", null}};
            for (JsonObject c : cities.values()) {
                if (!cityId.isEmpty() && !cityId.equals(s(c, "cityId"))) continue;
                for (String[] k : kinds)
                    for (JsonObject a : objs(c.getAsJsonArray(k[0]))) {
                        if (!s(a, "name").contains(kw)) continue;
                        Map<String, Object> it = item(Integer.parseInt(k[1]), k[2], s(a, "name"), c, a);
                        if (k[3] != null) { it.put(k[3], s(a, "filterId")); it.put(k[3] + "Name", s(a, "name")); }
                        out.add(it);
                    }
            }
            for (JsonObject h : hotels.values()) {
                if (!cityId.isEmpty() && !cityId.equals(s(h, "cityId")) || !(s(h, "name") + s(h, "address")).contains(kw)) continue;
                Map<String, Object> it = item(5, "酒店", s(h, "name"), city(h), h);
                it.putAll(m("hotelId", s(h, "hotelId"), "address", s(h, "address"), "brandName", s(h, "brand"),
                        "itemPrice", minPrice(h).doubleValue(), "currencyCode", "CNY", "currencySymbol", "¥", "reviewScore", d(h, "score"),
                        "district", s(district(h), "filterId"), "districtName", s(district(h), "name")));
                out.add(it);
            }
        }
        return m("records", page(out, r.pageNo(), r.pageSize(20)));
    }

    private static Map<String, Object> item(int type, String typeName, String name, JsonObject city, JsonObject at) {
        return m("type", type, "typeName", typeName, "itemName", name, "countryId", "CN", "countryName", "中国",
                "cityId", s(city, "cityId"), "cityName", s(city, "cityName"), "cityLongitude", s(at, "lng"), "cityLatitude", s(at, "lat"));
    }

    /** The quick filters that at least one hotel of the city carries. */
    private Object fastFilters(Req r) {
        String cityId = r.text("cityId");
        Set<Integer> used = new HashSet<>();
        for (JsonObject h : hotels.values()) if (cityId.isEmpty() || cityId.equals(s(h, "cityId"))) used.addAll(tags(h));
        List<Object> out = new ArrayList<>();
        for (JsonElement id : seed.getAsJsonArray("fasterFilters"))
            if (used.contains(id.getAsInt()) && leaves.containsKey(id.getAsInt())) out.add(leaves.get(id.getAsInt()));
        return out;
    }

    private Object districtFilters(Req r) {
        JsonObject c = cities.get(r.text("cityId"));
        if (c == null) throw new ApiError(4004, "城市不存在");
        List<Object> out = new ArrayList<>();
        String[][] kinds = {{"districts", "3", "行政区"}, {"zones", "4", "商圈"}};
        for (String[] k : kinds) {
            int type = Integer.parseInt(k[1]);
            List<Object> subs = new ArrayList<>();
            for (JsonObject a : objs(c.getAsJsonArray(k[0]))) subs.add(m("typeId", type, "filterId", i(a, "filterId"), "name", s(a, "name"), "multi", 1));
            out.add(m("typeId", type, "filterId", type * 100, "name", k[2], "multi", 1, "subFilters", subs));
        }
        return out;
    }

    /**
     * Search: city, keyword or POI (queryText/queryType), map centre (position, within mapRadiusKm),
     * price range, stars, filters (OR within a typeId, AND across), sort and paging; the stay dates
     * are checked as for a booking.
     */
    private Object search(Req r) {
        stay(r);
        String cityId = r.text("cityId"), q = r.text("queryText", "poiName"), qType = r.text("queryType", "poiType");
        Double low = r.d("lowRate", "lowPrice"), high = r.d("highRate", "highPrice");
        Set<Integer> stars = new HashSet<>();
        for (JsonElement e : r.a("stars", "starList")) stars.add(e.getAsInt());
        Map<Integer, Set<Integer>> groups = new HashMap<>();
        for (JsonObject f : objs(r.a("filters", "filterReq"))) groups.computeIfAbsent(i(f, "typeId"), k -> new HashSet<>()).add(i(f, "filterId"));
        double[] ref = coords(r.o("position", "center"));
        double radius = Double.MAX_VALUE;
        String text = null;
        if (ref != null) {
            radius = d(seed, "mapRadiusKm");
            cityId = "";
        } else if (!q.isEmpty()) {
            JsonObject c = qType.isEmpty() || qType.equals("1") ? cityByName(q) : null;
            JsonObject poi = null;
            for (JsonObject cc : cities.values())
                if (cityId.isEmpty() || cityId.equals(s(cc, "cityId")))
                    for (JsonObject p : objs(cc.getAsJsonArray("pois"))) if (s(p, "name").equals(q)) poi = p;
            if (c != null) cityId = s(c, "cityId");
            else if (poi != null && (qType.isEmpty() || qType.equals("4"))) {
                ref = new double[] {d(poi, "lat"), d(poi, "lng")};
                radius = d(seed, "poiRadiusKm");
            } else text = q;
        }
        if (ref == null) ref = coords(r.o("currentPosition", "current"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject h : hotels.values()) {
            if (!cityId.isEmpty() && !cityId.equals(s(h, "cityId")) || ref != null && km(ref, h) > radius) continue;
            if (text != null && !(s(h, "name") + s(h, "address") + s(h, "brand") + s(district(h), "name") + s(zone(h), "name")).contains(text)) continue;
            double price = minPrice(h).doubleValue();
            if (low != null && price < low || high != null && high > 0 && price > high) continue;
            if (!stars.isEmpty() && !stars.contains(i(h, "star"))) continue;
            Set<Integer> tags = tags(h);
            if (groups.values().stream().allMatch(g -> g.stream().anyMatch(tags::contains))) hits.add(h);
        }
        double[] fref = ref;
        Comparator<JsonObject> byScore = Comparator.comparingDouble((JsonObject h) -> d(h, "score")).reversed();
        hits.sort(switch (r.text("sort", "sortKey")) {
            case "RateAsc" -> Comparator.comparing(this::minPrice);
            case "RateDesc" -> Comparator.comparing(this::minPrice).reversed();
            case "StarDesc" -> Comparator.comparingInt((JsonObject h) -> i(h, "star")).reversed();
            case "ScoreDesc" -> byScore;
            case "DistanceAsc" -> Comparator.comparingDouble(h -> fref == null ? 0 : km(fref, h));
            default -> byScore.thenComparing(this::minPrice);
        });
        List<Object> list = new ArrayList<>();
        for (JsonObject h : page(hits, r.pageNo(), r.pageSize(10))) list.add(listHotel(h));
        return m("hotels", list, "count", hits.size());
    }

    private Object regeo(Req r) {
        Double lat = r.d("latitude"), lng = r.d("longitude");
        if (lat == null || lng == null) throw new ApiError(4001, "缺少经纬度");
        double[] ref = {lat, lng};
        JsonObject c = nearest(new ArrayList<>(cities.values()), ref);
        JsonObject dist = nearest(objs(c.getAsJsonArray("districts")), ref), poi = nearest(objs(c.getAsJsonArray("pois")), ref);
        String province = s(c, "province").equals(s(c, "cityName")) ? "" : s(c, "province");
        return m("timestamp", String.valueOf(System.currentTimeMillis()), "latitude", lat, "longitude", lng,
                "coordinateType", r.text("coordinateType").isEmpty() ? "GCJ-02" : r.text("coordinateType"),
                "countryName", "中国", "provinceName", s(c, "province"), "cityId", s(c, "cityId"), "cityName", s(c, "cityName"),
                "districtName", s(dist, "name"), "address", province + s(c, "cityName") + s(dist, "name") + (poi == null ? "" : s(poi, "name") + "附近"));
    }

    /** Arrival and departure from the request (today and tomorrow when absent), checked. */
    static LocalDate[] stay(Req r) {
        String in = r.text("arrivalDate", "checkedInDate", "checkInDate", "inDate");
        String out = r.text("departureDate", "checkedOutDate", "checkOutDate", "outDate");
        LocalDate a = in.isEmpty() ? LocalDate.now() : date(in), b = out.isEmpty() ? a.plusDays(1) : date(out);
        if (!b.isAfter(a)) throw new ApiError(4001, "离店日期须晚于入住日期");
        if (a.isBefore(LocalDate.now().minusDays(1))) throw new ApiError(4001, "入住日期不能早于今天");
        if (ChronoUnit.DAYS.between(a, b) > 30) throw new ApiError(4001, "最多预订30晚");
        return new LocalDate[] {a, b};
    }

    String breakfast(JsonObject rate) {
        int n = i(rate, "breakfast");
        return n == 0 ? "无早" : n == 1 ? "单早" : n == 2 ? "双早" : n + "份早餐";
    }

    String cancelRule(JsonObject rate) { return s(seed, b(rate, "freeCancel") ? "freeCancelDesc" : "noCancelDesc"); }

    /** The detail: static info, rate filters, rooms, and the rates split by the chosen filters. */
    private Object detail(Req r) {
        JsonObject h = hotel(r.s("hotelId"));
        LocalDate[] st = stay(r);
        User u = srv.optionalUser(r);
        if (u != null) { u.browsed.remove(s(h, "hotelId")); u.browsed.put(s(h, "hotelId"), System.currentTimeMillis()); }
        Set<Integer> chosen = new HashSet<>();
        for (JsonElement e : r.a("filter")) chosen.add(Integer.parseInt(e.getAsString()));
        JsonObject rf = seed.getAsJsonObject("roomFilters");
        List<Object> subs = new ArrayList<>();
        Map<Integer, String> fields = new HashMap<>();
        for (JsonObject f : objs(rf.getAsJsonArray("subFilters"))) {
            fields.put(i(f, "filterId"), s(f, "field"));
            subs.add(m("typeId", i(rf, "typeId"), "filterId", i(f, "filterId"), "subFilterId", i(f, "filterId"), "name", s(f, "name"),
                    "hit", chosen.contains(i(f, "filterId")), "isChoose", chosen.contains(i(f, "filterId"))));
        }
        List<Object> base = new ArrayList<>(), match = new ArrayList<>(), unmatch = new ArrayList<>();
        for (JsonObject room : objs(h.getAsJsonArray("rooms"))) {
            String[] facts = {s(room, "area"), s(room, "bed"), s(room, "window"), s(room, "floor")};
            base.add(m("roomId", s(room, "roomId"), "roomImageUrl", s(room, "image"), "description", String.join(" | ", facts), "tags", facts));
            List<Object> yes = new ArrayList<>(), no = new ArrayList<>();
            for (JsonObject rate : objs(room.getAsJsonArray("rates"))) {
                boolean ok = chosen.stream().allMatch(id -> !fields.containsKey(id) || b(rate, fields.get(id)));
                (ok ? yes : no).add(rateEntity(h, room, rate, st[0], st[1]));
            }
            if (!yes.isEmpty()) match.add(m("roomId", s(room, "roomId"), "roomInfoName", s(room, "name"), "rpList", yes));
            if (!no.isEmpty()) unmatch.add(m("roomId", s(room, "roomId"), "roomInfoName", s(room, "name"), "rpList", no));
        }
        return m("favorite", u != null && u.favorites.containsKey(s(h, "hotelId")), "roomKey", hex(12),
                "hotelStaticInfo", staticInfo(h, st, coords(r.o("coordinateInfo"))),
                "filterList", List.of(m("typeId", i(rf, "typeId"), "filterId", i(rf, "filterId"), "name", s(rf, "name"), "subFilters", subs)),
                "baseMRoomList", base, "roomInfoList", match, "unMatchRoomInfoList", unmatch);
    }

    private Object staticInfo(JsonObject h, LocalDate[] st, double[] from) {
        List<Object> images = new ArrayList<>(), facilities = new ArrayList<>(), policies = new ArrayList<>();
        h.getAsJsonObject("images").entrySet().forEach(e -> images.add(m("category", e.getKey(), "imageList", e.getValue())));
        for (JsonElement id : h.getAsJsonArray("filters"))
            if (leaves.containsKey(id.getAsInt()) && (int) leaves.get(id.getAsInt()).get("typeId") == i(seed, "facilityTypeId"))
                facilities.add(m("iconUrl", s(seed, "iconBase") + id.getAsInt() + ".png", "title", leaves.get(id.getAsInt()).get("name")));
        policies.add(m("policyTitle", "入离时间", "description", s(h, "checkIn") + "后入住，" + s(h, "checkOut") + "前退房"));
        for (JsonObject p : objs(seed.getAsJsonArray("policies"))) policies.add(p);
        JsonObject zone = zone(h);
        String web = s(seed, "webBase");
        return m("hotelId", s(h, "hotelId"), "hotelName", s(h, "name"), "cityId", s(h, "cityId"), "cityName", s(city(h), "cityName"),
                "hotelAddress", s(h, "address"), "distance", from == null ? null : "距您" + distance(km(from, h)),
                "lat", d(h, "lat"), "lon", d(h, "lng"), "businessZone", s(zone, "filterId"), "businessZoneName", s(zone, "name"),
                "inDate", st[0].toString(), "outDate", st[1].toString(), "telNo", s(h, "phone"),
                "hotFacilityUrl", web + "hotel/facilities?hotelId=" + s(h, "hotelId"), "readBeforeBookingUrl", web + "agreements/bookNoteInfo",
                "decorateDate", s(h, "decorated"), "decorateDateDesc", s(h, "decorated") + "年装修",
                "departureTime", s(h, "checkOut") + "前", "earliestArrivalTime", s(h, "checkIn") + "后", "hotelImages", images,
                "facilities", m("jumpUrl", web + "hotel/facilities?hotelId=" + s(h, "hotelId"), "title", "酒店设施", "list", facilities),
                "hotelTag", h.get("features"), "policy", m("jumpUrl", web + "agreements/bookNoteInfo", "title", "酒店政策", "policys", policies),
                "priceDescription", m("title", "价格说明", "description", s(seed, "priceDescription")));
    }

    private Object rateEntity(JsonObject h, JsonObject room, JsonObject rate, LocalDate in, LocalDate out) {
        BigDecimal price = rate.get("price").getAsBigDecimal();
        String brk = breakfast(rate);
        return m("averageRate", price.doubleValue(), "totalRate", price.multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(in, out))).doubleValue(),
                "breakDesc", brk, "currencyCode", "CNY", "currencySymbol", "¥", "currentAlloment", srv.orders.available(h, rate, in, out),
                "identification", 0, "freeCancelRuleShowDesc", cancelRule(rate), "goodsUniqId", s(h, "hotelCode") + "-" + s(rate, "ratePlanId"),
                "hasBreakfast", i(rate, "breakfast") > 0, "hotelCode", s(h, "hotelCode"), "instantConfirmation", b(rate, "instant"),
                "invoiceMode", "Hotel", "isPriceLimittedProduct", false, "littleMajiaId", "", "maxCheckinRooms", s(seed, "maxRoomsPerOrder"),
                "payType", s(rate, "payType"), "priceLimitedType", 0, "ratePlanId", s(rate, "ratePlanId"), "roomTypeId", s(room, "roomId"),
                "saleRoomTags", List.of(brk, b(rate, "freeCancel") ? "免费取消" : "不可取消"), "tags", rate.get("tags"),
                "saleRoomDescription", s(rate, "name"), "packageInfo", rate.get("package"));
    }

    private Object collect(Req r) {
        User u = srv.auth(r);
        String id = s(hotel(r.s("hotelId")), "hotelId");
        u.favorites.remove(id);
        u.favorites.put(id, System.currentTimeMillis());
        return m("result", true);
    }

    /** behaviorType 1 uncollects, 2 forgets browsed hotels, 3 hides stayed hotels; no itemIds means all. */
    private Object removeBehavior(Req r) {
        User u = srv.auth(r);
        int type = r.i(1, "behaviorType");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : r.a("itemIds")) if (!e.isJsonNull()) ids.add(e.getAsString());
        if (type < 1 || type > 3) throw new ApiError(4001, "不支持的行为类型");
        if (ids.isEmpty()) ids.addAll(footprintIds(u, type));
        for (String id : ids) {
            if (type == 1) u.favorites.remove(id);
            else if (type == 2) u.browsed.remove(id);
            else u.hiddenStayed.add(id);
        }
        return null;
    }

    private List<String> footprintIds(User u, int type) {
        List<String> ids;
        if (type == 3) {
            ids = srv.orders.stayedHotelIds(u);
            ids.removeAll(u.hiddenStayed);
        } else {
            ids = new ArrayList<>((type == 1 ? u.favorites : u.browsed).keySet());
            Collections.reverse(ids);
        }
        return ids;
    }

    private Object footprints(Req r) {
        User u = srv.auth(r);
        int type = r.i(1, "behaviorType");
        if (type < 1 || type > 3) throw new ApiError(4001, "不支持的行为类型");
        List<Object> list = new ArrayList<>();
        for (String id : page(footprintIds(u, type), r.pageNo(), r.pageSize(10))) {
            if (!hotels.containsKey(id)) continue;
            Map<String, Object> e = listHotel(hotels.get(id));
            e.put("collectType", u.favorites.containsKey(id) ? 1 : 0);
            list.add(e);
        }
        return m("hotels", list);
    }
}
