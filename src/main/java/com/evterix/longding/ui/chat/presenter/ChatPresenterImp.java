/*
 * Connects the chat screen to ChatModelImp and receives the model's callbacks by implementing
 * OnChatListener itself. initData wires the emoji input and reads the user id and nickname from
 * SPUtils. It then creates the model, registers its handlers and starts the connection, and once
 * connected the presenter joins the room. Outgoing text becomes a ChatBean with an @【name】 mention
 * wrapped in a talkto span. Incoming messages that mention the stored nickname raise a reminder
 * that a Handler hides after five seconds, and stopConnect stops the connection and clears pending
 * Handler messages.
 */
package com.evterix.longding.ui.chat.presenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.bean.MsgType;
import com.evterix.longding.bean.ShowMsgBean;
import com.evterix.longding.bean.UserType;
import com.evterix.longding.ui.chat.listener.GlobalOnItemClickManager;
import com.evterix.longding.ui.chat.listener.OnChatListener;
import com.evterix.longding.ui.chat.model.ChatModel;
import com.evterix.longding.ui.chat.model.ChatModelImp;
import com.evterix.longding.ui.chat.view.ChatView;
import com.evterix.longding.ui.fragment.ClassicFragment;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.EmotionInputDetector;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;

import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatPresenterImp implements OnChatListener, ChatPresenter {
    private ChatView chatView;
    private ChatModel chatModel;

    /**
     * Filled in initData: userId and userName come from SPUtils and are null when nothing is
     * stored, serviceId comes from AppUtils and roomId from the view.
     */
    private String serviceId, roomId, url, userId, userName;
    private EmotionInputDetector mDetector;

    private Handler handler;
    private final static int HIDE_REMIND_LAYOUT = 1000;
    private final static int HIDE_SYSMSG_LAYOUT = 2000;
    private FragmentActivity mActivity;

    /**
     * isForbid is set through onUserForbid and checked first in sendMessage; isRemindShow keeps a
     * second hide message from being queued while one is pending.
     */
    private boolean isForbid, isRemindShow, isSysMsgShow;

    public ChatPresenterImp(FragmentActivity activity, ChatView view) {
        this.chatView = view;
        this.mActivity = activity;
        // The Handler binds to the Looper of the thread running the constructor, so the presenter
        // must be built on the main thread for the view calls it makes.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HIDE_REMIND_LAYOUT:
                        chatView.hideAtRemind();
                        isRemindShow = false;
                        break;
                    case HIDE_SYSMSG_LAYOUT:
                        chatView.hideSysMsg();
                        isSysMsgShow = false;
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }


    @Override
    public void initData() {
        mDetector = EmotionInputDetector.with(mActivity)
                .setEmotionView(chatView.getEmotionView())
                .bindToContent(chatView.getContent())
                .bindToEditText(chatView.getEditText())
                .bindToEmotionButton(chatView.getEmotionButton())
                .build();

        initEmotionView();

        userId = SPUtils.getString(SPUtils.USERID, null);
        url = Constant.CHAT_SERVER + "/signalr/hubs";

        userName = SPUtils.getString(SPUtils.NICKNAME, null);
        serviceId = AppUtils.getAgentId();
        roomId = chatView.getRoomId();

        // Callbacks come first, then the connection and hub handlers, then Start, so no server
        // event or join result arrives before its handler exists.
        chatModel = new ChatModelImp(this);
        chatModel.initData();
        chatModel.initConnect(url);
        chatModel.connect(true);

        // The loading text shown next stays visible until refreshMessageList hides it when the
        // history arrives.
        chatView.showLoading(false);
        chatView.showSysMsg("正在获取数据....");
    }

    @Override
    public void sendMessage() {
        String text = chatView.getEditContent();
        // The forbid check comes before the empty check, so a muted user gets the dialog even for
        // empty input.
        if (isForbid) {   //禁言
            reminder("您的账户存在异常，请联系客服！");
            return;
        }
        if (!text.isEmpty()) {
            ChatBean bean = new ChatBean();
            bean.setMsgContent(message(text));
            bean.setMsgType(MsgType.COMMON.value());
            bean.setUserName(userName);
            bean.setRoomId(roomId);
            bean.setUserId(userId);
            bean.setUserType(UserType.COMMON.value());
            // A random UUID becomes the message id, the same id a later removeChat event is
            // matched against in onRemoveChat.
            bean.setMessageId(UUID.randomUUID().toString());

            chatModel.sendMessage(bean);
            // Panels are hidden right after the send call, without waiting for onSendMsgSuccess.
            mDetector.hideAllContentView();
        }
    }

    /**
     * Only the first match is found, but String.replace then wraps every identical copy of it; for
     * "@【Tom】 hi @【Ann】" only @【Tom】 is wrapped, giving <span class="talkto">@【Tom】</span> hi
     * @【Ann】.
     */
    public String message(String input) {
        //正则匹配  取出【】里面的文字
        String pattern = "\\@【(.*?)\\】";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(input);

        if (m.find()) {
            String at = m.group();
            input = input.replace(at, "<span class=\"talkto\">" + at + "</span>");
        }
        return input;
    }

    @Override
    public void onConnectedSuccess() {
        // Runs on every change into the Connected state, so each reconnect joins the room again;
        // the user type is sent as text.
        chatModel.joinGroup(userId, roomId, serviceId, userName, UserType.COMMON.value() + "");
    }

    @Override
    public void onConnectedFail() {

    }

    @Override
    public void onJoinGroupSuccess() {

    }

    @Override
    public void onJoinGroupFail() {

    }

    @Override
    public void onSendMsgSuccess() {
    }

    @Override
    public void onSendMsgFail() {
    }


    @Override
    public void getChatMessage(ChatBean bean) {
        chatView.addChatMessage(bean);
        // Every message is added to the list, but the reminder, the EventBus post and the timed
        // hide only run when splitAt finds the current nickname.
        if (splitAt(bean.getMsgContent())) {
            chatView.showAtRemind(bean);
            EventBus.getDefault().post(bean);
            if (!isRemindShow) {
                // The hide is queued only when no reminder is showing, so a second mention does
                // not extend the window: mentions at 0 s and 3 s both disappear at 5 s.
                handler.sendEmptyMessageDelayed(HIDE_REMIND_LAYOUT, 5000);
                isRemindShow = true;
            }
        }

    }

    /**
     * Looks only at the first talkto span; for <span class="talkto">@【Tom】</span> it takes Tom
     * from group 1 and returns true only if userName is Tom, and false when userName is null.
     */
    public boolean splitAt(String content) {
        boolean isOk = false;
        //匹配html标签 <span class="talkto">@【(.*?)】</span>
        String pattern = "\\<span class=['|\"]talkto['|\"]>@【(.*?)\\】</span>";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(content);
        if (m.find()) {
            String user = m.group(1);
            if (user.equals(userName)) {
                isOk = true;
            }
        }
        return isOk;
    }

    @Override
    public void refreshMessageList(List<ChatBean> messageList) {
        chatView.showLoading(false);
        chatView.hideSysMsg();
        chatView.refreshList(messageList);
    }

    /**
     * Because observeOn comes before filter, the comparison and removeChat run on the main thread,
     * and each bean whose id equals messageId is removed.
     */
    @Override
    public void onRemoveChat(final String messageId) {
        Observable
                .from(chatView.getChatList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ChatBean, Boolean>() {
                    @Override
                    public Boolean call(ChatBean chatBean) {
                        if (messageId.equals(chatBean.getMessageId())) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<ChatBean>() {
                    @Override
                    public void call(ChatBean chatBean) {
                        chatView.removeChat(chatBean);
                    }
                });
    }

    @Override
    public void showMessage(String msg) {
        // Error texts from the model are only logged, not shown to the user.
        Logger.e(msg);
    }

    @Override
    public void onShowMsg(ShowMsgBean bean) {
        // Only type 3 is acted on, by showing its content in a reminder dialog; every other type
        // is ignored.
        switch (bean.getMsgType()) {
            case 3:
                reminder(bean.getMsgContent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserKick(boolean isKick) {

    }

    @Override
    public void onUserForbid(boolean isForbid) {
        this.isForbid = isForbid;
    }

    @Override
    public void stopConnect() {
        chatModel.connect(false);
        // Clearing the queue drops any pending hide, so no view call runs after the chat has
        // stopped.
        handler.removeCallbacksAndMessages(null);
    }

    private void initEmotionView() {
        FragmentTransaction transaction = mActivity
                .getSupportFragmentManager()
                .beginTransaction();
        // The emotion panel fragment goes into the emotion_layout container; commit is
        // asynchronous, so the fragment is attached once the pending transaction runs.
        transaction.add(R.id.emotion_layout, new ClassicFragment());
        transaction.commit();

        // 设置EditView 仅让GlobalOnItemClickManager管理
        GlobalOnItemClickManager.getInstance().attachToEditText(chatView.getEditText());
    }

    private void reminder(String message) {
        View view = View.inflate(mActivity, R.layout.dialog_reminder, null);
        Button btn = view.findViewById(R.id.btn_ensure);
        TextView tv = view.findViewById(R.id.tv_message);

        tv.setText(message);

        // The button listener is set after show, and it captures the final dialog so that a tap
        // dismisses it.
        final Dialog dialog = new Dialog(mActivity, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
