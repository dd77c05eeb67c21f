/*
 * Drives the team-location screen, which shows team members as map overlays beside a list of
 * departments. Each test logs in, opens the screen from the home tab and waits on the map's
 * overlays list, read by reflection. Tapping the map centre opens an info window, whose name, time
 * and address views are read from inside the map view. Tapping a row's icon shows that
 * department's sub-departments. Tapping the row itself narrows the map to that department's
 * members. A department without children shows a toast and leaves the list as it was.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TeamLocationActivityTest {

    @Test
    public void theTeamsPositionsByDepartmentOnTheMap() {
        TeamLocationActivity team = openTeamLocation();
        MapView map = mapView(team);
        waitFor(() -> overlays(map).size() == 3);
        assertEquals(3, overlays(map).size());
        tapCentre(map);
        assertEquals("Zhang Wei - General manager", text(map, R.id.tv_name));
        assertEquals("18:05", text(map, R.id.tv_time));

        passThrottle();
        // The first row's icon lists its two sub-departments from the stub data.
        row(team, 0).findViewById(R.id.iv).performClick();
        RecyclerView departments = team.findViewById(R.id.recycler_area);
        assertEquals(2, departments.getAdapter().getItemCount());
        // Tapping the row, not its icon, filters the map down to this department's single member.
        row(team, 0).performClick();
        waitFor(() -> overlays(map).size() == 1);
        tapCentre(map);
        assertEquals("Li Na - Sales consultant", text(map, R.id.tv_name));
        assertEquals("3 Dongzhimen South St, Dongcheng, Beijing", text(map, R.id.tv_address));
    }

    @Test
    public void aDepartmentWithoutSubDepartmentsSaysSo() {
        TeamLocationActivity team = openTeamLocation();
        waitFor(() -> overlays(mapView(team)).size() == 3);
        passThrottle();
        row(team, 0).findViewById(R.id.iv).performClick();
        // After the drill-down, row 0 is a sub-department with no children of its own. Its icon
        // only raises a toast, and the list keeps its two rows.
        passThrottle();
        row(team, 0).findViewById(R.id.iv).performClick();
        // Runs the posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无子部门", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((RecyclerView) team.findViewById(R.id.recycler_area)).getAdapter().getItemCount());
    }

    private static TeamLocationActivity openTeamLocation() {
        MainActivity main = logIn("13800000001", "abc12345");
        main.findViewById(R.id.ll_home).performClick();
        // Lets the home tab's switch finish before tv_team_attendance is looked up in the main
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        passThrottle();
        main.findViewById(R.id.tv_team_attendance).performClick();
        return JobRun.next(main, TeamLocationActivity.class);
    }

    private static List<?> overlays(MapView map) {
        // Counts entries in the private field "overlays" of the object that getMap returns, so the
        // test depends on that field's name.
        return ReflectionHelpers.getField(map.getMap(), "overlays");
    }

    private static MapView mapView(TeamLocationActivity activity) {
        MapView map = (MapView) ((ViewGroup) activity.findViewById(R.id.fl_map)).getChildAt(0);
        // Gives the map view a 1080 by 1920 size. An unmeasured view stays 0 by 0, and the centre
        // tap would land outside it.
        map.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 1080, 1920);
        return map;
    }

    /** Taps just above the map's centre, where the marker of the point it is centred on stands. */
    private static void tapCentre(MapView map) {
        map.layout(0, 0, 1080, 1920);
        // (540, 958) is the horizontal centre, 1080 / 2, and two pixels above the vertical centre,
        // 1920 / 2 = 960.
        map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 540, 958, 0));
    }

    private static View row(TeamLocationActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_area);
        // An AT_MOST height lets the list take only the height its rows need, and it is then laid
        // out to exactly that height. A position that is not laid out gives a null holder, and the
        // itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // When called with the map view, this finds the info window's views inside the map's own
        // hierarchy.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
