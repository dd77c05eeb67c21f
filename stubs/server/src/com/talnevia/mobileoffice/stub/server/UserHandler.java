package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * ApiService.UserApi: log-in with the dealer choice, the SMS code, the password calls, the user
 * detail, the permissions and the staff chooser.
 *
 * Data: "accounts" rows {phone, password, passwordChanged} are the log-ins; "users" rows {id,
 * phone, dealerId, departmentId, positionId, name, sex, headPortraitImg, entryTime, officialTime,
 * certificateType, certificateNumber, permissionIds} are the staff records, one per dealer the
 * account belongs to; "dealers", "departments" and "positions" rows carry {id, name}; "permissions"
 * rows are {id, name}.
 *
 * The Me tab: "salaries" rows {userId, month "yyyy-MM", basicSalary, performanceBonus, social,
 * securityFund, incomeTax, plusItems and subItems [{name, amount}]} give the monthly salary; the
 * contact book lists "departments" rows {id, dealerId, parentId (0 at the top), name} and the users
 * in them; an avatar upload is kept in "uploads" {id, name, contentType, data (Base64)}, served at
 * files/uploads?id=<id>, and its address written to the user's headPortraitImg. The staff chooser
 * (app/department/getFilteredDepaList) walks the same "departments" rows. The person picker
 * (searchAgencyList) lists the "users" rows of the dealer.
 */
final class UserHandler implements ApiHandler {

    /** The app's own rule: six or more letters and digits, neither all letters nor all digits. */
    private static final String PASSWORD_RULE = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$";

    private final Store store;

    UserHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.open("POST", "app/operator/login", this::login);
        routes.open("POST", "web/operator/sendVerificationCode", this::sendVerificationCode);
        routes.open("POST", "web/operator/updatePswWithVC", this::updatePasswordWithCode);
        routes.open("POST", "web/operator/updatePsw", this::updatePassword);
        routes.post("app/user/userDetail", this::userDetail);
        routes.post("app/permission/getUserPermission", this::permissions);
        routes.post("app/salarybase/findSalaryBaseDetail", this::salary);
        routes.post("app/user/updateHeadPortraitImg", this::updateAvatar);
        routes.post("app/department/departmentList", this::departmentList);
        routes.open("GET", "files/uploads", this::uploadedFile);
        routes.post("app/department/getFilteredDepaList", this::filteredDepartmentList);
        routes.post("app/communication/searchAgencyList", this::searchAgencyList);
    }

    /**
     * Code 200 with the user and the token in the Authorization header; code 300 with the dealers
     * to choose from when the account belongs to several and no merchantId came. updatePwdFlag "0"
     * marks a password never changed: the app then asks for a new one, and no token is given.
     */
    private Reply login(ApiRequest request) {
        String phone = request.field("account", "").trim();
        JsonObject account = store.find("accounts", "phone", phone);
        if (account == null || !request.field("password", "").equals(Store.str(account, "password"))) {
            return Reply.fail("Wrong account or password");
        }
        List<JsonObject> users = store.findAll("users", "phone", phone);
        if (users.isEmpty()) {
            return Reply.fail("The account belongs to no dealer");
        }
        String flag = "true".equals(Store.str(account, "passwordChanged")) ? "1" : "0";
        JsonObject data = new JsonObject();
        data.addProperty("updatePwdFlag", flag);
        String merchantId = request.field("merchantId", null);
        JsonObject user = users.size() == 1 && merchantId == null ? users.get(0) : null;
        for (JsonObject candidate : users) {
            if (merchantId != null && merchantId.equals(Store.str(candidate, "dealerId"))) {
                user = candidate;
            }
        }
        if (user == null && merchantId == null) {
            JsonArray operators = new JsonArray();
            for (JsonObject candidate : users) {
                JsonObject operator = new JsonObject();
                operator.addProperty("merchantId", Store.str(candidate, "dealerId"));
                operator.addProperty("merchantName", store.nameOf("dealers", Store.str(candidate, "dealerId")));
                operators.add(operator);
            }
            data.add("operatorList", operators);
            return Reply.code(300, "Choose a dealer", data);
        }
        if (user == null) {
            return Reply.fail("The account does not belong to this dealer");
        }
        data.add("userInfo", userInfo(user));
        if (flag.equals("0")) {
            return Reply.ok(data, "Please change the initial password");
        }
        Store.Session session = store.openSession(phone, user);
        return Reply.ok(data, "Logged in").header("Authorization", session.token());
    }

    private Reply sendVerificationCode(ApiRequest request) {
        String phone = request.field("phone", "").trim();
        if (store.find("accounts", "phone", phone) == null) {
            return Reply.fail("No account with this phone number");
        }
        store.issueCode(phone);
        return Reply.ok(null, "The code has been sent");
    }

    private Reply updatePasswordWithCode(ApiRequest request) {
        String phone = request.field("mobilePhone", "").trim();
        JsonObject account = store.find("accounts", "phone", phone);
        if (account == null) {
            return Reply.fail("No account with this phone number");
        }
        if (!store.takeCode(phone, request.field("verificationCode", "").trim())) {
            return Reply.fail("Wrong or expired verification code");
        }
        return setPassword(account, request.field("newPassword", ""));
    }

    private Reply updatePassword(ApiRequest request) {
        String phone = request.field("mobilePhone", "").trim();
        JsonObject account = store.find("accounts", "phone", phone);
        if (account == null || !request.field("password", "").equals(Store.str(account, "password"))) {
            return Reply.fail("Wrong account or password");
        }
        return setPassword(account, request.field("newPassword", ""));
    }

    /** Sets a new password; the account's sessions end, so it logs in again with it. */
    private Reply setPassword(JsonObject account, String password) {
        if (!password.matches(PASSWORD_RULE)) {
            return Reply.fail("The password needs six or more letters and digits");
        }
        account.addProperty("password", password);
        account.addProperty("passwordChanged", true);
        store.closeSessions(Store.str(account, "phone"));
        return Reply.ok(null, "Password changed");
    }

    /** The user with the given id (the caller when none is given). */
    private Reply userDetail(ApiRequest request) {
        JsonObject user = store.find("users", "id", request.field("id", request.session().userId()));
        if (user == null) {
            return Reply.fail("No such user");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "name", "phone", "sex", "headPortraitImg", "entryTime",
                "officialTime", "certificateType", "certificateNumber"}) {
            data.addProperty(field, text(user, field));
        }
        data.addProperty("dealerName", store.nameOf("dealers", Store.str(user, "dealerId")));
        data.addProperty("departmentName", store.nameOf("departments", Store.str(user, "departmentId")));
        data.addProperty("positionName", store.nameOf("positions", Store.str(user, "positionId")));
        return Reply.ok(data);
    }

    /** The caller's permissions, as {id, name}; the app looks for ids 2, 3 and 4. */
    private Reply permissions(ApiRequest request) {
        JsonArray data = new JsonArray();
        JsonElement ids = request.session().user().get("permissionIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject permission = new JsonObject();
                permission.addProperty("id", id.getAsInt());
                permission.addProperty("name", store.nameOf("permissions", id.getAsString()));
                data.add(permission);
            }
        }
        return Reply.ok(data);
    }

    /**
     * The staff chooser: the departments under parentId ("0": the caller's own department) with
     * their head counts, and the users directly in it; with a name, the users under parentId whose
     * name holds it. Only the caller's department and those under it can be listed.
     */
    private Reply filteredDepartmentList(ApiRequest request) {
        Store.Session session = request.session();
        String dealerId = request.field("dealerId", session.dealerId());
        String own = Store.str(session.user(), "departmentId");
        String parentId = request.field("parentId", "0");
        String name = request.field("name", "").trim();
        List<String> reach = subtree(own);
        boolean top = parentId.equals("0");
        if (!top && !reach.contains(parentId)) {
            return Reply.fail("No access to this department");
        }
        JsonArray departments = new JsonArray();
        JsonArray users = new JsonArray();
        List<String> searched = top ? reach : subtree(parentId);
        for (JsonObject user : store.findAll("users", "dealerId", dealerId)) {
            String departmentId = Store.str(user, "departmentId");
            boolean listed = name.isEmpty() ? departmentId.equals(parentId)
                    : searched.contains(departmentId) && text(user, "name").toLowerCase().contains(name.toLowerCase());
            if (listed) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(user, "id"));
                row.addProperty("name", text(user, "name"));
                row.addProperty("account", text(user, "phone"));
                row.addProperty("dealName", store.nameOf("dealers", dealerId));
                row.addProperty("depaName", store.nameOf("departments", departmentId));
                row.addProperty("positionName", store.nameOf("positions", Store.str(user, "positionId")));
                users.add(row);
            }
        }
        if (name.isEmpty()) {
            for (JsonObject department : store.findAll("departments", "dealerId", dealerId)) {
                String id = Store.str(department, "id");
                if (top ? id.equals(own) : parentId.equals(Store.str(department, "parentId"))) {
                    int count = 0;
                    for (JsonObject user : store.findAll("users", "dealerId", dealerId)) {
                        count += subtree(id).contains(Store.str(user, "departmentId")) ? 1 : 0;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("id", id);
                    row.addProperty("name", Store.str(department, "name"));
                    row.addProperty("userCount", String.valueOf(count));
                    departments.add(row);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("dealName", store.nameOf("dealers", dealerId));
        data.addProperty("depaName", top ? store.nameOf("dealers", dealerId) : store.nameOf("departments", parentId));
        data.add("depaList", departments);
        data.add("userList", users);
        return Reply.ok(data);
    }

    /** The department and the departments under it. */
    private List<String> subtree(String departmentId) {
        List<String> ids = new ArrayList<>(List.of(departmentId));
        for (int i = 0; i < ids.size(); i++) {
            for (JsonObject sub : store.findAll("departments", "parentId", ids.get(i))) {
                ids.add(Store.str(sub, "id"));
            }
        }
        return ids;
    }

    /** The dealer's staff (the caller's dealer when none is given) as {id, indexTag, name}, by name. */
    private Reply searchAgencyList(ApiRequest request) {
        List<JsonObject> users = store.findAll("users", "dealerId", request.field("dealerId", request.session().dealerId()));
        users.sort((a, b) -> text(a, "name").compareToIgnoreCase(text(b, "name")));
        JsonArray data = new JsonArray();
        for (JsonObject user : users) {
            String name = text(user, "name");
            JsonObject item = new JsonObject();
            item.addProperty("id", user.get("id").getAsInt());
            item.addProperty("indexTag", name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase());
            item.addProperty("name", name);
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** LoginBean.DataBean.UserInfoBean. */
    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("id", text(user, "id"));
        info.addProperty("name", text(user, "name"));
        info.addProperty("phone", text(user, "phone"));
        info.addProperty("headPortraitImg", text(user, "headPortraitImg"));
        info.addProperty("dealerId", text(user, "dealerId"));
        info.addProperty("dealName", store.nameOf("dealers", Store.str(user, "dealerId")));
        info.addProperty("departmentId", text(user, "departmentId"));
        info.addProperty("departmentName", store.nameOf("departments", Store.str(user, "departmentId")));
        info.addProperty("positionName", store.nameOf("positions", Store.str(user, "positionId")));
        return info;
    }

    /**
     * The caller's salary for a month: the stored amounts, the plus and minus items with their
     * totals, and the amount paid (basic + bonus + plus items - minus items - social security -
     * housing fund - income tax). No data for a month without a salary row.
     */
    private Reply salary(ApiRequest request) {
        String month = request.field("month", "");
        if (!month.matches("\\d{4}-\\d{2}")) {
            return Reply.fail("The month must be given as yyyy-MM");
        }
        if (!request.session().userId().equals(request.field("userId", request.session().userId()))) {
            return Reply.fail("Only your own salary can be seen");
        }
        JsonObject row = null;
        for (JsonObject salary : store.findAll("salaries", "userId", request.session().userId())) {
            if (month.equals(Store.str(salary, "month"))) {
                row = salary;
            }
        }
        if (row == null) {
            return Reply.ok(null, "No salary for this month");
        }
        BigDecimal plus = itemTotal(row.getAsJsonArray("plusItems"));
        BigDecimal minus = itemTotal(row.getAsJsonArray("subItems"));
        BigDecimal actual = amount(row, "basicSalary").add(amount(row, "performanceBonus")).add(plus).subtract(minus)
                .subtract(amount(row, "social")).subtract(amount(row, "securityFund")).subtract(amount(row, "incomeTax"));
        JsonObject data = new JsonObject();
        data.addProperty("actualAmount", money(actual));
        for (String field : new String[]{"basicSalary", "performanceBonus", "social", "securityFund", "incomeTax"}) {
            data.addProperty(field, money(amount(row, field)));
        }
        data.addProperty("pusTotalAmount", money(plus));
        data.addProperty("subTotalAmount", money(minus));
        data.add("plusTempList", items(row.getAsJsonArray("plusItems")));
        data.add("subTempList", items(row.getAsJsonArray("subItems")));
        return Reply.ok(data);
    }

    private static BigDecimal amount(JsonObject row, String field) {
        String value = Store.str(row, field);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static BigDecimal itemTotal(JsonArray items) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement item : items == null ? new JsonArray() : items) {
            total = total.add(amount(item.getAsJsonObject(), "amount"));
        }
        return total;
    }

    private static JsonArray items(JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items == null ? new JsonArray() : items) {
            JsonObject row = new JsonObject();
            row.addProperty("name", Store.str(item.getAsJsonObject(), "name"));
            row.addProperty("amount", money(amount(item.getAsJsonObject(), "amount")));
            list.add(row);
        }
        return list;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Keeps the uploaded picture (part fileList) and makes it the caller's avatar; data is its address. */
    private Reply updateAvatar(ApiRequest request) {
        ApiRequest.Upload file = null;
        for (ApiRequest.Upload upload : request.files()) {
            if (upload.name().equals("fileList")) {
                file = upload;
            }
        }
        if (file == null || file.bytes().length == 0) {
            return Reply.fail("No picture was uploaded");
        }
        String url = keepUpload(store, request, file);
        request.session().user().addProperty("headPortraitImg", url);
        return Reply.ok(new JsonPrimitive(url), "Avatar changed");
    }

    /** Stores an uploaded file in "uploads" and returns the address it is served at. */
    static String keepUpload(Store store, ApiRequest request, ApiRequest.Upload file) {
        JsonObject row = new JsonObject();
        row.addProperty("name", file.fileName());
        row.addProperty("contentType", file.contentType() == null ? "application/octet-stream" : file.contentType());
        row.addProperty("data", Base64.getEncoder().encodeToString(file.bytes()));
        store.insert("uploads", row);
        return request.baseUrl() + "files/uploads?id=" + Store.str(row, "id");
    }

    private Reply uploadedFile(ApiRequest request) {
        JsonObject row = store.find("uploads", "id", request.field("id"));
        if (row == null) {
            return Reply.error(404, "No such file");
        }
        return Reply.file(Base64.getDecoder().decode(Store.str(row, "data")), Store.str(row, "contentType"));
    }

    /**
     * The contact book of a dealer. Without a name: the departments directly under parentId (the
     * top ones when it is empty) with the number of staff in each, and the staff of parentId itself.
     * With a name: the staff under parentId (the whole dealer when it is empty) whose name or phone
     * holds it, ignoring case.
     */
    private Reply departmentList(ApiRequest request) {
        String dealerId = request.field("dealerId", request.session().dealerId());
        String parentId = request.field("parentId", "0");
        String name = request.field("name", "").trim().toLowerCase(Locale.ROOT);
        JsonArray departments = new JsonArray();
        JsonArray users = new JsonArray();
        if (name.isEmpty()) {
            for (JsonObject department : store.findAll("departments", "parentId", parentId)) {
                if (dealerId.equals(Store.str(department, "dealerId"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.str(department, "id"));
                    item.addProperty("name", Store.str(department, "name"));
                    item.addProperty("userCount", String.valueOf(staffUnder(dealerId, Store.str(department, "id")).size()));
                    departments.add(item);
                }
            }
            for (JsonObject user : store.findAll("users", "departmentId", parentId)) {
                if (dealerId.equals(Store.str(user, "dealerId"))) {
                    users.add(contact(user));
                }
            }
        } else {
            List<JsonObject> staff = parentId.equals("0") ? store.findAll("users", "dealerId", dealerId)
                    : staffUnder(dealerId, parentId);
            for (JsonObject user : staff) {
                if (text(user, "name").toLowerCase(Locale.ROOT).contains(name) || text(user, "phone").contains(name)) {
                    users.add(contact(user));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("dealName", store.nameOf("dealers", dealerId));
        data.addProperty("depaName", store.nameOf("departments", parentId));
        data.add("depaList", departments);
        data.add("userList", users);
        return Reply.ok(data);
    }

    /** The dealer's staff in the department and in every department below it. */
    private List<JsonObject> staffUnder(String dealerId, String departmentId) {
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject user : store.findAll("users", "departmentId", departmentId)) {
            if (dealerId.equals(Store.str(user, "dealerId"))) {
                staff.add(user);
            }
        }
        for (JsonObject child : store.findAll("departments", "parentId", departmentId)) {
            staff.addAll(staffUnder(dealerId, Store.str(child, "id")));
        }
        return staff;
    }

    /** NewContractListBean.DataBean.UserListBean. */
    private JsonObject contact(JsonObject user) {
        JsonObject item = new JsonObject();
        item.addProperty("id", text(user, "id"));
        item.addProperty("name", text(user, "name"));
        item.addProperty("account", text(user, "phone"));
        item.addProperty("dealName", store.nameOf("dealers", Store.str(user, "dealerId")));
        item.addProperty("depaName", store.nameOf("departments", Store.str(user, "departmentId")));
        item.addProperty("positionName", store.nameOf("positions", Store.str(user, "positionId")));
        return item;
    }

    private static String text(JsonObject row, String field) {
        String value = Store.str(row, field);
        return value == null ? "" : value;
    }
}
