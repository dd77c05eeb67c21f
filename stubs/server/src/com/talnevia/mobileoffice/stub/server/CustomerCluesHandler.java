package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * ApiService.CustomerCluesApi: clues, reservations, brands and work orders.
 *
 * The statistics tab's figures (/app/meet/numericalStatement) count the caller's dealer's
 * "warrantyContracts" rows {id, dealerId, number, clientName, phone, brandName, productName,
 * plateNumber, vinNumber, signDate and endDate "yyyy-MM-dd", reviewStatus}.
 * Service appointments (web/reservation/*, web/client/getAttrList, web/product/brandList and
 * vehicleList), all limited to the caller's dealer: "appointments" rows {id, dealerId, clientId,
 * reservationDate "yyyy-MM-dd", reservationTime "HH:mm-HH:mm", reservationFrom (an
 * "appointmentSources" id), reservationType (1 repair, 2 care), reservationStatus (1 to confirm,
 * 2 confirmed, 3 cancelled), plateNumber, brandId, vehicleId, creatorId}; a seed row may give
 * dayOffset (days from today) instead of reservationDate. "clients" rows are ClientHandler's
 * customers: a quick-added one is created and owned by the caller, its type (attrId) one of the
 * dealer's "clientAttrs" rows of kind "type"; "appointmentSources", "brands" rows {id, name};
 * "vehicles" rows {id, brandId, name}. The week and month counts and the log leave cancelled
 * appointments out; answers give reservationDate as "yyyy-MM-dd 00:00:00". A car (plate) has at
 * most one standing appointment per date and time slot.
 *
 * Work orders: getWorkOrderList pages the caller's dealer's "workOrders" rows (see ClientHandler)
 * of one type and status, newest first, keeping those whose customer name, phone, VIN or plate
 * holds searchStr (blank: all). reviewWorkOrder sets an order in progress (status 1) to complete
 * (2) or void (3).
 * Claims: "claims" rows {id, dealerId, vinNumber, vehicleModelName, callTime "yyyy-MM-dd HH:mm:ss"
 * (when the claim was reported), agreeDate, repairPartAmount, workAmount, repairAmount,
 * settlementStatus (1 unsettled, 2 settled), paymentAmount, paymentDate, fault, result}. claimList
 * pages the dealer's claims, newest report first, reported between callBeginTime and callEndTime
 * ("yyyy-MM-dd", either may be left out) and of settlementStatus (0: any), with the count and the
 * repair and payment totals of all that match.
 *
 * Clues: "clues" rows {id, dealerId, customerName, phone, otherPhone, wechatNumber, sourceId (a
 * "clueSources" row {id, dealerId, name}), creatorId, ownerId, clueStatus (0 open, 2 invalid, 3
 * made a customer), contactStatus (0 to contact, 1 no answer: contact again later),
 * nextContactDate "yyyy-MM-dd" (may be empty), createTime and lastContactTime "yyyy-MM-dd
 * HH:mm:ss"}. A user sees the open clues of the dealer they created or own; a clue is a to-do
 * when its next contact date is today or past.
 *
 * The product catalogue (web/product/list): the caller's dealer's "products" rows {id, dealerId,
 * name, brandName, vehicleName, standards, color, guidancePrice, price, imgPath, status (1 on
 * sale, 0 withdrawn)}, filtered by status and searched by name, brandName and vehicleName (see
 * ClientHandler, which keeps the customers' intended products and orders of them).
 */
final class CustomerCluesHandler implements ApiHandler {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String SLOT = "\\d{2}:\\d{2}-\\d{2}:\\d{2}";
    private static final String PHONE = "1\\d{10}";

    private final Store store;

    CustomerCluesHandler(Store store) {
        this.store = store;
        for (JsonObject row : store.table("appointments")) {
            if (row.has("dayOffset")) {
                row.addProperty("reservationDate", LocalDate.now().plusDays(row.get("dayOffset").getAsLong()).toString());
                row.remove("dayOffset");
            }
        }
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/meet/numericalStatement", this::numericalStatement);
        routes.post("web/reservation/getReservationCount", this::reservationCount);
        routes.post("web/reservation/getReservationList", this::reservationList);
        routes.post("web/reservation/getReservationDetail", this::reservationDetail);
        routes.post("web/reservation/getClient", this::clients);
        routes.post("web/reservation/addClient", this::addClient);
        routes.post("web/reservation/addReservation", this::addReservation);
        routes.post("web/reservation/updateReservation", this::updateReservation);
        routes.post("web/reservation/getReservationFrom", request -> Reply.ok(rows("appointmentSources")));
        routes.post("web/reservation/getReservationLog", this::reservationLog);
        routes.post("web/product/brandList", request -> Reply.ok(rows("brands")));
        routes.post("web/product/vehicleList", this::vehicles);
        routes.post("app/workOrder/getWorkOrderList", this::workOrderList);
        routes.post("app/workOrder/reviewWorkOrder", this::reviewWorkOrder);
        routes.post("web/claim/claimList", this::claimList);
        routes.post("app/clue/clues", this::clues);
        routes.post("app/clue/clueType", this::clueSources);
        routes.post("app/clue/detailClue", this::clueDetail);
        routes.post("app/clue/updClue", this::updateClue);
        routes.post("app/clue/addClue", this::addClue);
        routes.post("web/product/list", this::productList);
    }

    /** The warranty contracts of the caller's dealer: all of them, signed this month, in force today. */
    private Reply numericalStatement(ApiRequest request) {
        List<JsonObject> contracts = store.findAll("warrantyContracts", "dealerId", request.session().dealerId());
        String today = LocalDate.now().toString();
        int signedThisMonth = 0;
        int inForce = 0;
        for (JsonObject contract : contracts) {
            String signDate = Store.str(contract, "signDate");
            String endDate = Store.str(contract, "endDate");
            if (signDate != null && signDate.startsWith(today.substring(0, 7))) {
                signedThisMonth++;
            }
            if (signDate != null && endDate != null && signDate.compareTo(today) <= 0 && endDate.compareTo(today) >= 0) {
                inForce++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", contracts.size());
        data.addProperty("monthCount", signedThisMonth);
        data.addProperty("validCount", inForce);
        return Reply.ok(data);
    }

    /** Appointments still standing this week (Monday to Sunday) and this month. */
    private Reply reservationCount(ApiRequest request) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        JsonObject data = new JsonObject();
        data.addProperty("weekCount", standing(request, monday, monday.plusDays(6)).size());
        data.addProperty("monthCount", standing(request, today.withDayOfMonth(1),
                today.with(TemporalAdjusters.lastDayOfMonth())).size());
        return Reply.ok(data);
    }

    /**
     * Filters: clientName (part of the name), startTime and endTime (dates, either may be blank),
     * reservationStatusList and reservationFromList (comma-separated ids, blank for all),
     * reservationType (0 for all); newest first, pageNumber from 1.
     */
    private Reply reservationList(ApiRequest request) {
        LocalDate start = day(request.field("startTime", null));
        LocalDate end = day(request.field("endTime", null));
        List<String> statuses = ids(request.field("reservationStatusList", ""));
        List<String> froms = ids(request.field("reservationFromList", ""));
        int type = request.intField("reservationType") == null ? 0 : request.intField("reservationType");
        String name = request.field("clientName", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : dealerRows(request, "appointments")) {
            LocalDate date = day(Store.str(row, "reservationDate"));
            if ((start == null || !date.isBefore(start)) && (end == null || !date.isAfter(end))
                    && (statuses.isEmpty() || statuses.contains(Store.str(row, "reservationStatus")))
                    && (froms.isEmpty() || froms.contains(Store.str(row, "reservationFrom")))
                    && (type == 0 || type == row.get("reservationType").getAsInt())
                    && clientName(row).contains(name)) {
                found.add(row);
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> Store.str(row, "reservationDate"))
                .thenComparing(row -> Store.str(row, "reservationTime")).reversed());
        int size = request.intField("pageSize") == null ? 10 : Math.max(1, request.intField("pageSize"));
        int page = request.intField("pageNumber") == null ? 1 : Math.max(1, request.intField("pageNumber"));
        JsonArray pageData = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            pageData.add(appointment(found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("pageData", pageData);
        data.addProperty("total", found.size());
        return Reply.ok(data);
    }

    private Reply reservationDetail(ApiRequest request) {
        JsonObject row = dealerRow(request, "appointments", request.field("id"));
        return row == null ? Reply.fail("No such appointment") : Reply.ok(appointment(row));
    }

    /** The dealer's clients, newest first; every comma-separated word of searchStr must be in the name or phone. */
    private Reply clients(ApiRequest request) {
        String name = request.field("clientName", "");
        String phone = request.field("phone", "");
        List<String> words = ids(request.field("searchStr", ""));
        JsonArray data = new JsonArray();
        List<JsonObject> clients = dealerRows(request, "clients");
        for (int i = clients.size() - 1; i >= 0; i--) {
            JsonObject client = clients.get(i);
            String text = Store.str(client, "name") + " " + Store.str(client, "phone");
            if (Store.str(client, "name").contains(name) && Store.str(client, "phone").contains(phone)
                    && words.stream().allMatch(text::contains)) {
                data.add(client(client));
            }
        }
        return Reply.ok(data);
    }

    /** Adds a client; answers with the dealer's clients of that name, the new one last. */
    private Reply addClient(ApiRequest request) {
        String name = request.field("clientName", "").trim();
        String phone = request.field("phone", "").trim();
        if (name.isEmpty()) {
            return Reply.fail("Enter the client's name");
        }
        if (!phone.matches(PHONE)) {
            return Reply.fail("Invalid phone number");
        }
        for (JsonObject client : dealerRows(request, "clients")) {
            if (phone.equals(Store.str(client, "phone"))) {
                return Reply.fail("A client with this phone number already exists");
            }
        }
        JsonObject type = dealerRow(request, "clientAttrs", request.field("clientAttrId"));
        if (type == null || !"type".equals(Store.str(type, "kind"))) {
            return Reply.fail("Choose a client type");
        }
        JsonObject client = new JsonObject();
        client.addProperty("dealerId", Integer.parseInt(request.session().dealerId()));
        client.addProperty("name", name);
        client.addProperty("phone", phone);
        client.addProperty("gender", "1".equals(request.field("gender")) ? 1 : 0);
        client.addProperty("attrId", type.get("id").getAsInt());
        client.addProperty("wxId", request.field("wxId", ""));
        client.addProperty("otherPhone", request.field("otherPhone", ""));
        client.addProperty("creatorId", Integer.parseInt(request.session().userId()));
        client.addProperty("ownerId", Integer.parseInt(request.session().userId()));
        client.addProperty("createTime", LocalDateTime.now().format(TIME));
        client.addProperty("remark", "");
        client.addProperty("diyJson", "[]");
        store.insert("clients", client);
        JsonArray data = new JsonArray();
        for (JsonObject same : dealerRows(request, "clients")) {
            if (name.equals(Store.str(same, "name"))) {
                data.add(client(same));
            }
        }
        return Reply.ok(data, "Client added");
    }

    private Reply addReservation(ApiRequest request) {
        JsonObject row = new JsonObject();
        row.addProperty("dealerId", request.session().dealerId());
        if (dealerRow(request, "clients", request.field("clientId")) == null) {
            return Reply.fail("Choose a client");
        }
        row.addProperty("clientId", request.intField("clientId"));
        String error = apply(row, request, 1);
        if (error != null) {
            return Reply.fail(error);
        }
        row.addProperty("creatorId", request.session().userId());
        store.insert("appointments", row);
        return Reply.ok(null, "Appointment added");
    }

    /** Sets the status (2 confirms, 3 cancels) and the other fields; a cancelled one stays so. */
    private Reply updateReservation(ApiRequest request) {
        JsonObject row = dealerRow(request, "appointments", request.field("id"));
        if (row == null) {
            return Reply.fail("No such appointment");
        }
        if ("3".equals(Store.str(row, "reservationStatus"))) {
            return Reply.fail("The appointment has been cancelled");
        }
        Integer status = request.intField("reservationStatus");
        if (status == null || status < 1 || status > 3) {
            return Reply.fail("Unknown status");
        }
        if (status == 3) {
            row.addProperty("reservationStatus", 3);
            return Reply.ok(null, "Appointment cancelled");
        }
        JsonObject changed = row.deepCopy();
        String error = apply(changed, request, status);
        if (error != null) {
            return Reply.fail(error);
        }
        changed.entrySet().forEach(field -> row.add(field.getKey(), field.getValue()));
        return Reply.ok(null, status == 2 ? "Appointment confirmed" : "Appointment saved");
    }

    /** Checks and copies the fields that adding and confirming send; an error message or null. */
    private String apply(JsonObject row, ApiRequest request, int status) {
        LocalDate date = day(request.field("reservationDate", null));
        String slot = request.field("reservationTime", "").trim();
        if (date == null || !slot.matches(SLOT)) {
            return "Choose a date and a time slot";
        }
        if (!date.atTime(LocalTime.parse(slot.substring(0, 5))).isAfter(LocalDateTime.now())) {
            return "The time slot has passed";
        }
        if (store.find("appointmentSources", "id", request.field("reservationFrom")) == null) {
            return "Choose the appointment source";
        }
        Integer type = request.intField("reservationType");
        if (type == null || (type != 1 && type != 2)) {
            return "Choose the appointment type";
        }
        JsonObject vehicle = store.find("vehicles", "id", request.field("vehicleId"));
        if (vehicle == null || !Store.str(vehicle, "brandId").equals(request.field("brandId"))) {
            return "Choose the brand and model";
        }
        String plate = request.field("plateNumber", "").trim();
        if (plate.length() < 2) {
            return "Enter the plate number";
        }
        for (JsonObject other : standing(request, date, date)) {
            if (!Objects.equals(Store.str(other, "id"), Store.str(row, "id"))
                    && plate.equals(Store.str(other, "plateNumber")) && slot.equals(Store.str(other, "reservationTime"))) {
                return "This car already has an appointment in that time slot";
            }
        }
        row.addProperty("reservationDate", date.toString());
        row.addProperty("reservationTime", slot);
        row.addProperty("reservationFrom", request.intField("reservationFrom"));
        row.addProperty("reservationType", type);
        row.addProperty("reservationStatus", status);
        row.addProperty("plateNumber", plate);
        row.addProperty("brandId", request.intField("brandId"));
        row.addProperty("vehicleId", request.intField("vehicleId"));
        return null;
    }

    /** Standing appointments from startTime to endTime: the total, by type and by source. */
    private Reply reservationLog(ApiRequest request) {
        LocalDate start = day(request.field("startTime", null));
        LocalDate end = day(request.field("endTime", null));
        if (start == null || end == null) {
            return Reply.fail("Choose the dates");
        }
        if (end.isBefore(start)) {
            return Reply.fail("The end date is before the start date");
        }
        List<JsonObject> found = standing(request, start, end);
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.addProperty("wxCount", found.stream().filter(row -> "1".equals(Store.str(row, "reservationType"))).count());
        data.addProperty("byCount", found.stream().filter(row -> "2".equals(Store.str(row, "reservationType"))).count());
        JsonArray fromData = new JsonArray();
        for (JsonObject source : store.table("appointmentSources")) {
            JsonObject from = new JsonObject();
            from.addProperty("name", Store.str(source, "name"));
            from.addProperty("count", found.stream()
                    .filter(row -> Store.str(source, "id").equals(Store.str(row, "reservationFrom"))).count());
            fromData.add(from);
        }
        data.add("fromData", fromData);
        return Reply.ok(data);
    }

    private Reply vehicles(ApiRequest request) {
        JsonObject brand = store.find("brands", "id", request.field("brandId"));
        if (brand == null) {
            return Reply.fail("No such brand");
        }
        JsonArray data = new JsonArray();
        for (JsonObject vehicle : store.findAll("vehicles", "brandId", Store.str(brand, "id"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", vehicle.get("id").getAsInt());
            item.addProperty("name", Store.str(vehicle, "name"));
            item.addProperty("carBrandId", brand.get("id").getAsInt());
            item.addProperty("carBrandName", Store.str(brand, "name"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** The dealer's appointments from start to end that are not cancelled. */
    private List<JsonObject> standing(ApiRequest request, LocalDate start, LocalDate end) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : dealerRows(request, "appointments")) {
            LocalDate date = day(Store.str(row, "reservationDate"));
            if (!"3".equals(Store.str(row, "reservationStatus")) && !date.isBefore(start) && !date.isAfter(end)) {
                found.add(row);
            }
        }
        return found;
    }

    /** AppointmentManageResponseBean.DataBean.PageDataBean and AppointmentManageDetailBean.DataBean. */
    private JsonObject appointment(JsonObject row) {
        JsonObject client = store.find("clients", "id", Store.str(row, "clientId"));
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "reservationFrom", "reservationType", "reservationStatus", "brandId", "vehicleId"}) {
            item.addProperty(field, row.get(field).getAsInt());
        }
        item.addProperty("reservationDate", Store.str(row, "reservationDate") + " 00:00:00");
        item.addProperty("reservationTime", Store.str(row, "reservationTime"));
        item.addProperty("plateNumber", Store.str(row, "plateNumber"));
        item.addProperty("clientName", client == null ? "" : Store.str(client, "name"));
        item.addProperty("clientPhone", client == null ? "" : Store.str(client, "phone"));
        item.addProperty("brandName", store.nameOf("brands", Store.str(row, "brandId")));
        item.addProperty("vehicleName", store.nameOf("vehicles", Store.str(row, "vehicleId")));
        return item;
    }

    /** ChooseClientResponseBean.DataBean and AddClientResponseBean.DataBean. */
    private static JsonObject client(JsonObject row) {
        JsonObject item = new JsonObject();
        item.addProperty("id", row.get("id").getAsInt());
        item.addProperty("clientName", Store.str(row, "name"));
        item.addProperty("phone", Store.str(row, "phone"));
        return item;
    }

    private String clientName(JsonObject appointment) {
        return store.nameOf("clients", Store.str(appointment, "clientId"));
    }

    private List<JsonObject> dealerRows(ApiRequest request, String table) {
        return store.findAll(table, "dealerId", request.session().dealerId());
    }

    private JsonObject dealerRow(ApiRequest request, String table, String id) {
        JsonObject row = store.find(table, "id", id);
        return row != null && request.session().dealerId().equals(Store.str(row, "dealerId")) ? row : null;
    }

    private JsonArray rows(String table) {
        JsonArray data = new JsonArray();
        store.table(table).forEach(data::add);
        return data;
    }

    /** A date as "yyyy-MM-dd" or unpadded "yyyy-M-d", maybe with a time after it; null when blank or unreadable. */
    private static LocalDate day(String text) {
        if (text == null || text.isBlank()) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim().split(" ")[0], DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>(Arrays.asList(list.split(",")));
        ids.replaceAll(String::trim);
        ids.removeIf(String::isEmpty);
        return ids;
    }

    private Reply workOrderList(ApiRequest request) {
        String type = request.field("type", "");
        String status = request.field("status", "");
        String search = request.field("searchStr", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.findAll("workOrders", "dealerId", request.session().dealerId())) {
            String words = String.join(" ", Store.str(order, "clientName"), Store.str(order, "clientPhone"),
                    Store.str(order, "vinNo"), String.valueOf(Store.str(order, "plateNo"))).toLowerCase(Locale.ROOT);
            if (type.equals(Store.str(order, "type")) && status.equals(Store.str(order, "status")) && words.contains(search)) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "createDate")).reversed());
        JsonArray rows = new JsonArray();
        pageRows(found, request.intField("pageNo"), request.intField("pageSize")).forEach(rows::add);
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("pageData", rows);
        return Reply.ok(data);
    }

    private Reply reviewWorkOrder(ApiRequest request) {
        JsonObject order = store.find("workOrders", "id", request.field("id"));
        Integer status = request.intField("status");
        if (order == null || !request.session().dealerId().equals(Store.str(order, "dealerId"))) {
            return Reply.fail("No such work order");
        }
        if (status == null || status < 2 || status > 3) {
            return Reply.fail("Unknown work-order status");
        }
        if (order.get("status").getAsInt() != 1) {
            return Reply.fail("This work order is no longer in progress");
        }
        order.addProperty("status", status);
        return Reply.ok(null, status == 2 ? "Work order completed" : "Work order voided");
    }

    private Reply claimList(ApiRequest request) {
        String begin = request.field("callBeginTime", "");
        String end = request.field("callEndTime", "");
        Integer settlement = request.intField("settlementStatus");
        List<JsonObject> found = new ArrayList<>();
        double repairTotal = 0;
        double paidTotal = 0;
        for (JsonObject claim : store.findAll("claims", "dealerId", request.session().dealerId())) {
            String day = Store.str(claim, "callTime").substring(0, 10);
            if ((begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)
                    && (settlement == null || settlement == 0 || settlement == claim.get("settlementStatus").getAsInt())) {
                found.add(claim);
                repairTotal += Double.parseDouble(Store.str(claim, "repairAmount"));
                paidTotal += Double.parseDouble(Store.str(claim, "paymentAmount"));
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "callTime")).reversed());
        JsonArray claims = new JsonArray();
        for (JsonObject claim : pageRows(found, request.intField("page"), request.intField("size"))) {
            JsonObject item = claim.deepCopy();
            item.remove("dealerId");
            item.addProperty("objCreatedate", Store.str(claim, "callTime"));
            item.addProperty("settlement", claim.get("settlementStatus").getAsInt() == 2 ? "Settled" : "Unsettled");
            claims.add(item);
        }
        DecimalFormat money = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        JsonObject totals = new JsonObject();
        totals.addProperty("repaireAmountCount", money.format(repairTotal));
        totals.addProperty("payAmountCount", money.format(paidTotal));
        JsonObject data = new JsonObject();
        data.addProperty("countNum", found.size());
        data.add("claimMoney", totals);
        data.add("claims", claims);
        return Reply.ok(data);
    }

    /** The rows of one page (pages from 1; 10 rows unless told). */
    private static List<JsonObject> pageRows(List<JsonObject> rows, Integer page, Integer size) {
        int number = page == null ? 1 : Math.max(1, page);
        int length = size == null ? 10 : Math.max(1, size);
        return rows.subList(Math.min(rows.size(), (number - 1) * length), Math.min(rows.size(), number * length));
    }

    private static final String PHONE_RULE = "^1[3-9]\\d{9}$";
    private static final String[] CONTACT_STATES = {"To contact", "No answer"};

    /**
     * The caller's open clues, a page at a time: type 1 those they created, 2 those assigned to
     * them; requestType 2 only the to-dos; contractStatus and clueSourceId (comma-separated)
     * filter, clientName matches name or phone; orderByTarget 1 sorts by creation, 2 by the last
     * contact, sortByTarget asc or desc. countNum is the number of matching clues.
     */
    private Reply clues(ApiRequest request) {
        Store.Session session = request.session();
        String type = request.field("type", "0");
        boolean toDos = "2".equals(request.field("requestType"));
        List<String> states = ClientHandler.ids(request.field("contractStatus"));
        List<String> sources = ClientHandler.ids(request.field("clueSourceId"));
        String keyword = request.field("clientName", "").trim();
        String today = LocalDate.now().toString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject clue : store.findAll("clues", "dealerId", session.dealerId())) {
            boolean created = session.userId().equals(Store.str(clue, "creatorId"));
            if (!isOpen(clue) || !ClientHandler.mine(clue, session.userId())
                    || (type.equals("1") && !created) || (type.equals("2") && created)
                    || (toDos && !isDue(clue, today))
                    || (!states.isEmpty() && !states.contains(Store.str(clue, "contactStatus")))
                    || (!sources.isEmpty() && !sources.contains(Store.str(clue, "sourceId")))
                    || (!keyword.isEmpty() && !Store.str(clue, "customerName").contains(keyword)
                        && !Store.str(clue, "phone").contains(keyword))) {
                continue;
            }
            rows.add(clue);
        }
        String sortField = "2".equals(request.field("orderByTarget")) ? "lastContactTime" : "createTime";
        Comparator<JsonObject> order = Comparator.comparing(row -> ClientHandler.text(row, sortField));
        rows.sort("desc".equals(request.field("sortByTarget")) ? order.reversed() : order);

        JsonArray page = new JsonArray();
        for (JsonObject clue : ClientHandler.page(rows, request.intField("page"), request.intField("size"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(clue, "id"));
            item.addProperty("customerName", Store.str(clue, "customerName"));
            item.addProperty("phone", Store.str(clue, "phone"));
            item.addProperty("clueSourceType", store.nameOf("clueSources", Store.str(clue, "sourceId")));
            item.addProperty("contractType", contactState(clue));
            item.addProperty("nextContractTime", ClientHandler.text(clue, "nextContactDate"));
            page.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("clues", page);
        data.addProperty("countNum", rows.size());
        return Reply.ok(data);
    }

    /** The dealer's clue sources. */
    private Reply clueSources(ApiRequest request) {
        JsonArray data = new JsonArray();
        for (JsonObject source : store.findAll("clueSources", "dealerId", request.session().dealerId())) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(source, "id"));
            item.addProperty("name", Store.str(source, "name"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    private Reply clueDetail(ApiRequest request) {
        JsonObject clue = myClue(request.session(), request.field("clueId"));
        if (clue == null) {
            return Reply.fail("No such clue");
        }
        JsonObject data = new JsonObject();
        data.addProperty("customerName", Store.str(clue, "customerName"));
        data.addProperty("phone", Store.str(clue, "phone"));
        data.addProperty("otherPhone", ClientHandler.text(clue, "otherPhone"));
        data.addProperty("wechatNumber", ClientHandler.text(clue, "wechatNumber"));
        data.addProperty("clueSourceType", store.nameOf("clueSources", Store.str(clue, "sourceId")));
        data.addProperty("contractType", contactState(clue));
        data.addProperty("createDate", Store.str(clue, "createTime").substring(0, 10));
        data.addProperty("nextContractTime", ClientHandler.text(clue, "nextContactDate"));
        return Reply.ok(data);
    }

    /**
     * Works an open clue: clueStatus 2 marks it invalid, 3 made a customer; contractStatus 1 with
     * nextContractTime (yyyy-MM-dd, not past) means no answer, contact again then.
     */
    private Reply updateClue(ApiRequest request) {
        JsonObject clue = myClue(request.session(), request.field("id"));
        if (clue == null) {
            return Reply.fail("No such clue");
        }
        if (!isOpen(clue)) {
            return Reply.fail("This clue is already closed");
        }
        String status = request.field("clueStatus", "");
        String message;
        if (status.equals("2") || status.equals("3")) {
            clue.addProperty("clueStatus", Integer.parseInt(status));
            message = status.equals("2") ? "The clue is marked invalid" : "The clue became a customer";
        } else if ("1".equals(request.field("contractStatus"))) {
            String date = request.field("nextContractTime", "");
            try {
                if (LocalDate.parse(date).isBefore(LocalDate.now())) {
                    return Reply.fail("The next contact date has passed");
                }
            } catch (DateTimeParseException e) {
                return Reply.fail("Give the next contact date as yyyy-MM-dd");
            }
            clue.addProperty("contactStatus", 1);
            clue.addProperty("nextContactDate", date);
            message = "The clue will be contacted again on " + date;
        } else {
            return Reply.fail("Nothing to change");
        }
        clue.addProperty("lastContactTime", LocalDateTime.now().format(TIME));
        return Reply.ok(null, message);
    }

    /** A new open clue of the caller, who creates and owns it. */
    private Reply addClue(ApiRequest request) {
        Store.Session session = request.session();
        String name = request.field("customerName", "").trim();
        String phone = request.field("phone", "").trim();
        String otherPhone = request.field("otherPhone", "").trim();
        String date = request.field("nextContractTime", "").trim();
        if (name.isEmpty() || phone.isEmpty()) {
            return Reply.fail("Name and phone are required");
        }
        if (!phone.matches(PHONE_RULE) || (!otherPhone.isEmpty() && !otherPhone.matches(PHONE_RULE))) {
            return Reply.fail("The phone number is not valid");
        }
        JsonObject source = store.find("clueSources", "id", request.field("clueSourceId"));
        if (source == null || !session.dealerId().equals(Store.str(source, "dealerId"))) {
            return Reply.fail("Choose the clue source");
        }
        JsonObject clue = new JsonObject();
        clue.addProperty("dealerId", Integer.parseInt(session.dealerId()));
        clue.addProperty("customerName", name);
        clue.addProperty("phone", phone);
        clue.addProperty("otherPhone", otherPhone);
        clue.addProperty("wechatNumber", request.field("wechatNumber", "").trim());
        clue.add("sourceId", source.get("id"));
        clue.addProperty("creatorId", Integer.parseInt(session.userId()));
        clue.addProperty("ownerId", Integer.parseInt(session.userId()));
        clue.addProperty("clueStatus", 0);
        clue.addProperty("contactStatus", 0);
        clue.addProperty("nextContactDate", date);
        clue.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.insert("clues", clue);
        return Reply.ok(null, "Clue added");
    }

    private JsonObject myClue(Store.Session session, String id) {
        JsonObject clue = store.find("clues", "id", id);
        return clue != null && session.dealerId().equals(Store.str(clue, "dealerId"))
                && ClientHandler.mine(clue, session.userId()) ? clue : null;
    }

    private static String contactState(JsonObject clue) {
        return CONTACT_STATES["1".equals(Store.str(clue, "contactStatus")) ? 1 : 0];
    }

    /** Whether the clue is still being worked (neither invalid nor made a customer). */
    static boolean isOpen(JsonObject clue) {
        return "0".equals(Store.str(clue, "clueStatus"));
    }

    /** Whether the clue's next contact date is the date (yyyy-MM-dd) or before it. */
    static boolean isDue(JsonObject clue, String date) {
        String next = ClientHandler.text(clue, "nextContactDate");
        return !next.isEmpty() && next.compareTo(date) <= 0;
    }

    /** The dealer's products of the given status, a page at a time; a product matches when any search field holds its keyword. */
    private Reply productList(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        String status = request.field("status", "1");
        String[] fields = {"name", "brandName", "vehicleName"};
        for (JsonObject product : dealerRows(request, "products")) {
            if (status.equals(Store.str(product, "status")) && ClientHandler.matchesAny(product, fields, request)) {
                rows.add(product);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject product : ClientHandler.page(rows, request.intField("pageNumber"), request.intField("pageSize"))) {
            JsonObject item = new JsonObject();
            item.add("id", product.get("id"));
            item.add("productId", product.get("id"));
            for (String field : new String[]{"name", "brandName", "vehicleName", "standards", "color", "imgPath"}) {
                item.addProperty(field, ClientHandler.text(product, field));
            }
            item.add("guidancePrice", product.get("guidancePrice"));
            item.add("price", product.get("price"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }
}
