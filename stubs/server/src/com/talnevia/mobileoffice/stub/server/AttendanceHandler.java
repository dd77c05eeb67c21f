package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * ApiService.AttendanceApi: punches with their photos and positions, the day's trace, the team's
 * last positions, personal and team statistics with their lists.
 *
 * Data: "attendances" rows {id, userId, dealerId, date "yyyy-MM-dd", time "HH:mm:ss", punchType
 * (1 clock-in, 2 clock-out, 0 a trace point sent while on duty), latitude, longitude, address,
 * photoId} are the punches; "attendancePhotos" rows {id, contentType, data (Base64)} their photos,
 * served at app/attendance/photo?id=; "punchRules" rows {dealerId, beginTime "HH:mm", endTime,
 * workDays (1 Monday .. 7 Sunday), startDate} the dealer's working hours. A day counts from the
 * rule's startDate and the user's entryTime on; the day's first clock-in is late after beginTime,
 * its last clock-out early before endTime; a punch is missing on a working day before today that
 * lacks it (absenceType 0 clock-in, 1 clock-out, 2 both). The team is the users of the caller's
 * department and the departments under it ("users", "departments", "positions" of UserHandler).
 * Another user's trace needs permission 4.
 */
final class AttendanceHandler implements ApiHandler {

    private static final int CLOCK_IN = 1;
    private static final int CLOCK_OUT = 2;
    private static final String TEAM_PERMISSION = "4";

    private final Store store;

    AttendanceHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/attendance/getAttendanceIndex", this::attendanceIndex);
        routes.post("app/attendance/saveAttendance", this::saveAttendance);
        routes.open("GET", "app/attendance/photo", this::photo);
        routes.post("app/attendance/getUserTraceByDay", this::userTraceByDay);
        routes.post("app/attendance/getPositionAndDepartment", this::positionAndDepartment);
        routes.post("app/attendance/getUserTrailDetails", this::userTrailDetails);
        routes.post("app/attendance/getPersonalAttendanceStatistics", this::personalStatistics);
        routes.post("app/attendance/getPersonalAbnormalAttendance", this::personalAbnormal);
        routes.post("app/attendance/getTeamAttendanceStatistics", this::teamStatistics);
        routes.post("app/attendance/getTeamAttendance", this::teamAttendance);
        routes.post("app/attendance/getTeamAbnormalAttendance", this::teamAbnormal);
    }

    /** The dealer's hours and the user's punch times on the day. */
    private Reply attendanceIndex(ApiRequest request) {
        JsonObject user = user(request.field("userId", request.session().userId()));
        String date = request.field("time", LocalDate.now().toString());
        JsonObject rule = rule(Store.str(user, "dealerId"));
        JsonObject in = clockIn(Store.str(user, "id"), date);
        JsonObject out = clockOut(Store.str(user, "id"), date);
        JsonObject data = new JsonObject();
        data.addProperty("dealerBeginTime", rule == null ? "" : Store.str(rule, "beginTime"));
        data.addProperty("dealerEndTime", rule == null ? "" : Store.str(rule, "endTime"));
        data.addProperty("atteBeginTime", in == null ? "" : hhmm(in));
        data.addProperty("atteEndTime", out == null ? "" : hhmm(out));
        return Reply.ok(data);
    }

    /** Stores a punch of the caller, now, with its photo (clock-in and clock-out need one). */
    private Reply saveAttendance(ApiRequest request) {
        Integer type = request.intField("punchType");
        Double longitude = number(request.field("longitude"));
        Double latitude = number(request.field("dimensionality"));
        if (type == null || type < 0 || type > CLOCK_OUT) {
            return Reply.fail("Unknown punch type");
        }
        if (longitude == null || latitude == null) {
            return Reply.fail("The position is missing");
        }
        ApiRequest.Upload photo = request.files().stream()
                .filter(file -> file.name().equals("fileList") && file.bytes().length > 0).findFirst().orElse(null);
        if (type != 0 && photo == null) {
            return Reply.fail("A photo is needed to clock in or out");
        }
        Store.Session session = request.session();
        LocalDateTime now = LocalDateTime.now();
        String date = now.toLocalDate().toString();
        if (type == CLOCK_IN && clockIn(session.userId(), date) != null) {
            return Reply.fail("You have already clocked in today");
        }
        JsonObject punch = new JsonObject();
        punch.addProperty("userId", Long.parseLong(session.userId()));
        punch.addProperty("dealerId", Long.parseLong(session.dealerId()));
        punch.addProperty("date", date);
        punch.addProperty("time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        punch.addProperty("punchType", type);
        punch.addProperty("latitude", latitude);
        punch.addProperty("longitude", longitude);
        punch.addProperty("address", request.field("address", ""));
        if (photo != null) {
            JsonObject row = new JsonObject();
            row.addProperty("contentType", photo.contentType());
            row.addProperty("data", Base64.getEncoder().encodeToString(photo.bytes()));
            punch.addProperty("photoId", store.insert("attendancePhotos", row).get("id").getAsLong());
        }
        store.insert("attendances", punch);
        String time = hhmm(punch);
        return Reply.ok(null, type == CLOCK_IN ? "Clocked in at " + time
                : type == CLOCK_OUT ? "Clocked out at " + time : "Position saved");
    }

    private Reply photo(ApiRequest request) {
        JsonObject photo = store.find("attendancePhotos", "id", request.field("id"));
        if (photo == null) {
            return Reply.error(404, "No such photo");
        }
        return Reply.file(Base64.getDecoder().decode(Store.str(photo, "data")), Store.str(photo, "contentType"));
    }

    /** Every punch and trace point of the user on the day, in time order. */
    private Reply userTraceByDay(ApiRequest request) {
        Store.Session session = request.session();
        String userId = request.field("userId", session.userId());
        if (!userId.equals(session.userId()) && !Store.contains(session.user(), "permissionIds", TEAM_PERMISSION)) {
            return Reply.fail("No permission to see another employee's trace");
        }
        JsonObject user = user(userId);
        if (user == null || !Store.str(user, "dealerId").equals(session.dealerId())) {
            return Reply.fail("No such employee");
        }
        JsonArray data = new JsonArray();
        for (JsonObject punch : punches(userId, request.field("time", LocalDate.now().toString()))) {
            JsonObject point = new JsonObject();
            point.addProperty("name", Store.str(user, "name"));
            point.addProperty("address", Store.str(punch, "address"));
            point.addProperty("latitude", punch.get("latitude").getAsDouble());
            point.addProperty("longitude", punch.get("longitude").getAsDouble());
            point.addProperty("punchType", punch.get("punchType").getAsInt());
            point.addProperty("time", hhmm(punch));
            point.addProperty("imgUrl", photoUrl(request, punch));
            data.add(point);
        }
        return Reply.ok(data);
    }

    /** The caller's department with the departments under it, and the dealer's positions. */
    private Reply positionAndDepartment(ApiRequest request) {
        JsonObject user = user(request.field("userId", request.session().userId()));
        JsonObject department = store.find("departments", "id", Store.str(user, "departmentId"));
        JsonObject root = departmentTree(department);
        JsonObject data = new JsonObject();
        data.add("departmentNames", root);
        JsonArray positions = new JsonArray();
        for (JsonObject position : store.findAll("positions", "dealerId", Store.str(user, "dealerId"))) {
            JsonObject name = new JsonObject();
            name.addProperty("positionName", Store.str(position, "name"));
            positions.add(name);
        }
        data.add("positionNames", positions);
        return Reply.ok(data);
    }

    /** The last known position of each user in the department and those under it. */
    private Reply userTrailDetails(ApiRequest request) {
        String positionName = request.field("positionName", null);
        JsonArray data = new JsonArray();
        for (JsonObject member : members(request.field("departmentId"), request.field("dealerId", request.session().dealerId()))) {
            String position = store.nameOf("positions", Store.str(member, "positionId"));
            if (positionName != null && !positionName.equals(position)) {
                continue;
            }
            JsonObject last = null;
            for (JsonObject punch : store.findAll("attendances", "userId", Store.str(member, "id"))) {
                if (last == null || stamp(punch).compareTo(stamp(last)) > 0) {
                    last = punch;
                }
            }
            if (last == null) {
                continue;
            }
            JsonObject trail = new JsonObject();
            trail.addProperty("userName", Store.str(member, "name"));
            trail.addProperty("positionName", position);
            trail.addProperty("address", Store.str(last, "address"));
            trail.addProperty("latitude", last.get("latitude").getAsDouble());
            trail.addProperty("longitude", last.get("longitude").getAsDouble());
            trail.addProperty("time", Store.str(last, "date") + " " + hhmm(last));
            data.add(trail);
        }
        return data.size() == 0 ? Reply.ok(data, "No positions in this department yet") : Reply.ok(data);
    }

    /** Late, early and missing counts of the user's month "yyyy-MM". */
    private Reply personalStatistics(ApiRequest request) {
        JsonObject user = user(request.field("userId", request.session().userId()));
        List<Day> days = month(user, request.field("personalEntryDate", YearMonth.now().toString()));
        int late = 0;
        int early = 0;
        int missing = 0;
        for (Day day : days) {
            late += day.late() ? 1 : 0;
            early += day.early() ? 1 : 0;
            missing += day.absence() >= 0 ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("beLateCount", String.valueOf(late));
        data.addProperty("leaveEarlyCount", String.valueOf(early));
        data.addProperty("nonPunchCount", String.valueOf(missing));
        data.addProperty("totalAbsence", String.valueOf(late + early + missing));
        return Reply.ok(data);
    }

    /** The user's late (abnormalType 0), early (1) or missing (2) punches of the month. */
    private Reply personalAbnormal(ApiRequest request) {
        JsonObject user = user(request.field("userId", request.session().userId()));
        List<Day> days = month(user, request.field("personalEntryDate", YearMonth.now().toString()));
        return abnormal(days, request.intField("abnormalType"));
    }

    /** The team's clock-in and clock-out counts and its late, early and missing counts of a day. */
    private Reply teamStatistics(ApiRequest request) {
        List<Day> days = teamDay(request);
        int in = 0;
        int out = 0;
        int late = 0;
        int early = 0;
        int missing = 0;
        for (Day day : days) {
            in += day.in() != null ? 1 : 0;
            out += day.out() != null ? 1 : 0;
            late += day.late() ? 1 : 0;
            early += day.early() ? 1 : 0;
            missing += day.absence() >= 0 ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("punchInCount", String.valueOf(in));
        data.addProperty("totalPunchInCount", String.valueOf(days.size()));
        data.addProperty("punchOutCount", String.valueOf(out));
        data.addProperty("totalPunchOutCount", String.valueOf(days.size()));
        data.addProperty("beLateCount", String.valueOf(late));
        data.addProperty("leaveEarlyCount", String.valueOf(early));
        data.addProperty("nonPunchCount", String.valueOf(missing));
        return Reply.ok(data);
    }

    /** The team's clock-ins (punchType 1) or clock-outs (2) of a day. */
    private Reply teamAttendance(ApiRequest request) {
        boolean clockIn = !Integer.valueOf(CLOCK_OUT).equals(request.intField("punchType"));
        JsonArray data = new JsonArray();
        for (Day day : teamDay(request)) {
            JsonObject punch = clockIn ? day.in() : day.out();
            if (punch != null) {
                JsonObject row = new JsonObject();
                row.addProperty("name", day.userName());
                row.addProperty("time", hhmm(punch));
                row.addProperty("address", Store.str(punch, "address"));
                data.add(row);
            }
        }
        return Reply.ok(data);
    }

    /** The team's late (abnormalType 0), early (1) or missing (2) punches of a day. */
    private Reply teamAbnormal(ApiRequest request) {
        return abnormal(teamDay(request), request.intField("abnormalType"));
    }

    private Reply abnormal(List<Day> days, Integer type) {
        JsonArray attendances = new JsonArray();
        JsonArray absences = new JsonArray();
        for (Day day : days) {
            JsonObject punch = type == null ? null : type == 0 && day.late() ? day.in() : type == 1 && day.early() ? day.out() : null;
            if (punch != null) {
                JsonObject row = new JsonObject();
                row.addProperty("userName", day.userName());
                row.addProperty("punchDate", day.date().toString());
                row.addProperty("punchTime", hhmm(punch));
                row.addProperty("punchAddress", Store.str(punch, "address"));
                attendances.add(row);
            }
            if (type != null && type == 2 && day.absence() >= 0) {
                JsonObject row = new JsonObject();
                row.addProperty("userName", day.userName());
                row.addProperty("entryDate", day.date().toString());
                row.addProperty("absenceType", day.absence());
                absences.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("attendances", attendances);
        data.add("absenceTimes", absences);
        return Reply.ok(data);
    }

    /** One user's working day: the first clock-in, the last clock-out, and what they break. */
    private record Day(String userName, LocalDate date, JsonObject in, JsonObject out, boolean late, boolean early,
                       int absence) {
    }

    /** The working days of the user in the month "yyyy-MM", up to today. */
    private List<Day> month(JsonObject user, String month) {
        List<Day> days = new ArrayList<>();
        YearMonth yearMonth = YearMonth.parse(month.substring(0, 7));
        for (LocalDate date = yearMonth.atDay(1); !date.isAfter(yearMonth.atEndOfMonth()); date = date.plusDays(1)) {
            Day day = day(user, date);
            if (day != null) {
                days.add(day);
            }
        }
        return days;
    }

    /** The day "yyyy-MM-dd" of each member of the caller's team for whom it is a working day. */
    private List<Day> teamDay(ApiRequest request) {
        JsonObject caller = user(request.field("userId", request.session().userId()));
        LocalDate date = LocalDate.parse(request.field("teamEntryDate", LocalDate.now().toString()).substring(0, 10));
        List<Day> days = new ArrayList<>();
        for (JsonObject member : members(Store.str(caller, "departmentId"), Store.str(caller, "dealerId"))) {
            Day day = day(member, date);
            if (day != null) {
                days.add(day);
            }
        }
        return days;
    }

    /** The user's punches judged by the dealer's rule, or null when the date is no working day. */
    private Day day(JsonObject user, LocalDate date) {
        JsonObject rule = rule(Store.str(user, "dealerId"));
        String entry = Store.str(user, "entryTime");
        if (rule == null || date.isAfter(LocalDate.now()) || date.isBefore(LocalDate.parse(Store.str(rule, "startDate")))
                || (entry != null && date.isBefore(LocalDate.parse(entry)))
                || !Store.contains(rule, "workDays", String.valueOf(date.getDayOfWeek().getValue()))) {
            return null;
        }
        String userId = Store.str(user, "id");
        JsonObject in = clockIn(userId, date.toString());
        JsonObject out = clockOut(userId, date.toString());
        boolean late = in != null && hhmm(in).compareTo(Store.str(rule, "beginTime")) > 0;
        boolean early = out != null && hhmm(out).compareTo(Store.str(rule, "endTime")) < 0;
        int absence = -1;
        if (date.isBefore(LocalDate.now())) {
            absence = in == null && out == null ? 2 : in == null ? 0 : out == null ? 1 : -1;
        }
        return new Day(Store.str(user, "name"), date, in, out, late, early, absence);
    }

    private JsonObject rule(String dealerId) {
        return store.find("punchRules", "dealerId", dealerId);
    }

    private JsonObject user(String id) {
        return store.find("users", "id", id);
    }

    /** The user's punches on the day, in time order. */
    private List<JsonObject> punches(String userId, String date) {
        List<JsonObject> punches = new ArrayList<>();
        for (JsonObject punch : store.findAll("attendances", "userId", userId)) {
            if (date.equals(Store.str(punch, "date"))) {
                punches.add(punch);
            }
        }
        punches.sort(Comparator.comparing(punch -> Store.str(punch, "time")));
        return punches;
    }

    private JsonObject clockIn(String userId, String date) {
        for (JsonObject punch : punches(userId, date)) {
            if (punch.get("punchType").getAsInt() == CLOCK_IN) {
                return punch;
            }
        }
        return null;
    }

    private JsonObject clockOut(String userId, String date) {
        JsonObject last = null;
        for (JsonObject punch : punches(userId, date)) {
            if (punch.get("punchType").getAsInt() == CLOCK_OUT) {
                last = punch;
            }
        }
        return last;
    }

    /** The users of the department and of the departments under it. */
    private List<JsonObject> members(String departmentId, String dealerId) {
        List<String> departments = new ArrayList<>();
        collect(departmentId, departments);
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject user : store.findAll("users", "dealerId", dealerId)) {
            if (departments.contains(Store.str(user, "departmentId"))) {
                members.add(user);
            }
        }
        return members;
    }

    private void collect(String departmentId, List<String> into) {
        into.add(departmentId);
        for (JsonObject sub : store.findAll("departments", "parentId", departmentId)) {
            collect(Store.str(sub, "id"), into);
        }
    }

    /** AttendanceTeamBean's department: {departmentId, departmentName, subs}; a leaf has no subs. */
    private JsonObject departmentTree(JsonObject department) {
        JsonObject node = new JsonObject();
        node.addProperty("departmentId", Store.str(department, "id"));
        node.addProperty("departmentName", Store.str(department, "name"));
        JsonArray subs = new JsonArray();
        for (JsonObject sub : store.findAll("departments", "parentId", Store.str(department, "id"))) {
            subs.add(departmentTree(sub));
        }
        if (subs.size() > 0) {
            node.add("subs", subs);
        }
        return node;
    }

    private static String photoUrl(ApiRequest request, JsonObject punch) {
        String photoId = Store.str(punch, "photoId");
        return photoId == null ? "" : request.baseUrl() + "app/attendance/photo?id=" + photoId;
    }

    private static String hhmm(JsonObject punch) {
        return Store.str(punch, "time").substring(0, 5);
    }

    private static String stamp(JsonObject punch) {
        return Store.str(punch, "date") + " " + Store.str(punch, "time");
    }

    private static Double number(String value) {
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
