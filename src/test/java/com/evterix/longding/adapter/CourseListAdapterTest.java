package com.evterix.longding.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The course tab marks the current course: rows before the checked position are past (grey),
 * the checked row is live (flag shown, main colour), later rows are upcoming.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListAdapterTest {

    @Test
    public void checkPositionMarksPastLiveAndUpcomingRows() {
        Context context = RuntimeEnvironment.getApplication();
        List<CourseBean> courses = new ArrayList<>();
        courses.add(new CourseBean("2026-12-17", "2026-12-17T09:00:00", "2026-12-17T10:00:00", "1", "Wang", "Morning", false));
        courses.add(new CourseBean("2026-12-17", "2026-12-17T10:00:00", "2026-12-17T11:30:00", "2", "Li", "", false));
        courses.add(new CourseBean("2026-12-17", "2026-12-17T13:00:00", "2026-12-17T15:00:00", "3", "Zhao", "Afternoon", false));
        CourseListAdapter adapter = new CourseListAdapter(courses, context);
        adapter.setCheckPosition(1);

        FrameLayout parent = new FrameLayout(context);
        int[] flags = {View.GONE, View.VISIBLE, View.GONE};
        int[] colours = {R.color.text_minor, R.color.colorMain, R.color.text_title};
        for (int i = 0; i < 3; i++) {
            View row = adapter.getView(i, null, parent);
            TextView name = (TextView) row.findViewById(R.id.tv_course_name);
            assertEquals("flag of row " + i, flags[i], row.findViewById(R.id.iv_flag).getVisibility());
            assertEquals("colour of row " + i, context.getResources().getColor(colours[i]), name.getCurrentTextColor());
        }
        // an empty programme name falls back to the teacher
        TextView second = (TextView) adapter.getView(1, null, parent).findViewById(R.id.tv_course_name);
        assertEquals("Li", second.getText().toString());
    }
}
