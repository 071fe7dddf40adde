package com.evterix.longding.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.utils.ChatContentUtils;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.SPUtils;
import com.evterix.longding.ui.videolive.VideoLiveActivity;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.IHubProxy;
import com.zsoft.signala.transport.StateBase;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

import server.StubServer;

/** The live room's chat against the hub of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final String room = "chat-" + UUID.randomUUID();
    private IHubProxy other;

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    private static void waitFor(Ui.Cond condition) throws Exception {
        Ui.waitFor("chat", 20000, condition);
    }

    /** Another client in the room, through the same hub connection the app uses. */
    private void otherJoins() throws Exception {
        final boolean[] connected = {false};
        HubConnection con = new HubConnection(Constant.CHAT_SERVER + "/signalr/hubs", RuntimeEnvironment.getApplication(),
                new LongPollingTransport()) {
            @Override
            public void OnStateChanged(StateBase oldState, StateBase newState) {
                connected[0] = newState.getState() == com.zsoft.signala.ConnectionState.Connected;
            }
        };
        other = con.CreateHubProxy("CHub");
        con.Start();
        waitFor(() -> connected[0]);
        ArrayList<Object> args = new ArrayList<Object>();
        args.add("u-teacher");
        args.add(room);
        args.add("agent");
        args.add("王老师");
        args.add("2");
        other.Invoke("JoinRoom", args, null);
    }

    private void otherSays(String id, String content) throws Exception {
        JSONObject chat = new JSONObject().put("MessageId", id).put("UserId", "u-teacher").put("UserName", "王老师")
                .put("UserType", 2).put("RoomId", room).put("MsgType", 0).put("MsgContent", content);
        other.Invoke("SendChat", new JSONArray().put(chat), null);
    }

    /** What the real server's staff do in a room (the hub's HTTP endpoints). */
    private static void staff(String action) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constant.CHAT_SERVER + "/signalr/hubs/" + action).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static int indexOf(ListAdapter adapter, String content) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ChatBean) adapter.getItem(i)).getMsgContent().equals(content)) {
                return i;
            }
        }
        return -1;
    }

    /** "小明" opens the live room after another user has joined and said "早上好"; its chat page. */
    private ChatFragment enterAsMe() throws Exception {
        SPUtils.saveString(SPUtils.USERID, "u-me");
        SPUtils.saveString(SPUtils.NICKNAME, "小明");
        otherJoins();
        otherSays("m-history", "早上好");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLiveActivity.class)
                .putExtra("roomId", room).putExtra("videoCode", "c").putExtra("roomName", "r").putExtra("roomUrl", "");
        VideoLiveActivity activity = Robolectric.buildActivity(VideoLiveActivity.class, intent).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                return (ChatFragment) f;
            }
        }
        return null;
    }

    @Test
    public void chat_history_send_receive_mention_remove_notice() throws Exception {
        final ChatFragment fragment = enterAsMe();
        final ListAdapter list = fragment.listContent.getAdapter();

        // joining shows the room's history (another user's message, on the left)
        assertEquals("正在获取数据....", fragment.tvSysmsg.getText().toString());
        waitFor(() -> indexOf(list, "早上好") == 0);
        assertEquals(0, list.getItemViewType(0));

        // an empty box can't be sent; blanks are not sent either (the hub would echo them within milliseconds)
        assertFalse(fragment.btnSend.isEnabled());
        fragment.editText.setText("  ");
        fragment.btnSend.performClick();
        Thread.sleep(500);
        Ui.idle();
        assertEquals("blank sent", 1, list.getCount());

        // long press on the avatar mentions its user, the grid adds an emoticon, the hub echoes it on the right
        list.getView(0, null, fragment.listContent).findViewById(R.id.iv_icon).performLongClick();
        assertEquals("@【王老师】", fragment.editText.getText().toString());
        GridView grid = (GridView) fragment.getView().findViewById(R.id.gv_emotion);
        grid.performItemClick(null, 3, 3);
        fragment.editText.append("大家好");
        assertTrue(fragment.btnSend.isEnabled());
        fragment.btnSend.performClick();
        assertEquals("", fragment.editText.getText().toString());
        final String sent = "<span class=\"talkto\">@【王老师】</span><ema>3</ema>大家好";
        waitFor(() -> indexOf(list, sent) > 0);
        int mine = indexOf(list, sent);
        assertEquals(2, list.getCount());
        assertEquals(1, list.getItemViewType(mine));
        TextView time = (TextView) list.getView(mine, null, fragment.listContent).findViewById(R.id.tv_time);
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        // another client's message mentioning me shows on the left with the "@我" bar
        final String toMe = "<span class=\"talkto\">@【小明】</span> 看这里";
        otherSays("m-at", toMe);
        waitFor(() -> indexOf(list, toMe) > 0);
        assertEquals(0, list.getItemViewType(indexOf(list, toMe)));
        assertEquals(View.VISIBLE, fragment.layoutRemind.getVisibility());
        assertEquals("王老师@我", fragment.tvAtRemind.getText().toString());

        // staff remove a message and send a system notice
        staff("removeChat?roomId=" + room + "&messageId=m-history");
        waitFor(() -> indexOf(list, "早上好") < 0);
        assertEquals(2, list.getCount());
        final Dialog before = ShadowDialog.getLatestDialog();
        staff("showMsg?roomId=" + room + "&text=" + URLEncoder.encode("直播间公告", "UTF-8"));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("直播间公告", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void two_different_emoticons_are_both_pictures() {
        assertEquals("\uFFFC\uFFFC", new ChatContentUtils().changeToText("<ema>1</ema><ema>2</ema>").toString());
    }

    /** The live room's side of a mention (the chat posts it on the event bus). */
    public static class Mentions {
        final ArrayList<ChatBean> seen = new ArrayList<ChatBean>();

        @Subscribe
        public void on(ChatBean bean) {
            seen.add(bean);
        }
    }

    @Test
    public void mention_and_remind_tap_when_chat_view_is_gone() throws Exception {
        final ChatFragment fragment = enterAsMe();
        waitFor(() -> fragment.getChatList().size() == 1);
        final String toMe = "<span class=\"talkto\">@【小明】</span> 看这里";
        otherSays("m-at", toMe);
        waitFor(() -> fragment.layoutRemind.getVisibility() == View.VISIBLE);

        // the "@我" bar is tapped, then the chat's view goes (as a pager drops a page) before the bar's slide-out ends
        fragment.layoutRemind.performClick();
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        Thread.sleep(1000);
        Ui.idle();

        // a mention arriving now still reaches the live room
        Mentions mentions = new Mentions();
        EventBus.getDefault().register(mentions);
        otherSays("m-at2", toMe);
        waitFor(() -> fragment.getChatList().size() == 3);
        EventBus.getDefault().unregister(mentions);
        assertEquals(1, mentions.seen.size());
    }
}
