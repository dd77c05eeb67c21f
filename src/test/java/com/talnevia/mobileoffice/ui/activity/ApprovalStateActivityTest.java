/*
 * Covers the approval categories, their ongoing and finished lists, and the approval detail
 * actions under Robolectric. Each test walks a fixed path: log in, open the categories, tap a
 * category, pick a tab's fragment list, tap the row with a given id, and land on the detail. The
 * actions approve, reject, withdraw, give up on a withdrawal and open the process history. Each
 * result is checked in the UI and in the stub server's store. The last test opens two detail
 * screens on the same approval, acts in one, and checks that the server then refuses the other.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ApprovalListAdapter;
import com.talnevia.mobileoffice.bean.ApprovalListBean;
import com.talnevia.mobileoffice.stub.server.Store;
import com.talnevia.mobileoffice.ui.fragment.FinishedApprovalFragment;
import com.talnevia.mobileoffice.ui.fragment.OnGoingApprovalFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ApprovalStateActivityTest {

    @Test
    public void categoriesShowTheirCounts() {
        // The second fixture account logs in here; the detail tests use the first.
        RecyclerView categories = categories("13800000002").findViewById(R.id.recycler);

        assertEquals("我审批的", text(categories, 0, R.id.tv_type_name));
        assertEquals("累计 1 条", text(categories, 0, R.id.tv_count));
        // The unread badge is hidden on the first category and shows 1 on the second.
        assertEquals(View.GONE, row(categories, 0).findViewById(R.id.tv_unread_count).getVisibility());
        assertEquals("我发起的", text(categories, 1, R.id.tv_type_name));
        assertEquals("累计 15 条", text(categories, 1, R.id.tv_count));
        assertEquals("1", text(categories, 1, R.id.tv_unread_count));
        assertEquals("抄送我的", text(categories, 2, R.id.tv_type_name));
        assertEquals("累计 1 条", text(categories, 2, R.id.tv_count));
    }

    @Test
    public void aCategoryListsItsOngoingAndFinishedApprovalsPageByPage() {
        ApprovalListActivity list = list("13800000002", 1);
        TabLayout tabs = list.findViewById(R.id.tab);
        assertEquals("进行中", tabs.getTabAt(0).getText());
        assertEquals("已完成", tabs.getTabAt(1).getText());
        RecyclerView ongoing = recycler(list, OnGoingApprovalFragment.class);
        RecyclerView finished = recycler(list, FinishedApprovalFragment.class);
        // Counts come from adapter data rather than bound views: three ongoing rows and twelve
        // finished ones.
        waitFor(() -> data(ongoing) == 3 && data(finished) == 12);

        assertEquals("Li Na", text(ongoing, 0, R.id.tv_name));
        assertEquals("Expense claim", text(ongoing, 0, R.id.tv_title));
        assertEquals("Waiting for Chen Jie", text(ongoing, 0, R.id.tv_status));
        // tv_state is invisible on the first ongoing row and visible on the second.
        assertEquals(View.INVISIBLE, row(ongoing, 0).findViewById(R.id.tv_state).getVisibility());
        assertEquals(View.VISIBLE, row(ongoing, 1).findViewById(R.id.tv_state).getVisibility());
        assertEquals("Approved", text(finished, 0, R.id.tv_status));
        // Position 11 is the last of the twelve finished rows.
        assertEquals("2024-03-01 14:00", text(finished, 11, R.id.tv_time));
    }

    @Test
    public void anApproverApprovesTheApprovalWaitingForThem() {
        ApprovalDetailActivity detail = detail(0, OnGoingApprovalFragment.class, "9001");
        // For an approver, the check bar appears once the detail has loaded and the withdraw
        // button stays hidden.
        waitFor(() -> detail.findViewById(R.id.ll_check).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());

        detail.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> ShadowToast.showedToast("Approved"));

        assertTrue(ShadowToast.showedToast("Approved"));
        // The store records the action as the lowercase status string.
        assertEquals("approved", Store.str(approval("9001"), "status"));
        // Tapping the result dialog's cons_root finishes the detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.cons_root).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anApproverSeesThePhotosAndRejects() {
        ApprovalDetailActivity detail = detail(0, OnGoingApprovalFragment.class, "9002");
        RecyclerView form = detail.findViewById(R.id.recycler);
        // The detail form has five rows, with the photo list in the last one.
        waitFor(() -> form.getAdapter().getItemCount() == 5);

        RecyclerView photos = row(form, 4).findViewById(R.id.recycler);
        row(photos, 1).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets every photo URL in param1 and the tapped index, 1, in param2.
        assertEquals(2, preview.getStringArrayListExtra("param1").size());
        assertTrue(preview.getStringArrayListExtra("param1").get(1).endsWith("files/approvalImage?id=9402"));
        assertEquals(1, preview.getIntExtra("param2", -1));

        // Reject runs without a confirmation dialog, unlike withdraw.
        detail.findViewById(R.id.tv_reject).performClick();
        waitFor(() -> ShadowToast.showedToast("Rejected"));
        assertEquals("rejected", Store.str(approval("9002"), "status"));
    }

    @Test
    public void theApplicantWithdrawsAfterConfirming() {
        ApprovalDetailActivity detail = detail(1, OnGoingApprovalFragment.class, "9003");
        // In category 1 the detail shows withdraw and hides the check bar.
        waitFor(() -> detail.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_check).getVisibility());

        detail.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);

        assertTrue(ShadowToast.showedToast("Withdrawn"));
        assertEquals("withdrawn", Store.str(approval("9003"), "status"));
    }

    @Test
    public void theHeaderOpensTheProcessHistory() {
        ApprovalDetailActivity detail = detail(0, FinishedApprovalFragment.class, "9004");
        RecyclerView form = detail.findViewById(R.id.recycler);
        waitFor(() -> form.getAdapter().getItemCount() == 4);

        ((ViewGroup) row(form, 0)).getChildAt(0).performClick();
        ApprovalNodeActivity nodes = next(detail, ApprovalNodeActivity.class);
        RecyclerView history = nodes.findViewById(R.id.recycler);
        waitFor(() -> history.getAdapter().getItemCount() == 3);

        assertEquals("Li Na", text(history, 0, R.id.tv_name));
        assertEquals("Submitted", text(history, 0, R.id.tv_status));
        assertEquals("Chen Jie", text(history, 1, R.id.tv_name));
        assertEquals("Approved", text(history, 2, R.id.tv_status));
        // Node times show as yyyy-MM-dd HH:mm.
        assertEquals("2024-04-22 10:05", text(history, 2, R.id.tv_time));
    }

    @Test
    public void givingUpKeepsTheApprovalAndAHandledOneCannotBeHandledAgain() {
        ApprovalDetailActivity own = detail(1, OnGoingApprovalFragment.class, "9006");
        waitFor(() -> own.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
        own.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(own.isFinishing());
        assertEquals("ongoing", Store.str(approval("9006"), "status"));

        ApprovalDetailActivity first = detail(0, OnGoingApprovalFragment.class, "9005");
        // The intent is copied before any action so that a second detail can be opened on the same
        // approval.
        Intent again = new Intent(first.getIntent());
        waitFor(() -> first.findViewById(R.id.ll_check).getVisibility() == View.VISIBLE);
        ApprovalDetailActivity second = JobRun.open(ApprovalDetailActivity.class, again);
        waitFor(() -> second.findViewById(R.id.ll_check).getVisibility() == View.VISIBLE);
        first.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> ShadowToast.showedToast("Approved"));
        passThrottle();
        // The second screen still shows its buttons, so the refusal has to come from the server,
        // which by now has the approval as approved.
        second.findViewById(R.id.tv_reject).performClick();
        waitFor(() -> ShadowToast.showedToast("This approval is not waiting for you"));

        assertTrue(ShadowToast.showedToast("This approval is not waiting for you"));
        // A refused action leaves the second detail open.
        assertFalse(second.isFinishing());
        assertEquals("approved", Store.str(approval("9005"), "status"));
    }

    private static ApprovalStateActivity categories(String phone) {
        MainActivity main = logIn(phone, "abc12345");
        ApprovalStateActivity.start(main);
        ApprovalStateActivity state = next(main, ApprovalStateActivity.class);
        RecyclerView categories = state.findViewById(R.id.recycler);
        // The screen is ready once all three category rows are in the adapter.
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        return state;
    }

    private static ApprovalListActivity list(String phone, int category) {
        ApprovalStateActivity state = categories(phone);
        row(state.findViewById(R.id.recycler), category).performClick();
        return next(state, ApprovalListActivity.class);
    }

    /** As the manager: the category's list, the tab's row of the approval, its detail, taps allowed. */
    private static ApprovalDetailActivity detail(int category, Class<? extends Fragment> tab, String id) {
        ApprovalListActivity list = list("13800000001", category);
        RecyclerView rows = recycler(list, tab);
        ApprovalListAdapter adapter = (ApprovalListAdapter) rows.getAdapter();
        // Waits until the id is in the adapter data, then taps every row whose id matches.
        waitFor(() -> adapter.getData().stream().anyMatch(row -> row.getId().equals(id)));
        List<ApprovalListBean.DataBean.PageDataBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(id)) {
                row(rows, i).performClick();
            }
        }
        ApprovalDetailActivity detail = next(list, ApprovalDetailActivity.class);
        // passThrottle runs after the detail opens so its first tap is accepted.
        passThrottle();
        return detail;
    }

    private static JsonObject approval(String id) {
        synchronized (JobRun.server().store()) {
            // Looks the approval up by id under the store's lock.
            return JobRun.server().store().find("approvals", "id", id);
        }
    }

    private static RecyclerView recycler(ApprovalListActivity list, Class<? extends Fragment> type) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recycler);
            }
        }
        // Fails with the fragment class's simple name when the list has no fragment of that type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int data(RecyclerView recycler) {
        // Counts adapter data, loaded rows whether bound to a view or not.
        return ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size();
    }

    private static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 6000);
        // Unlike the other test classes' row helpers there is no null check, so a position without
        // a holder throws a NullPointerException.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView recycler, int position, int id) {
        return ((TextView) row(recycler, position).findViewById(id)).getText().toString();
    }
}
