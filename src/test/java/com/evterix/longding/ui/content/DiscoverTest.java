/*
 * Robolectric tests open the main activity's discover tab against the stub server and check the
 * screens behind its rows. Each row is clicked, the intent it starts is launched through the Ui
 * helpers, and the new screen is judged by the URL its WebView last loaded or by its list rows.
 * One test counts analytics page events through a shadow. Another follows a partner page's
 * JavaScript call back through two activity results until the main activity opens the live room.
 */
package com.evterix.longding.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.shadows.ShadowMobclickAgent;
import com.evterix.longding.ui.college.CollegeActivity;
import com.evterix.longding.ui.financial.FinancialActivity;
import com.evterix.longding.ui.fragment.DiscoverFragment;
import com.evterix.longding.ui.fragment.FinancialFragment;
import com.evterix.longding.ui.fragment.MessageFragment;
import com.evterix.longding.ui.main.MainActivity;
import com.evterix.longding.ui.message.ActiveMessageActivity;
import com.evterix.longding.ui.message.ActiveMsgInfoActivity;
import com.evterix.longding.ui.openaccount.OpenAccountActivity;
import com.evterix.longding.ui.qualification.QualificationActivity;
import com.evterix.longding.ui.videolive.VideoLiveActivity;
import com.evterix.longding.ui.webview.WebActivity;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.SPUtils;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

/** The discover tab's rows and the screens behind them: college, financial news, activities, qualification. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * Runs once before any test in the class, so every request the screens make can reach the stub
     * server.
     */
    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    /**
     * Finds the WebView by id in the activity when root is null, otherwise in the fragment's view,
     * and returns the last URL Robolectric recorded as loaded; a fragment whose view is not
     * created yet fails here.
     */
    private static String loaded(Object activity, Object root) {
        android.view.View view = root == null ? ((Activity) activity).findViewById(R.id.webView)
                : ((Fragment) root).getView().findViewById(R.id.webView);
        return shadowOf((WebView) view).getLastLoadedUrl();
    }

    @Test
    public void rowsOpenCollegeFinancialActivitiesAndOpenAccount() throws Exception {
        Ui.network(true);
        MainActivity main = Ui.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Ui.network(true);
        main.findViewById(R.id.rb_discover).performClick();
        Ui.idle();

        // College: the page shipped in the assets.
        Activity college = Ui.start(Ui.click(main, R.id.layout_qinlong_college));
        assertTrue(college instanceof CollegeActivity);
        assertEquals("file:///android_asset/index.html", loaded(college, null));
        // try-with-resources closes the asset stream; the "\\A" delimiter makes the Scanner return
        // the whole page as one token.
        try (InputStream page = college.getAssets().open("index.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<title>财经学院</title>"));
        }

        // Financial: news under 财经快讯 (checked first), the calendar under 财经日历.
        FinancialActivity financial = (FinancialActivity) Ui.start(Ui.click(main, R.id.layout_financial_news));
        ViewPager pager = (ViewPager) financial.findViewById(R.id.viewPager_web);
        assertTrue(((RadioButton) financial.findViewById(R.id.rb_message)).isChecked());
        // pageIs asks the adapter for the item at the current position, so only the fragment's
        // class is compared, not the instance on screen.
        assertTrue(pageIs(pager, MessageFragment.class));
        financial.findViewById(R.id.rb_financial).performClick();
        Ui.idle();
        assertTrue(pageIs(pager, FinancialFragment.class));
        financial.findViewById(R.id.rb_message).performClick();
        Ui.idle();
        assertTrue(pageIs(pager, MessageFragment.class));
        // Every fragment held by the financial manager is checked: a MessageFragment must show the
        // news URL, and any other fragment must show the calendar URL.
        for (Fragment f : financial.getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof MessageFragment ? Constant.WEB_KUAIXUN : Constant.WEB_FINANCIAL, loaded(financial, f));
        }

        // Activity centre: the activities running today; a row opens its page.
        final ActiveMessageActivity centre = (ActiveMessageActivity) Ui.start(Ui.click(main, R.id.layout_activity_center));
        final ListView rows = (ListView) centre.findViewById(R.id.listView);
        // The stub server serves two current activities, so the list is ready once the adapter
        // holds two rows.
        Ui.waitFor("activities", () -> rows.getAdapter().getCount() == 2);
        // Builds row 1 straight from the adapter, without relying on the list having laid out its
        // children.
        android.view.View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("名师直播周", ((TextView) row.findViewById(R.id.tv_active_title)).getText().toString());
        rows.performItemClick(row, 1, 1);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // next start.
        Intent info = shadowOf(centre).getNextStartedActivity();
        assertEquals(ActiveMsgInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(Constant.SERVER + "/web/active/2", info.getStringExtra("url"));

        android.view.View discover = null;
        // If no DiscoverFragment is attached, discover stays null and the lookup below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                discover = f.getView();
            }
        }
        assertEquals(OpenAccountActivity.class.getName(), Ui.click(main, discover.findViewById(R.id.layout_open_account)).getComponent().getClassName());
    }

    /** The discover page's analytics start and end come in pairs through pauses and tab switches. */
    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void discoverPageStartsAndEndsInPairs() throws Exception {
        // The recorded pages are static, so they are cleared to keep events from earlier tests out
        // of this count.
        ShadowMobclickAgent.pages.clear();
        Ui.network(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_discover).performClick();
        Ui.idle();
        // Trace: opening discover adds "+", the pause adds "-", and the resume adds "+". Switching
        // to home adds "-". The later pause, resume and pause happen off the discover page and add
        // nothing, which gives "+-+-".
        main.pause().resume();
        main.get().findViewById(R.id.rb_home).performClick();
        Ui.idle();
        main.pause().resume().pause();
        assertEquals("+-+-", ShadowMobclickAgent.of("发现页面"));
    }

    /** Whether the page on screen holds a fragment of the class. */
    private static boolean pageIs(Object pager, Class<?> cls) {
        ViewPager p = (ViewPager) pager;
        Object f = ((android.support.v4.app.FragmentPagerAdapter) p.getAdapter()).getItem(p.getCurrentItem());
        return cls.isInstance(f);
    }

    @Test
    public void qualificationPagesAndTheirLiveRequestEnterTheRoom() throws Exception {
        // The login flag and user id are saved before the main activity starts, so the
        // qualification flow runs as a logged-in user.
        SPUtils.saveBoolean(SPUtils.LOGIN, true);
        SPUtils.saveString(SPUtils.USERID, "10000");
        Ui.network(true);
        MainActivity main = Ui.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Ui.network(true);
        // The live tab was seen before (its room list loaded), then the user went to discover.
        main.findViewById(R.id.rb_live).performClick();
        Ui.idle();
        final TextView roomName = (TextView) main.findViewById(R.id.tv_live_name);
        // The live tab's room list has loaded once the first room name is non-empty; only then
        // does the test move to discover.
        Ui.waitFor("rooms", () -> roomName.getText().length() > 0);
        main.findViewById(R.id.rb_discover).performClick();
        Ui.idle();

        main.findViewById(R.id.layout_quality_centification).performClick();
        // The qualification screen is started for a result with request code 3000, and the test
        // launches it by hand from that intent.
        ShadowActivity.IntentForResult toQualification = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3000, toQualification.requestCode);
        QualificationActivity qualification = (QualificationActivity) Ui.start(toQualification.intent);

        // This row starts an ordinary activity, not one for a result, and its WebView shows the
        // first partner page.
        Intent partnerOne = Ui.click(qualification, R.id.layout_quality_huazhong);
        assertEquals(WebActivity.class.getName(), partnerOne.getComponent().getClassName());
        assertEquals("http://www.partner-one.example/", loaded(Ui.start(partnerOne), null));

        qualification.findViewById(R.id.layout_quality_qinlong).performClick();
        // The second partner row starts the web page for a result, again with request code 3000.
        ShadowActivity.IntentForResult toWeb = shadowOf(qualification).getNextStartedActivityForResult();
        assertEquals(3000, toWeb.requestCode);
        WebActivity web = (WebActivity) Ui.start(toWeb.intent);
        assertEquals("http://www.partner-two.example/", loaded(web, null));
        // The page's script asks for the first room (1000) through the "android" interface.
        WebView view = (WebView) web.findViewById(R.id.webView);
        ((WebActivity.LiveClick) shadowOf(view).getJavascriptInterface("android")).liveClick(1000);
        Ui.idle();
        // The interface call finishes the web activity with result code 3001.
        assertTrue(web.isFinishing());
        assertEquals(3001, shadowOf(web).getResultCode());

        // Robolectric does not pass results between activities, so each result is handed back by
        // hand: first to the qualification screen, which then finishes, and then to main.
        shadowOf(qualification).receiveResult(toWeb.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertTrue(qualification.isFinishing());
        shadowOf(main).receiveResult(toQualification.intent, shadowOf(qualification).getResultCode(), shadowOf(qualification).getResultIntent());
        Ui.idle();
        // Main's handling of the result switches it to the live tab and starts the room.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_live)).isChecked());
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoLiveActivity.class.getName(), room.getComponent().getClassName());
        // The room asked for as 1000 by the page's script arrives in the intent as roomId "1".
        assertEquals("1", room.getStringExtra("roomId"));
    }
}
