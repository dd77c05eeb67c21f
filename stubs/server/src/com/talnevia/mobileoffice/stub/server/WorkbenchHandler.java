package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * ApiService.WorkbenchApi: the home summary and the version check, plus the download of the
 * update file that the version check points to.
 *
 * The version comes from the "appVersion" setting {versionCode, description, file}; file names a
 * file in stubs/server/files, served at files/<file>. The home summary counts rows of other tables
 * for the user: "approvals" and "tasks" rows whose pendingUserIds hold the user (those still to
 * act), "messages" rows {receiveUserId, read} not yet read, and shows the latest "bulletins" rows
 * {id, dealerId, title, createTime "yyyy-MM-dd HH:mm:ss", departmentIds (empty: the whole dealer),
 * readUserIds} of the user's dealer and department.
 */
final class WorkbenchHandler implements ApiHandler {

    private static final int BULLETIN_BARS = 5;

    private final Store store;

    WorkbenchHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/workbench/v1.1/homePage", this::homePage);
        routes.post("app/workbench/upgradeVersion", this::upgradeVersion);
        routes.open("GET", "files/" + Store.str(store.setting("appVersion"), "file"), this::download);
    }

    private Reply homePage(ApiRequest request) {
        Store.Session session = request.session();
        String userId = request.field("userId", session.userId());
        String dealerId = request.field("dealerId", session.dealerId());
        String departmentId = request.field("departmentId", Store.str(session.user(), "departmentId"));

        JsonObject data = new JsonObject();
        data.addProperty("approvalCount", countPending("approvals", userId));
        data.addProperty("taskCount", countPending("tasks", userId));
        int unread = 0;
        for (JsonObject message : store.findAll("messages", "receiveUserId", userId)) {
            if (!"true".equals(Store.str(message, "read"))) {
                unread++;
            }
        }
        data.addProperty("msgCount", unread);

        List<JsonObject> bulletins = new ArrayList<>();
        for (JsonObject bulletin : store.findAll("bulletins", "dealerId", dealerId)) {
            JsonElement departments = bulletin.get("departmentIds");
            if (departments == null || departments.getAsJsonArray().size() == 0
                    || Store.contains(bulletin, "departmentIds", departmentId)) {
                bulletins.add(bulletin);
            }
        }
        bulletins.sort(Comparator.comparing((JsonObject b) -> Store.str(b, "createTime")).reversed());
        JsonArray bars = new JsonArray();
        for (JsonObject bulletin : bulletins.subList(0, Math.min(BULLETIN_BARS, bulletins.size()))) {
            String time = Store.str(bulletin, "createTime");
            JsonObject bar = new JsonObject();
            bar.addProperty("bulletinId", Store.str(bulletin, "id"));
            bar.addProperty("title", Store.str(bulletin, "title"));
            bar.addProperty("dateStr", time.substring(0, 10));
            bar.addProperty("timeStr", time.substring(11, 16));
            bar.addProperty("check", Store.contains(bulletin, "readUserIds", userId));
            bars.add(bar);
        }
        data.add("bulletinBars", bars);
        return Reply.ok(data);
    }

    private int countPending(String table, String userId) {
        int count = 0;
        for (JsonObject row : store.table(table)) {
            if (Store.contains(row, "pendingUserIds", userId)) {
                count++;
            }
        }
        return count;
    }

    private Reply upgradeVersion(ApiRequest request) {
        JsonObject version = store.setting("appVersion");
        JsonObject data = new JsonObject();
        data.addProperty("versionCode", version.get("versionCode").getAsInt());
        data.addProperty("description", Store.str(version, "description"));
        data.addProperty("downloadUrl", request.baseUrl() + "files/" + Store.str(version, "file"));
        return Reply.ok(data);
    }

    private Reply download(ApiRequest request) {
        Path file = store.folder().resolve(request.path());
        try {
            return Reply.file(Files.readAllBytes(file), "application/vnd.android.package-archive");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
