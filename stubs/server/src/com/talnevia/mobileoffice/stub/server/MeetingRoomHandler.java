package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * ApiService.MeetingRoomApi: meeting rooms, their bookings and the meeting messages.
 *
 * Data: "meetRooms" rows {id, dealerId, roomName, capacity, device (comma-separated), partitions
 * [{id, timePartition "HH:mm-HH:mm"}]}; "meetReservations" rows {id, roomId, userId, orderDate
 * "yyyy-MM-dd", partitionIds, meetItem, participantsCount, reservingPerson, reservingPhone, isAll,
 * cancelled, createTime "yyyy-MM-dd HH:mm"}; "messages" rows {id, receiveUserId, msg, createTime,
 * read} (WorkbenchHandler counts those not yet read; showMsgList marks them read). A booking and
 * its cancelling each send the booker a message.
 *
 * A slot's validStatus on a day: 2 when a booking that is not cancelled holds it, else 0 when it has
 * begun or its day is past, else 1. The app sends dates as "yyyy-M-dd" or "yyyy-MM-dd". A booking's
 * activeStatus: 0 not started, 1 in progress, 2 finished, 3 cancelled; only 0 can be cancelled, by
 * its booker. Messages go out newest first with isRead 1 for one not read before (the app shows
 * its dot for 1).
 */
final class MeetingRoomHandler implements ApiHandler {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] STATES = {"Not started", "In progress", "Finished", "Cancelled"};

    private final Store store;

    MeetingRoomHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/meet/getMeetRoomList", this::roomList);
        routes.post("app/meet/getMeetRoomDetail", this::roomDetail);
        routes.post("app/meet/createReservation", this::createReservation);
        routes.post("app/meet/getReservationRecord", this::reservationRecord);
        routes.post("app/meet/getReservationDetails", this::reservationDetails);
        routes.post("app/meet/cancelReservation", this::cancelReservation);
        routes.post("app/meet/showMsgList", this::messageList);
    }

    private Reply roomList(ApiRequest request) {
        LocalDate day = day(request.field("orderDate"));
        if (day == null) {
            return Reply.fail("Choose a valid date");
        }
        JsonArray rooms = new JsonArray();
        for (JsonObject room : store.findAll("meetRooms", "dealerId", request.field("dealerId", request.session().dealerId()))) {
            JsonObject item = roomInfo(room);
            item.addProperty("id", room.get("id").getAsInt());
            item.addProperty("isVacant", slots(room, day).stream().anyMatch(s -> s.get("validStatus").getAsInt() == 1) ? 1 : 0);
            rooms.add(item);
        }
        return Reply.ok(rooms);
    }

    private Reply roomDetail(ApiRequest request) {
        JsonObject room = store.find("meetRooms", "id", request.field("id"));
        LocalDate day = day(request.field("orderDate"));
        if (room == null || day == null) {
            return Reply.fail(room == null ? "No such meeting room" : "Choose a valid date");
        }
        List<JsonObject> slots = slots(room, day);
        JsonObject data = new JsonObject();
        JsonArray partitions = new JsonArray();
        slots.forEach(partitions::add);
        data.add("partitions", partitions);
        data.addProperty("allEmpty", slots.stream().allMatch(s -> s.get("validStatus").getAsInt() == 1));
        return Reply.ok(data);
    }

    private Reply createReservation(ApiRequest request) {
        JsonObject room = store.find("meetRooms", "id", request.field("roomId"));
        LocalDate day = day(request.field("reservationTime"));
        if (room == null || day == null) {
            return Reply.fail(room == null ? "No such meeting room" : "Choose a valid date");
        }
        Set<Integer> chosen = new LinkedHashSet<>();
        try {
            for (JsonElement partition : new JsonParser().parse(request.field("partitions", "[]")).getAsJsonArray()) {
                chosen.add(partition.getAsJsonObject().get("id").getAsInt());
            }
        } catch (RuntimeException e) {
            return Reply.fail("The time slots could not be read");
        }
        String[] needed = {"meetItem", "participantsCount", "reservingPerson", "reservingPhone"};
        for (String field : needed) {
            if (request.field(field, null) == null) {
                return Reply.fail("Fill in the topic, attendee count, name and phone");
            }
        }
        Integer count = request.intField("participantsCount");
        if (count == null || count < 1) {
            return Reply.fail("The attendee count must be a whole number above 0");
        }
        if (chosen.isEmpty()) {
            return Reply.fail("Choose at least one time slot");
        }
        JsonArray partitionIds = new JsonArray();
        for (JsonObject slot : slots(room, day)) {
            int id = slot.get("id").getAsInt();
            if (chosen.remove(id)) {
                int status = slot.get("validStatus").getAsInt();
                if (status != 1) {
                    return Reply.fail(Store.str(slot, "timePartition") + (status == 2 ? " is already booked" : " has passed"));
                }
                partitionIds.add(id);
            }
        }
        if (!chosen.isEmpty()) {
            return Reply.fail("This room has no time slot " + chosen.iterator().next());
        }
        JsonObject row = new JsonObject();
        row.addProperty("roomId", room.get("id").getAsInt());
        row.addProperty("userId", request.field("userId", request.session().userId()));
        row.addProperty("orderDate", day.toString());
        row.add("partitionIds", partitionIds);
        for (String field : needed) {
            row.addProperty(field, request.field(field).trim());
        }
        row.addProperty("isAll", "true".equals(request.field("isAll")));
        row.addProperty("cancelled", false);
        row.addProperty("createTime", LocalDateTime.now().format(STAMP));
        store.insert("meetReservations", row);
        List<String> periods = periods(room, row);
        tellBooker(row, "Your booking of " + Store.str(room, "roomName") + " on " + day + " " + periods.get(0).split("-")[0]
                + "-" + periods.get(periods.size() - 1).split("-")[1] + " was confirmed.");
        return Reply.ok(null, "Booked " + Store.str(room, "roomName") + " on " + day);
    }

    private Reply reservationRecord(ApiRequest request) {
        List<JsonObject> rows = store.findAll("meetReservations", "userId", request.field("userId", request.session().userId()));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "orderDate"))
                .thenComparing(r -> r.get("id").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject room = store.find("meetRooms", "id", Store.str(row, "roomId"));
            List<String> periods = periods(room, row);
            JsonObject item = reservationInfo(room, row);
            item.addProperty("id", row.get("id").getAsInt());
            item.addProperty("roomId", row.get("roomId").getAsInt());
            item.addProperty("meetPeriod", row.get("isAll").getAsBoolean() ? "All day" : String.join(", ", periods));
            list.add(item);
        }
        return Reply.ok(list);
    }

    private Reply reservationDetails(ApiRequest request) {
        JsonObject row = store.find("meetReservations", "id", request.field("id"));
        if (row == null || !Store.str(row, "roomId").equals(request.field("roomId"))) {
            return Reply.fail("No such booking");
        }
        JsonObject room = store.find("meetRooms", "id", Store.str(row, "roomId"));
        List<String> periods = periods(room, row);
        JsonObject data = reservationInfo(room, row);
        data.addProperty("startTime", periods.isEmpty() ? "" : periods.get(0).split("-")[0]);
        data.addProperty("endTime", periods.isEmpty() ? "" : periods.get(periods.size() - 1).split("-")[1]);
        data.addProperty("participantsCount", Store.str(row, "participantsCount"));
        data.addProperty("reservingPerson", Store.str(row, "reservingPerson"));
        data.addProperty("reservingPhone", Store.str(row, "reservingPhone"));
        data.addProperty("reservationTime", Store.str(row, "createTime"));
        return Reply.ok(data);
    }

    private Reply cancelReservation(ApiRequest request) {
        JsonObject row = store.find("meetReservations", "id", request.field("id"));
        if (row == null) {
            return Reply.fail("No such booking");
        }
        if (!Store.str(row, "userId").equals(request.session().userId())) {
            return Reply.fail("Only the booker can cancel this booking");
        }
        JsonObject room = store.find("meetRooms", "id", Store.str(row, "roomId"));
        int status = activeStatus(room, row);
        if (status != 0) {
            return Reply.fail(status == 3 ? "This booking is already cancelled" : "A meeting that has begun can't be cancelled");
        }
        row.addProperty("cancelled", true);
        tellBooker(row, "The booking of " + Store.str(room, "roomName") + " on " + Store.str(row, "orderDate")
                + " was cancelled by " + store.nameOf("users", request.session().userId()) + ".");
        return Reply.ok(null, "Booking cancelled");
    }

    /** A new message, not yet read, to the booking's booker. */
    private void tellBooker(JsonObject booking, String msg) {
        JsonObject message = new JsonObject();
        message.addProperty("receiveUserId", Store.str(booking, "userId"));
        message.addProperty("msg", msg);
        message.addProperty("createTime", LocalDateTime.now().format(STAMP));
        message.addProperty("read", false);
        store.insert("messages", message);
    }

    private Reply messageList(ApiRequest request) {
        List<JsonObject> rows = store.findAll("messages", "receiveUserId", request.field("userId", request.session().userId()));
        rows.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "createTime"))
                .thenComparing(m -> m.get("id").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("msg", Store.str(row, "msg"));
            item.addProperty("createTime", Store.str(row, "createTime"));
            item.addProperty("isRead", "true".equals(Store.str(row, "read")) ? 0 : 1);
            list.add(item);
            row.addProperty("read", true);
        }
        return Reply.ok(list);
    }

    /** The room's slots on the day, each {id, timePartition, validStatus}. */
    private List<JsonObject> slots(JsonObject room, LocalDate day) {
        Set<String> booked = new LinkedHashSet<>();
        for (JsonObject row : store.findAll("meetReservations", "roomId", Store.str(room, "id"))) {
            if (day.toString().equals(Store.str(row, "orderDate")) && !row.get("cancelled").getAsBoolean()) {
                row.getAsJsonArray("partitionIds").forEach(id -> booked.add(id.getAsString()));
            }
        }
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> slots = new ArrayList<>();
        for (JsonElement element : room.getAsJsonArray("partitions")) {
            JsonObject partition = element.getAsJsonObject();
            String time = Store.str(partition, "timePartition");
            JsonObject slot = new JsonObject();
            slot.addProperty("id", partition.get("id").getAsInt());
            slot.addProperty("timePartition", time);
            boolean begun = !day.atTime(LocalTime.parse(time.split("-")[0])).isAfter(now);
            slot.addProperty("validStatus", booked.contains(Store.str(partition, "id")) ? 2 : begun ? 0 : 1);
            slots.add(slot);
        }
        return slots;
    }

    /** The booking's slot times ("HH:mm-HH:mm") in the room's order. */
    private static List<String> periods(JsonObject room, JsonObject row) {
        List<String> periods = new ArrayList<>();
        for (JsonElement element : room.getAsJsonArray("partitions")) {
            JsonObject partition = element.getAsJsonObject();
            if (Store.contains(row, "partitionIds", Store.str(partition, "id"))) {
                periods.add(Store.str(partition, "timePartition"));
            }
        }
        return periods;
    }

    private static int activeStatus(JsonObject room, JsonObject row) {
        if (row.get("cancelled").getAsBoolean()) {
            return 3;
        }
        List<String> periods = periods(room, row);
        LocalDate day = LocalDate.parse(Store.str(row, "orderDate"));
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(day.atTime(LocalTime.parse(periods.get(0).split("-")[0])))) {
            return 0;
        }
        return now.isBefore(day.atTime(LocalTime.parse(periods.get(periods.size() - 1).split("-")[1]))) ? 1 : 2;
    }

    private static JsonObject roomInfo(JsonObject room) {
        JsonObject info = new JsonObject();
        info.addProperty("roomName", Store.str(room, "roomName"));
        info.addProperty("capacity", Store.str(room, "capacity"));
        info.addProperty("device", Store.str(room, "device"));
        return info;
    }

    private static JsonObject reservationInfo(JsonObject room, JsonObject row) {
        JsonObject info = roomInfo(room);
        int status = activeStatus(room, row);
        info.addProperty("meetItem", Store.str(row, "meetItem"));
        info.addProperty("orderDate", Store.str(row, "orderDate"));
        info.addProperty("activeStatus", status);
        info.addProperty("reservationStatus", STATES[status]);
        return info;
    }

    /** A day sent as "yyyy-M-d" (two-digit parts too), or null. */
    private static LocalDate day(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
