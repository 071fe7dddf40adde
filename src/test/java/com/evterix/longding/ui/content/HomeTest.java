/*
 * Drives the home tab of MainActivity under Robolectric against StubServer, which each class
 * starts once before its tests. Every test gets the main screen through main() and polls with
 * Ui.waitFor until the tab's server data shows. It then clicks an element and compares the started
 * intent or the screen that intent opens. Offline cases switch the network off and expect no
 * started activity plus the offline toast. guide() opens the top-right pop-up afresh for each
 * entry, because choosing an entry closes it.
 */
package com.evterix.longding.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.ui.college.CollegeActivity;
import com.evterix.longding.ui.financial.FinancialActivity;
import com.evterix.longding.ui.home.DailyActivity;
import com.evterix.longding.ui.main.MainActivity;
import com.evterix.longding.ui.message.ActiveMsgInfoActivity;
import com.evterix.longding.ui.message.NewMessageActivity;
import com.evterix.longding.ui.openaccount.OpenAccountActivity;
import com.evterix.longding.ui.openaccount.OpenRewardActivity;
import com.evterix.longding.ui.tactics.TacticActivity;
import com.evterix.longding.ui.teacher.TeacherActivity;
import com.evterix.longding.ui.teacher.TeacherInfoActivity;
import com.evterix.longding.utils.Constant;
import com.umeng.socialize.ShareAction;

import java.time.DayOfWeek;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The home tab of the main screen: banner, shortcuts, today's stars, daily reviews, guide pop-up. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void server() {
        // Every test here waits for content served by this server, so it has to be up before the
        // first screen starts.
        StubServer.ensureRunning();
    }

    /** The main screen as the app starts it, on a connected network (home tab shown). */
    private static Object main() {
        // Marked connected before start so the screen comes up in its online state.
        Ui.network(true);
        MainActivity main = Ui.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Ui.network(true); // the sticky broadcast reaches the receiver the screen registered
        // Returned as Object and cast back by each caller, so the helper's signature carries no
        // Android type.
        return main;
    }

    @Test
    public void bannerPagesOpenTheirActivityAndRefuseOffline() throws Exception {
        final MainActivity main = (MainActivity) main();
        // The pager is the first child of the banner container.
        final ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_flashview)).getChildAt(0);
        // The adapter is set only after the banner list loads, so both the adapter and at least
        // one child page must exist before page 0 is used.
        Ui.waitFor("banner pages", () -> pages.getAdapter() != null && pages.getChildCount() > 0);
        // The stub server's data gives two pages, and once real pages exist the default
        // placeholder image is gone.
        assertEquals("activities running today", 2, pages.getAdapter().getCount());
        assertTrue(main.findViewById(R.id.iv_image_default).getVisibility() == View.GONE);

        // Ui.click returns the intent the click started; page 0 carries active item 1, whose page
        // URL is built from Constant.SERVER.
        Intent info = Ui.click(main, pages.getChildAt(0));
        assertEquals(ActiveMsgInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(Constant.SERVER + "/web/active/1", info.getStringExtra("url"));
        Activity page = Ui.start(info);
        // Starting the intent proves the detail screen loads that same URL into its WebView.
        assertEquals(info.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // With the network off, the same tap must start nothing and show only the offline toast.
        Ui.network(false);
        pages.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("请检查网络连接...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortcutsOpenTheirScreensAndTheNetworkOnesRefuseOffline() throws Exception {
        MainActivity main = (MainActivity) main();
        // The live shortcut switches tabs inside the same screen rather than starting an activity,
        // so it is checked through the radio button and a view of the live tab.
        main.findViewById(R.id.layout_live).performClick();
        Ui.idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_live)).isChecked());
        assertTrue(main.findViewById(R.id.btn_entry_room).isShown());
        // Back to the home tab before the loop, whose ids are views of that tab.
        main.findViewById(R.id.rb_home).performClick();
        Ui.idle();

        // ids and screens are parallel: entry i must start screens[i], and the more link opens the
        // teacher list.
        int[] ids = {R.id.layout_college, R.id.layout_tactics, R.id.layout_financial, R.id.tv_more, R.id.layout_open_account};
        Class<?>[] screens = {CollegeActivity.class, TacticActivity.class, FinancialActivity.class, TeacherActivity.class, OpenRewardActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), Ui.click(main, ids[i]).getComponent().getClassName());
        }

        // Offline, three shortcuts refuse; the toast is reset each time so a toast left by the
        // previous id cannot pass the check.
        Ui.network(false);
        for (int id : new int[]{R.id.layout_tactics, R.id.layout_financial, R.id.tv_more}) {
            ShadowToast.reset();
            main.findViewById(id).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals("请检查网络连接...", ShadowToast.getTextOfLatestToast());
        }
        // The college shortcut still opens its screen offline.
        assertEquals(CollegeActivity.class.getName(), Ui.click(main, R.id.layout_college).getComponent().getClassName());
    }

    @Test
    public void todaysStarsOpenTheirProfiles() throws Exception {
        final MainActivity main = (MainActivity) main();
        // The stars load on the connectivity broadcast; a tap before that opens nothing.
        Ui.waitFor("stars", () -> {
            // The tap is repeated on every poll; the loop ends on the first poll that recorded a
            // start, and peek leaves that intent queued.
            main.findViewById(R.id.layout_star_teacher3).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // Taken from the poll's click so it is not lost; the first two stars are clicked only now
        // that the data is in.
        Intent third = shadowOf(main).getNextStartedActivity();
        Intent[] stars = {Ui.click(main, R.id.layout_star_teacher1), Ui.click(main, R.id.layout_star_teacher2), third};
        // Three different teachers: each star opens its own teacher's profile.
        Set<String> names = new HashSet<>();
        for (Intent star : stars) {
            assertEquals(TeacherInfoActivity.class.getName(), star.getComponent().getClassName());
            final TextView name = (TextView) Ui.start(star).findViewById(R.id.tv_teacher_name);
            // Each profile fills its name after its own request, so the name is awaited before it
            // is read.
            Ui.waitFor("profile", () -> name.getText().length() > 0);
            names.add(name.getText().toString());
        }
        assertEquals(3, names.size());
    }

    @Test
    public void dailyReviewSlotsOpenTheirReview() throws Exception {
        // Saved so the finally block can undo the clock setup: it restores this zone and clears
        // StubServer.NOW_PROPERTY for later tests.
        TimeZone zone = TimeZone.getDefault();
        Ui.clock(Ui.next(DayOfWeek.WEDNESDAY, 19)); // a Wednesday evening on server and device: all three published
        try {
            final MainActivity main = (MainActivity) main();
            final TextView am = (TextView) main.findViewById(R.id.tv_content_am);
            // Text in the morning slot shows that the review list has loaded.
            Ui.waitFor("reviews", () -> am.getText().length() > 0);
            // slots, titles and html are parallel (morning, midday, evening): each title must end
            // with its label, and each page's HTML must begin with the server's text for it.
            int[] slots = {R.id.layout_commons_am, R.id.layout_commons_mid, R.id.layout_commons_pm};
            String[] titles = {"早评", "午评", "晚评"};
            String[] html = {"<p>隔夜美元指数回落", "<p>午间原油小幅回落", "<p>晚间关注美国经济数据"};
            for (int i = 0; i < 3; i++) {
                Intent intent = Ui.click(main, slots[i]);
                assertEquals(DailyActivity.class.getName(), intent.getComponent().getClassName());
                Activity daily = Ui.start(intent);
                assertTrue(((TextView) daily.findViewById(R.id.tv_title)).getText().toString().endsWith(titles[i]));
                // The review body is loaded as data, not a URL, so the shadow's last
                // loadDataWithBaseURL call holds it.
                String data = shadowOf((WebView) daily.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
                assertTrue(data, data.startsWith(html[i]));
            }
        } finally {
            TimeZone.setDefault(zone);
            System.clearProperty(StubServer.NOW_PROPERTY);
        }
    }

    @Test
    public void guidePopupOpensAccountServiceMessagesAndShares() throws Exception {
        final MainActivity main = (MainActivity) main();
        // The service list is filled by the main screen's own load, and the service entry below
        // depends on it.
        Ui.waitFor("service list", () -> com.evterix.longding.MyApplication.serviceBeanList != null);
        int[] entries = {R.id.layout_open, R.id.layout_message};
        Class<?>[] screens = {OpenAccountActivity.class, NewMessageActivity.class};
        // A fresh guide per entry, because choosing an entry closes the pop-up, as the loop
        // checks.
        for (int i = 0; i < entries.length; i++) {
            PopupWindow guide = guide(main);
            assertEquals(screens[i].getName(), Ui.click(main, guide.getContentView().findViewById(entries[i])).getComponent().getClassName());
            assertTrue(!guide.isShowing());
        }

        // The service entry opens a confirm dialog; confirming starts a chat URI whose uin ends in
        // 1, 2 or 3, so any of three service numbers passes.
        guide(main).getContentView().findViewById(R.id.layout_service).performClick();
        Intent qq = Ui.click(main, ShadowDialog.getLatestDialog().findViewById(R.id.btn_ensure));
        assertTrue(qq.getDataString(), qq.getDataString().matches("mqqwpa://im/chat\\?chat_type=wpa&uin=80001800[123]"));

        // targets and shared are parallel: each record starts with the platform, then the title
        // and a separator, and the last two platforms record a null title.
        int[] targets = {R.id.share_wechat, R.id.share_wcpyq, R.id.share_qq, R.id.share_qzone, R.id.share_sina, R.id.share_sns};
        String t = Constant.SHARETITLE;
        String[] shared = {"WEIXIN|" + t + "|", "WEIXIN_CIRCLE|" + t + "|", "QQ|" + t + "|", "QZONE|" + t + "|", "SINA|null|", "SMS|null|"};
        // Cleared so index i of the recorded shares matches the i-th target.
        ShareAction.shared.clear();
        for (int i = 0; i < targets.length; i++) {
            PopupWindow guide = guide(main);
            guide.getContentView().findViewById(R.id.layout_share).performClick();
            // The share entry opens a second pop-up, which must differ from the guide and be
            // showing before a target is picked.
            PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(panel != guide && panel.isShowing());
            panel.getContentView().findViewById(targets[i]).performClick();
            assertTrue(!panel.isShowing());
            assertTrue(ShareAction.shared.get(i), ShareAction.shared.get(i).startsWith(shared[i]));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        // The sixth record, for SMS, ends with the site address followed by a null field.
        assertTrue(ShareAction.shared.get(5).endsWith(" http://www.brand.example|null"));
    }

    /** Taps the top-right button of the home tab and returns the guide pop-up it shows. */
    private static PopupWindow guide(Object main) {
        ((MainActivity) main).findViewById(R.id.iv_right).performClick();
        // The application's shadow tracks the last PopupWindow shown, which is the guide this
        // click just opened.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        return guide;
    }
}
