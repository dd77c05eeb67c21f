/*
 * Robolectric tests of the attendance trace screen, reached from the home tab's tv_trace.
 * openTrace logs in and waits until the home fragment's canViewTeamStatics field matches the
 * expected permission before opening the screen. chooseDate turns the date picker's wheels with
 * notification, confirms, and returns a copy of that day's points. The tests cover one's own day,
 * another employee's day chosen through nested PersonChooseActivity levels, the map overlays with
 * a marker tap, the photo preview, and the chooser's permission rule and empty search. The row and
 * adapter helpers lay out lists and offset positions by the adapter's header count.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.UserTraceByDayBean;
import com.talnevia.mobileoffice.ui.fragment.NewHomepageFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MyAttendanceActivityTest {

    @Test
    public void myDayForAChosenDateThenAnotherEmployeesDay() {
        // User 13800000001 has the team permission, so tv_more is shown.
        MyAttendanceActivity trace = openTrace("13800000001", true);
        assertEquals(View.VISIBLE, trace.findViewById(R.id.tv_more).getVisibility());
        // On 2025-03-26 this user has five points; the first one, at 08:52, and the last one carry
        // the two punch tags.
        List<UserTraceByDayBean.DataBean> mine = chooseDate(trace, 2025, 3, 26);
        assertEquals(5, mine.size());
        assertEquals("08:52", mine.get(0).getTime());
        assertEquals(" 上班  ", mine.get(0).getTag());
        assertEquals(" 下班  ", mine.get(4).getTag());
        assertEquals("Zhang Wei-General manager", text(trace, R.id.tv_name));

        passThrottle();
        trace.findViewById(R.id.tv_more).performClick();
        // Drill-down traced: the top level shows one group; inside it, management shows two groups
        // and one person; the first group, sales, shows two people, and tapping the first finishes
        // the chooser.
        PersonChooseActivity top = JobRun.next(trace, PersonChooseActivity.class);
        waitFor(() -> recycler(top, R.id.recycler).getAdapter().getItemCount() == 1);
        row(top, R.id.recycler, 0).performClick();
        PersonChooseActivity management = JobRun.next(top, PersonChooseActivity.class);
        waitFor(() -> recycler(management, R.id.recycler).getAdapter().getItemCount() == 2);
        assertEquals(1, recycler(management, R.id.recycler_person).getAdapter().getItemCount());
        row(management, R.id.recycler, 0).performClick();
        PersonChooseActivity sales = JobRun.next(management, PersonChooseActivity.class);
        waitFor(() -> recycler(sales, R.id.recycler_person).getAdapter().getItemCount() == 2);
        row(sales, R.id.recycler_person, 0).performClick();
        assertTrue(sales.isFinishing());

        // The trace then reloads for the chosen person, whose day has three points, the first at
        // 09:12.
        waitFor(() -> adapter(trace).getData().size() == 3);
        assertEquals("Li Na-Sales consultant", text(trace, R.id.tv_name));
        assertEquals("09:12", ((UserTraceByDayBean.DataBean) adapter(trace).getData().get(0)).getTime());
    }

    @Test
    public void theTraceOnTheMapHasAMarkerForEachPointAndTheRoute() {
        MyAttendanceActivity trace = openTrace("13800000001", true);
        chooseDate(trace, 2025, 3, 26);
        passThrottle();
        trace.findViewById(R.id.tv_trace).performClick();
        TraceActivity map = JobRun.next(trace, TraceActivity.class);

        // mapView lays the map out at 1080 by 1920, so its centre is (540, 960); the tap at y 958
        // lands just above the first marker's foot, on its icon.
        MapView mapView = mapView(map);
        // overlays is read reflectively from the map; each of the five points must have a Marker,
        // and the route is one Polyline.
        List<?> overlays = ReflectionHelpers.getField(mapView.getMap(), "overlays");
        assertEquals(5, overlays.stream().filter(o -> o instanceof Marker).count());
        assertEquals(1, overlays.stream().filter(o -> o instanceof Polyline).count());
        // The map is centred on the first point; its marker's foot is at the centre.
        tap(mapView, 540, 958);
        // The tapped marker fills the info panel with the first point's person and address.
        assertEquals("Zhang Wei-General manager", text(map, R.id.tv_name));
        assertEquals("1 Dongzhimen South St, Dongcheng, Beijing", text(map, R.id.tv_address));
    }

    @Test
    public void aPunchsPhotoOpensInThePreview() throws IOException {
        MyAttendanceActivity trace = openTrace("13800000001", true);
        chooseDate(trace, 2025, 3, 26);
        passThrottle();
        // The first row's iv_location opens the punch photo; row() handles the layout and the
        // header offset.
        row(trace, R.id.recycler, 0).findViewById(R.id.iv_location).performClick();
        PhotoPreviewActivity preview = JobRun.next(trace, PhotoPreviewActivity.class);

        ViewPager pager = preview.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        // The photo's URL is taken from the first point's data and fetched directly, to check that
        // the server answers with the expected leading bytes.
        String url = ((UserTraceByDayBean.DataBean) adapter(trace).getData().get(0)).getImgUrl();
        try (InputStream in = new URL(url).openStream()) {
            byte[] jpeg = in.readAllBytes();
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        }
        // The preview's back button must finish the preview.
        preview.findViewById(R.id.button_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theChooserNeedsTheTeamPermissionAndSaysWhenNoOneMatches() {
        // User 13800000002 lacks the team permission, so tv_more is GONE and no one else can be
        // chosen.
        MyAttendanceActivity own = openTrace("13800000002", false);
        assertEquals(View.GONE, own.findViewById(R.id.tv_more).getVisibility());

        MyAttendanceActivity trace = openTrace("13800000001", true);
        passThrottle();
        trace.findViewById(R.id.tv_more).performClick();
        PersonChooseActivity chooser = JobRun.next(trace, PersonChooseActivity.class);
        EditText search = chooser.findViewById(R.id.et_search);
        search.setText("Nobody");
        // A search for a name that matches no one shows the empty view with its not-found text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> text(chooser, R.id.tv_empty).equals("找不到该联系人"));
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.empty).getVisibility());
    }

    private static MyAttendanceActivity openTrace(String phone, boolean teamPermission) {
        MainActivity main = logIn(phone, "abc12345");
        main.findViewById(R.id.ll_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewHomepageFragment).findFirst().get();
        // The permission is loaded asynchronously into a private field of the home fragment; the
        // test waits on it so the trace screen opens after that value is known.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(home, "canViewTeamStatics") == teamPermission);
        passThrottle();
        main.findViewById(R.id.tv_trace).performClick();
        return JobRun.next(main, MyAttendanceActivity.class);
    }

    /** Picks the date in the date label's picker; returns the day's trace once it is shown. */
    private static List<UserTraceByDayBean.DataBean> chooseDate(MyAttendanceActivity trace, int year, int month, int day) {
        // The throttle is passed before each tap that opens a dialog or screen.
        passThrottle();
        trace.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The picker's wheels are collected in view order, taken as year, month and day.
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        int[] values = {year, month, day};
        for (int i = 0; i < values.length; i++) {
            // NumberPicker's setValueInternal with true sets the value and notifies the change
            // listener, as a finger's turn does.
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        // The first TextView labelled with the confirm text is clicked; get() fails the test if
        // the dialog has none.
        texts.stream().filter(t -> t.getText().toString().equals("确定")).findFirst().get().performClick();
        // The label must show zero-padded fields, so (2025, 3, 26) must appear as 2025-03-26.
        String date = String.format("%d-%02d-%02d", year, month, day);
        assertEquals(date, text(trace, R.id.tv_date));
        waitFor(() -> !adapter(trace).getData().isEmpty());
        // A copy is returned so that a later reload of the adapter cannot change what the caller
        // holds.
        return new ArrayList<>(adapter(trace).getData());
    }

    /**
     * A match is added and its children are still searched, so TextViews inside a NumberPicker are
     * collected too.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /**
     * The MapView is the first child of fl_map; it is measured and laid out exactly 1080 by 1920
     * so that tap coordinates mean fixed points on the map.
     */
    private static MapView mapView(TraceActivity activity) {
        ViewGroup frame = activity.findViewById(R.id.fl_map);
        MapView map = (MapView) frame.getChildAt(0);
        map.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 1080, 1920);
        return map;
    }

    private static void tap(MapView map, float x, float y) {
        // Only an ACTION_UP event, with zero down and event times, is sent; no ACTION_DOWN comes
        // before it.
        map.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The cast is unchecked; it holds as long as the trace list's adapter is a BaseQuickAdapter of
     * trace points.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<UserTraceByDayBean.DataBean, ?> adapter(MyAttendanceActivity trace) {
        return (BaseQuickAdapter<UserTraceByDayBean.DataBean, ?>) recycler(trace, R.id.recycler).getAdapter();
    }

    private static RecyclerView recycler(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The laid-out row view of a list item. */
    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = recycler(activity, recyclerId);
        // Width is exactly 1080 and height at most 1920, so only the rows that fit get view
        // holders; positions beyond that would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The position is shifted by the header count, so callers pass data positions and header
        // views are never returned.
        return list.findViewHolderForAdapterPosition(position + headers(list)).itemView;
    }

    /**
     * Only BaseQuickAdapter has header layouts; any other adapter counts as having none.
     */
    private static int headers(RecyclerView list) {
        return list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() : 0;
    }

    /**
     * The view found under id is cast to TextView, and its text is returned as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
