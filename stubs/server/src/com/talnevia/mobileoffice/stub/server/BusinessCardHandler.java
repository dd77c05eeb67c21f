package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * ApiService.BusinessCardApi: the business card.
 *
 * Data: "businessCards" rows {id, userId, phone, email, wechat, selfIntroduction, address, tagIds,
 * hasEdited}, one per user, made (empty, with the user's phone) the first time the user's card is
 * read for editing; hasEdited turns true once the card is saved. "cardTags" rows {id, dealerId,
 * name} are the position tags a dealer offers; a card's tagIds holds the ones picked. Name,
 * avatar, dealer and position come from the "users" row.
 */
final class BusinessCardHandler implements ApiHandler {

    private static final String PHONE_RULE = "^1\\d{10}$";
    private static final String EMAIL_RULE = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    private final Store store;

    BusinessCardHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.post("app/businessCard/getCardBaseInfo", this::cardBaseInfo);
        routes.post("app/businessCard/getUserBizCard", this::userCard);
        routes.post("app/businessCard/updateUserBizCard", this::updateCard);
        routes.post("app/businessCard/getUserTag", this::userTags);
        routes.post("app/businessCard/updateUserTag", this::updateTags);
    }

    /** The summary the Me tab shows; a user without a card gets one not yet edited. */
    private Reply cardBaseInfo(ApiRequest request) {
        JsonObject user = store.find("users", "id", request.field("userId", request.session().userId()));
        if (user == null) {
            return Reply.fail("No such user");
        }
        JsonObject card = store.find("businessCards", "userId", Store.str(user, "id"));
        JsonObject data = new JsonObject();
        data.addProperty("dealerName", store.nameOf("dealers", Store.str(user, "dealerId")));
        data.addProperty("address", card == null ? "" : text(card, "address"));
        data.addProperty("selfIntroduction", card == null ? "" : text(card, "selfIntroduction"));
        data.addProperty("hasEdited", card != null && "true".equals(Store.str(card, "hasEdited")));
        return Reply.ok(data);
    }

    /** UserCardBean: the caller's card with its picked tags' names joined by commas. */
    private Reply userCard(ApiRequest request) {
        JsonObject user = request.session().user();
        if (!Store.str(user, "id").equals(request.field("userId", Store.str(user, "id")))) {
            return Reply.fail("Only your own card can be edited");
        }
        JsonObject card = cardOf(user);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(card, "id"));
        data.addProperty("userName", text(user, "name"));
        data.addProperty("headImg", text(user, "headPortraitImg"));
        data.addProperty("dealerName", store.nameOf("dealers", Store.str(user, "dealerId")));
        data.addProperty("positionName", store.nameOf("positions", Store.str(user, "positionId")));
        for (String field : new String[]{"phone", "email", "wechat", "selfIntroduction", "address"}) {
            data.addProperty(field, text(card, field));
        }
        List<String> names = new ArrayList<>();
        for (JsonElement tagId : card.getAsJsonArray("tagIds")) {
            names.add(store.nameOf("cardTags", tagId.getAsString()));
        }
        data.addProperty("positionTag", String.join(",", names));
        return Reply.ok(data);
    }

    private JsonObject cardOf(JsonObject user) {
        JsonObject card = store.find("businessCards", "userId", Store.str(user, "id"));
        if (card == null) {
            card = new JsonObject();
            card.addProperty("userId", user.get("id").getAsLong());
            card.addProperty("phone", text(user, "phone"));
            for (String field : new String[]{"email", "wechat", "selfIntroduction", "address"}) {
                card.addProperty(field, "");
            }
            card.add("tagIds", new JsonArray());
            card.addProperty("hasEdited", false);
            store.insert("businessCards", card);
        }
        return card;
    }

    /** Saves every field of the caller's card; all are needed, the phone and e-mail must be valid. */
    private Reply updateCard(ApiRequest request) {
        JsonObject card = store.find("businessCards", "id", request.field("id"));
        if (card == null || !request.session().userId().equals(Store.str(card, "userId"))) {
            return Reply.fail("No such card");
        }
        String[] fields = {"phone", "email", "wechat", "selfIntroduction", "address"};
        for (String field : fields) {
            if (request.field(field, "").isBlank()) {
                return Reply.fail("Please fill in every field of the card");
            }
        }
        if (!request.field("phone").trim().matches(PHONE_RULE)) {
            return Reply.fail("Invalid phone number");
        }
        if (!request.field("email").trim().matches(EMAIL_RULE)) {
            return Reply.fail("Invalid e-mail address");
        }
        if (request.field("selfIntroduction").trim().length() > 50) {
            return Reply.fail("The introduction is limited to 50 characters");
        }
        for (String field : fields) {
            card.addProperty(field, request.field(field).trim());
        }
        card.addProperty("hasEdited", true);
        return Reply.ok(null, "Card saved");
    }

    /** UserCardTagBean: the dealer's tags, each marked picked when the caller's card holds it. */
    private Reply userTags(ApiRequest request) {
        JsonObject card = cardOf(request.session().user());
        JsonArray data = new JsonArray();
        for (JsonObject tag : store.findAll("cardTags", "dealerId", request.session().dealerId())) {
            JsonObject item = new JsonObject();
            item.addProperty("tagId", tag.get("id").getAsInt());
            item.addProperty("tagName", Store.str(tag, "name"));
            item.addProperty("picked", Store.contains(card, "tagIds", Store.str(tag, "id")));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** Replaces the caller's picked tags with tagIds ("3,7," or empty); each must be a tag of the dealer. */
    private Reply updateTags(ApiRequest request) {
        JsonArray tagIds = new JsonArray();
        for (String id : request.field("tagIds", "").split(",")) {
            if (id.isBlank()) {
                continue;
            }
            JsonObject tag = store.find("cardTags", "id", id.trim());
            if (tag == null || !request.session().dealerId().equals(Store.str(tag, "dealerId"))) {
                return Reply.fail("Unknown tag: " + id.trim());
            }
            tagIds.add(tag.get("id").getAsInt());
        }
        cardOf(request.session().user()).add("tagIds", tagIds);
        return Reply.ok(null, "Tags saved");
    }

    private static String text(JsonObject row, String field) {
        String value = Store.str(row, field);
        return value == null ? "" : value;
    }
}
