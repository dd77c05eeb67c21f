package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * ApiService.UserApi: log-in with the dealer choice, the SMS code, the password calls, the user
 * detail and the permissions.
 *
 * Data: "accounts" rows {phone, password, passwordChanged} are the log-ins; "users" rows {id,
 * phone, dealerId, departmentId, positionId, name, sex, headPortraitImg, entryTime, officialTime,
 * certificateType, certificateNumber, permissionIds} are the staff records, one per dealer the
 * account belongs to; "dealers", "departments" and "positions" rows carry {id, name}; "permissions"
 * rows are {id, name}. The staff list (searchAgencyList, the task's people picker) lists a dealer's
 * "users".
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
        routes.post("app/communication/searchAgencyList", this::staffList);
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

    /** The staff of the dealer (the caller's when none is given), {id, indexTag, name}, by name. */
    private Reply staffList(ApiRequest request) {
        List<JsonObject> users = store.findAll("users", "dealerId", request.field("dealerId", request.session().dealerId()));
        users.sort((a, b) -> text(a, "name").compareToIgnoreCase(text(b, "name")));
        JsonArray data = new JsonArray();
        for (JsonObject user : users) {
            JsonObject person = new JsonObject();
            person.addProperty("id", user.get("id").getAsInt());
            person.addProperty("indexTag", text(user, "name").isEmpty() ? "#" : text(user, "name").substring(0, 1).toUpperCase());
            person.addProperty("name", text(user, "name"));
            data.add(person);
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

    private static String text(JsonObject row, String field) {
        String value = Store.str(row, field);
        return value == null ? "" : value;
    }
}
