/*
 * Checks the tactics list screen against StubServer. It starts with the server down to reach the
 * error view, then retries once the server is back. It triggers pull-to-refresh through the
 * layout's private listener and counts served requests to see exactly one more load. Finally it
 * binds a row by hand to check its texts and its chat button. The request counter is
 * TeacherTest.requests.
 */
package com.evterix.longding.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.ui.tactics.TacticActivity;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The tactics list: error state and retry, pull to refresh, the QQ button of a row. */
@RunWith(RobolectricTestRunner.class)
public class TacticTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void listShowsTacticsRetriesAfterAnErrorRefreshesAndOffersQQ() throws Exception {
        // The finally switches the server back on even if the error view never appears, so later
        // tests are not left with it down.
        Ui.serverDown(true);
        final TacticActivity list;
        try {
            list = Ui.start(TacticActivity.class, new Intent(RuntimeEnvironment.getApplication(), TacticActivity.class));
            Ui.waitFor("error state", () -> list.findViewById(R.id.layout_no_net).isShown());
        } finally {
            Ui.serverDown(false);
        }
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        list.findViewById(R.id.btn_again).performClick();
        // Three rows come from the server's tactics data.
        Ui.waitFor("list after retry", () -> rows.getAdapter().getItemCount() == 3);
        assertFalse(list.findViewById(R.id.layout_no_net).isShown());

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it
        // directly replaces the pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The trailing space keeps longer paths that share this prefix, such as a path with an id
        // after it, out of the count.
        final int loads = TeacherTest.requests("/api/public/tactics ");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Done when exactly one more request has been logged and the spinner has stopped.
        Ui.waitFor("reload", () -> TeacherTest.requests("/api/public/tactics ") == loads + 1 && !swipe.isRefreshing());
        assertEquals(3, rows.getAdapter().getItemCount());

        RecyclerView.Adapter adapter = rows.getAdapter();
        // A holder for row 1 is created and bound directly, without relying on the list's layout.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("【库存数据战法】", ((TextView) row.itemView.findViewById(R.id.tv_tactic_name)).getText().toString());
        assertEquals("李青", ((TextView) row.itemView.findViewById(R.id.tv_teacher_name)).getText().toString());
        assertEquals("高级分析师", ((TextView) row.itemView.findViewById(R.id.tv_teacher_grade)).getText().toString());

        // No service list loaded (the main screen loads it): the QQ dialog says service is busy.
        MyApplication.serviceBeanList = null;
        row.itemView.findViewById(R.id.btn_get_tactics).performClick();
        // Confirming with no service list gives the busy toast instead of starting a chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ensure).performClick();
        assertEquals("客服正在忙哦，请稍后再试....", ShadowToast.getTextOfLatestToast());
    }
}
