/*
 * Robolectric tests for the sales order form opened from the third tab of a customer's info
 * screen. Cars and parts are picked on separate screens, each with a search sub-screen; picks made
 * in search carry back into the picker's count and price, and confirming a picker writes its
 * totals into the order. A valid submit goes to the stub server, whose store is then read to check
 * the saved order, while refused submits are checked through toasts. Most successive taps are
 * separated by passThrottle.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.CustomerDefineSearchActivityTest.openTab;
import static com.talnevia.mobileoffice.ui.activity.CustomerDefineSearchActivityTest.tabView;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.choose;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.layout;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tap;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ProductBean;
import com.talnevia.mobileoffice.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewCustomerOrderActivityTest {

    /** J3: two cars and a searched one, a part and a searched part, the flags, a remark and an extra field. */
    @Test
    public void createsASalesOrder() {
        CustomerInfoActivity info = openTab("Song Jia", 2);
        // The order list is captured before the form opens, so it can later be checked for the new
        // order.
        RecyclerView orders = tabView(info, 2).findViewById(R.id.recycler);
        NewCustomerOrderActivity order = orderForm(info);

        tap(order.findViewById(R.id.rl_add_product));
        OrderSearchDefineActivity cars = next(order, OrderSearchDefineActivity.class);
        RecyclerView catalogue = loaded(cars, 10);
        // Tapping the first catalogue row picks one car, which the count shows as "1".
        tapRow(catalogue, 0);
        assertEquals("1", text(cars, R.id.tv_num));
        // The row's add button adds one more of the same car; with the searched car this reaches 3
        // cars over two products, which is why the saved productList below has 2 entries.
        tap(layout(catalogue).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add));
        passThrottle();
        tap(cars.findViewById(R.id.tv_search));
        NewOrderChooseProductActivity carSearch = next(cars, NewOrderChooseProductActivity.class);
        search(carSearch, "ranger", 1);
        tapRow(carSearch.findViewById(R.id.recycler), 0);
        passThrottle();
        // Going back from search returns to the catalogue with the searched pick merged into its
        // count and price.
        tap(carSearch.findViewById(R.id.iv_back));
        assertEquals("3", text(cars, R.id.tv_num));
        assertEquals("549400.00", text(cars, R.id.tv_price));
        passThrottle();
        tap(cars.findViewById(R.id.tv_sure));
        assertEquals("车辆数:3", text(order, R.id.tv_car_num));

        passThrottle();
        tap(order.findViewById(R.id.tv_choose_component));
        PartsSearchDefineActivity parts = next(order, PartsSearchDefineActivity.class);
        // Adds the first of the three loaded parts; the searched one below makes two parts.
        tap(layout(loaded(parts, 3)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add));
        passThrottle();
        tap(parts.findViewById(R.id.tv_search));
        PratsSearchActivity partSearch = next(parts, PratsSearchActivity.class);
        tap(layout(search(partSearch, "film", 1)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add));
        tap(partSearch.findViewById(R.id.iv_back));
        // The picker's total is read from its mTvPrice field rather than by view id.
        assertEquals("¥3300.00", parts.mTvPrice.getText().toString());
        passThrottle();
        tap(parts.findViewById(R.id.tv_sure));
        assertEquals("物料及服务数:2", text(order, R.id.tv_parts_num));
        // The order total is the cars plus the parts: 549400.00 + 3300.00 = 552700.00.
        assertEquals("¥552700.00", text(order, R.id.tv_trade_total_price));

        ((RadioButton) order.findViewById(R.id.rb_loan_yes)).setChecked(true);
        ((RadioButton) order.findViewById(R.id.rb_safe_no)).setChecked(true);
        ((EditText) order.findViewById(R.id.et_message)).setText("Deliver before the holiday");
        passThrottle();
        tap(order.findViewById(R.id.ll_more_msg));
        // Picks option 1 of the selector in the first extra-field row, which the saved diyJson is
        // later checked for.
        choose(order, order.findViewById(R.id.recycler_view_msg), 0, R.id.ll_select, 1);
        passThrottle();
        tap(order.findViewById(R.id.tv_sure));
        waitFor(order::isFinishing);
        assertTrue(ShadowToast.showedToast("Order submitted"));
        // After submit the customer's order tab reloads and shows the one new order.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() == 1);

        // The saved order is looked up in the stub server's store by the customer's client id.
        List<JsonObject> stored = JobRun.server().store().findAll("orders", "clientId", "15003");
        JsonObject saved = stored.get(0);
        assertEquals(552700, saved.get("price").getAsDouble(), 0.001);
        // The loan and insurance radio buttons are stored as "1" for yes and "0" for no.
        assertEquals("1", Store.str(saved, "loaned"));
        assertEquals("0", Store.str(saved, "insuranced"));
        assertEquals("1501", Store.str(saved, "chargeUserId"));
        assertEquals("Deliver before the holiday", Store.str(saved, "remark"));
        assertTrue(Store.str(saved, "diyJson").contains("\"selectedStr\":\"At home\""));
        assertEquals(2, saved.getAsJsonArray("productList").size());
        assertEquals(2, saved.getAsJsonArray("componentList").size());
    }

    /** Something to order, the loan and insurance answers, a remark of at most 50 characters, the required extra field. */
    @Test
    public void anOrderNeedsItemsFlagsAShortRemarkAndTheRequiredFields() {
        NewCustomerOrderActivity order = orderForm(openTab("Song Jia", 2));
        TextView submit = order.findViewById(R.id.tv_sure);
        // Submitting an empty form is refused with a toast before any other check.
        tap(submit);
        assertTrue(ShadowToast.showedToast("请选择商品或者配件"));

        passThrottle();
        tap(order.findViewById(R.id.tv_choose_component));
        PartsSearchDefineActivity parts = next(order, PartsSearchDefineActivity.class);
        // Position 2 picks the third of the three loaded parts.
        tap(layout(loaded(parts, 3)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_add));
        passThrottle();
        tap(parts.findViewById(R.id.tv_sure));
        passThrottle();
        tap(submit);
        // With items chosen, the next refusal concerns the loan answer, then the insurance answer;
        // the checks run in this order.
        assertTrue(ShadowToast.showedToast("请选择是否贷款"));
        ((RadioButton) order.findViewById(R.id.rb_loan_no)).setChecked(true);
        passThrottle();
        tap(submit);
        assertTrue(ShadowToast.showedToast("请选择是否购买保险"));
        ((RadioButton) order.findViewById(R.id.rb_safe_yes)).setChecked(true);
        ((EditText) order.findViewById(R.id.et_message)).setText("123456789012345678901234567890123456789012345678901");
        // 51 digits put the counter at "51/50", one over the 50-character limit, and submit is
        // refused until the remark is shortened.
        assertEquals("51/50", text(order, R.id.tv_input_length));
        passThrottle();
        tap(submit);
        assertTrue(ShadowToast.showedToast("请修改备注信息"));
        ((EditText) order.findViewById(R.id.et_message)).setText("First service only");
        passThrottle();
        tap(submit);
        // The last refusal is the empty required extra field, so the form stays open.
        assertTrue(ShadowToast.showedToast("Delivery不可为空"));
        assertFalse(order.isFinishing());
    }

    /** Once the second page is in, a car of the first page is picked and then dropped in the search. */
    @Test
    public void aCarOfAnEarlierPageIsPickedAndDroppedInTheSearch() {
        NewCustomerOrderActivity order = orderForm(openTab("Song Jia", 2));
        tap(order.findViewById(R.id.rl_add_product));
        OrderSearchDefineActivity cars = next(order, OrderSearchDefineActivity.class);
        RecyclerView catalogue = loaded(cars, 10);
        // Scrolling to position 10, past the first page of 10, makes the list load its next page,
        // which brings it to 11 rows.
        catalogue.scrollToPosition(10);
        layout(catalogue);
        loaded(cars, 11);
        // The bean of the first row is kept so its choose flag can be checked after changes made
        // on the search screen.
        ProductBean.DataBean.ListBean first = (ProductBean.DataBean.ListBean) ((BaseQuickAdapter<?, ?>) catalogue.getAdapter()).getData().get(0);

        // Picking a first-page car in search marks the catalogue's own bean; picking it again in a
        // second search clears it and drops the count back to 0.
        searchAndTapTheFirst(cars, "comfort");
        assertEquals("1", text(cars, R.id.tv_num));
        assertTrue(first.isChoose());
        searchAndTapTheFirst(cars, "comfort");
        assertEquals("0", text(cars, R.id.tv_num));
        assertFalse(first.isChoose());
    }

    private static void searchAndTapTheFirst(OrderSearchDefineActivity cars, String keyword) {
        passThrottle();
        tap(cars.findViewById(R.id.tv_search));
        NewOrderChooseProductActivity carSearch = next(cars, NewOrderChooseProductActivity.class);
        tapRow(search(carSearch, keyword, 1), 0);
        passThrottle();
        tap(carSearch.findViewById(R.id.iv_back));
    }

    private static NewCustomerOrderActivity orderForm(CustomerInfoActivity info) {
        // The fab on the orders tab opens the form; the wait for two extra-field rows makes sure
        // they have loaded before any test taps them.
        tap(tabView(info, 2).findViewById(R.id.fab));
        NewCustomerOrderActivity order = next(info, NewCustomerOrderActivity.class);
        waitFor(() -> ((RecyclerView) order.findViewById(R.id.recycler_view_msg)).getAdapter().getItemCount() == 2);
        return order;
    }

    private static RecyclerView loaded(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Waits for an exact row count, so a test that expects 10 rows would keep waiting if a
        // different number arrived.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows);
        return list;
    }

    private static RecyclerView search(Activity screen, String keyword, int rows) {
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(keyword);
        // Results load on the keyboard's search action, then the list is awaited at the given
        // size.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return loaded(screen, rows);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
