/*
 * Drives the intended-products tab of a customer from start to finish under Robolectric. The test
 * logs in, opens the customer from the list and moves to the catalogue screen through the tab's
 * action button. It adds one product by tapping a catalogue row and another through the keyword
 * search screen, then saves. It checks both the refreshed tab and the rows the in-process server
 * store now holds. Server replies arrive after a tap returns, so each check first waits with
 * waitFor until the adapter or view shows the expected state.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.customerList;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tap;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CustomerListBean.DataBean.PageDataBean;
import com.talnevia.mobileoffice.bean.CustomerPDBean;
import com.talnevia.mobileoffice.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class CustomerDefineSearchActivityTest {

    /** J1: the intended products; more are added by browsing and by searching. */
    @Test
    public void showsAndAddsIntendedProducts() {
        // Menu row 1 opens the intended-products page, and tabView reads the fragment at that same
        // index.
        CustomerInfoActivity info = openTab("Lin Feng", 1);
        RecyclerView products = tabView(info, 1).findViewById(R.id.recycler);
        // The tab fills asynchronously, so reading names before both stored products arrive would
        // see an empty or partial list.
        waitFor(() -> names(products).size() == 2);
        assertEquals("[Aurora 1.5T Comfort, Aurora 1.5T 2023]", names(products).toString());

        tap(tabView(info, 1).findViewById(R.id.fab));
        CustomerDefineSearchActivity define = next(info, CustomerDefineSearchActivity.class);
        RecyclerView catalogue = define.findViewById(R.id.recycler);
        // Ten bound rows means the first catalogue page has loaded before any row is tapped.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) catalogue.getAdapter()).getData().size() == 10);
        TextView count = define.findViewById(R.id.tv_num);
        // The counter is read before and after tapping row 2, showing that the tap adds exactly
        // one selection.
        assertEquals("1", count.getText().toString());
        tapRow(catalogue, 2);
        assertEquals("2", count.getText().toString());

        tap(define.findViewById(R.id.tv_search));
        ChooseSearchProductActivity search = next(define, ChooseSearchProductActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView found = search.findViewById(R.id.recycler);
        keyword.setText("breeze");
        // Setting the text alone starts no query; the IME search action on the field does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size() == 1);
        tapRow(found, 0);
        // Picking a result raises the counter on the catalogue screen underneath, so the wait is
        // on that screen's view and not on the search screen.
        waitFor(() -> count.getText().toString().equals("3"));
        assertEquals("3", count.getText().toString());
        tap(search.findViewById(R.id.iv_back));

        // passThrottle lets the throttle on clicks pass, as before other back-to-back taps in
        // these tests, so the confirm tap is not held back.
        passThrottle();
        tap(define.findViewById(R.id.tv_sure));
        waitFor(define::isFinishing);
        assertTrue(ShadowToast.showedToast("Intended products saved"));
        // The two products shown at the start plus the two added give four.
        waitFor(() -> names(products).size() == 4);
        TreeSet<String> stored = new TreeSet<>();
        // Reads the server store directly, so the check covers what was persisted and not only
        // what the tab shows; the TreeSet sorts the ids so insertion order does not matter.
        for (com.google.gson.JsonObject row : JobRun.server().store().findAll("intendProducts", "clientId", "15001")) {
            stored.add(Store.str(row, "productId"));
        }
        assertEquals("[15001, 15003, 15004, 15005]", stored.toString());
    }

    /** Logs in as the orders account, opens the customer and taps the side-menu tab. */
    static CustomerInfoActivity openTab(String name, int tab) {
        CustomerListActivity list = customerList("13800001501");
        RecyclerView rows = list.findViewById(R.id.recycler);
        // The loop below only looks at data already in the adapter, so at least three rows must be
        // bound first.
        waitFor(() -> rows.getAdapter().getItemCount() >= 3);
        List<?> customers = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // Every row whose client name matches is tapped; the callers use names that match one row,
        // and next then returns the activity that tap started.
        for (int i = 0; i < customers.size(); i++) {
            if (name.equals(((PageDataBean) customers.get(i)).getClientName())) {
                tapRow(rows, i);
            }
        }
        CustomerInfoActivity info = next(list, CustomerInfoActivity.class);
        // Taps the menu row before returning, so the fragment at that index has its view when
        // tabView is called.
        tapRow(info.findViewById(R.id.recycler), tab);
        return info;
    }

    static View tabView(CustomerInfoActivity info, int tab) {
        // Fragment.getView is null until the fragment's view has been created, which is why
        // callers tap the tab open first.
        return info.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new java.util.ArrayList<>();
        for (CustomerPDBean.DataBean product : ((BaseQuickAdapter<CustomerPDBean.DataBean, ?>) list.getAdapter()).getData()) {
            names.add(product.getName());
        }
        return names;
    }
}
