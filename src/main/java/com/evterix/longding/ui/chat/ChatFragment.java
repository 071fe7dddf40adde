/*
 * Chat screen for one room, acting as the view that ChatPresenterImp drives. getInstence stores
 * the room id in the arguments, and initBundle reads it back. initViews inflates and binds the
 * layout, and initData then builds the list, adapter and loading animation before creating the
 * presenter. The presenter pushes list changes, system messages, @-reminders and loading state
 * through the ChatView methods, and reads the input and room id back. chatBeanList is the one list
 * shared with the adapter and handed out by getChatList, so each change is followed by
 * notifyDataSetChanged.
 */
package com.evterix.longding.ui.chat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.R;
import com.evterix.longding.adapter.ChatListAdapter1;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.drawable.LevelLoadingRenderer;
import com.evterix.longding.drawable.LoadingDrawable;
import com.evterix.longding.ui.chat.listener.OnChatUserAtClickListener;
import com.evterix.longding.ui.chat.presenter.ChatPresenterImp;
import com.evterix.longding.ui.chat.view.ChatView;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BasicFragment implements View.OnClickListener, OnChatUserAtClickListener, ChatView {
    @BindView(R.id.list_content)
    ListView listContent;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.tv_sysmsg)
    MarqueeTextView tvSysmsg;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.tv_at_remind)
    TextView tvAtRemind;
    @BindView(R.id.layout_remind)
    LinearLayout layoutRemind;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Unbinder from initViews. onDestroyView uses it to null the bound view fields.
     */
    private Unbinder bind;
    private BaseAdapter mAdapter;
    /**
     * Backing list of mAdapter. It is only cleared and refilled in place, never replaced, so the
     * adapter always sees the current contents.
     */
    private List<ChatBean> chatBeanList;
    private ChatPresenterImp chatPresenterImp;
    private String roomId;
    /**
     * Message last shown in the @-reminder banner. Clicking the banner scrolls to it.
     */
    private ChatBean remindChat;
    private LoadingDrawable loadingDrawable;

    @Override
    protected void initBundle() {
        // Needs the arguments Bundle that getInstence sets. The value may be null if no "roomId"
        // was put in it.
        roomId = getArguments().getString("roomId");
    }

    public static ChatFragment getInstence(String roomId) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    protected View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_chat, null);
        // Fills every @BindView field from the inflated view. The returned Unbinder is kept for
        // onDestroyView.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        chatBeanList = new ArrayList<>();
        mAdapter = new ChatListAdapter1(chatBeanList,this);
        // Relies on initViews having bound listContent already.
        listContent.setAdapter(mAdapter);
        loadingDrawable = new LoadingDrawable(new LevelLoadingRenderer(mActivity));
        ivLoading.setImageDrawable(loadingDrawable);
        // The animation starts here and keeps running until onDestroy stops it. showLoading only
        // changes the visibility of its container.
        loadingDrawable.start();
        chatPresenterImp = new ChatPresenterImp(mActivity, this);
        // Created after the list, adapter and views exist, so any view method it calls finds them
        // in place.
        chatPresenterImp.initData();
    }

    @Override
    protected void setListeners() {
        btnSend.setOnClickListener(this);
        layoutRemind.setOnClickListener(this);
        //监听输入框的变动
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入框变动时，检测输入框是否有内容，无内容则禁用发送按钮
                if (editable.length() == 0) {
                    btnSend.setEnabled(false);
                } else {
                    btnSend.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // unbind sets every bound view field to null. The view methods the presenter calls check
        // for null because presenter calls can arrive after this.
        bind.unbind();
        super.onDestroyView();
    }

    @Override
    public RelativeLayout getEmotionView() {
        return emotionLayout;
    }

    @Override
    public RelativeLayout getContent() {
        return layoutContent;
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public ImageView getEmotionButton() {
        return emotionButton;
    }

    @Override
    public String getEditContent() {
        // Trimmed, so leading and trailing whitespace is not sent. Text of only spaces becomes "".
        return editText.getText().toString().trim();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void setBtnSendEnabled(boolean enabled) {
        if (btnSend != null) {
            btnSend.setEnabled(enabled);
        }
    }

    @Override
    public void showShortToast(String msg) {
        shortToast(msg);
    }

    @Override
    public void refreshList(List<ChatBean> chatList) {
        // Clears and refills in place rather than replacing the list, keeping the adapter's
        // reference valid.
        chatBeanList.clear();
        chatBeanList.addAll(chatList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addChatMessage(ChatBean chatBean) {
        chatBeanList.add(chatBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeChat(ChatBean chatBean) {
        // Matches by equals. If the message is absent the list is unchanged, but the adapter is
        // still notified.
        chatBeanList.remove(chatBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public List<ChatBean> getChatList() {
        return chatBeanList;
    }

    @Override
    public void showSysMsg(String msg) {
        if (tvSysmsg != null) {
            tvSysmsg.setVisibility(View.VISIBLE);
            tvSysmsg.setText(msg);
        }
    }

    @Override
    public void hideSysMsg() {
        // Slides the bar 150 px upward over 500 ms. Visibility stays VISIBLE, so the bar is only
        // moved off its place, not hidden.
        translationY(tvSysmsg, 0, -150);
    }

    @Override
    public void showAtRemind(ChatBean chatBean) {
        if (layoutRemind != null) {
            layoutRemind.setVisibility(View.VISIBLE);
            tvAtRemind.setText(chatBean.getUserName() + "@我");
            // Slides the banner in from 400 px to the right over the 600 ms used by translationX.
            translationX(layoutRemind, 400, 0);
            remindChat = chatBean;
        }
    }

    @Override
    public void hideAtRemind() {
        // Slides the banner out to 400 px on the right over 600 ms. It is set to GONE only after
        // the slide has run.
        translationX(layoutRemind, 0, 400);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The 600 ms wait matches the slide-out duration. It runs on a background thread
                // so the UI thread is never blocked.
                SystemClock.sleep(600);
                // Visibility must change on the UI thread. The null check covers the view being
                // unbound during the wait.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutRemind != null) {
                            layoutRemind.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void showLoading(boolean show) {
        if (layoutLoading == null) {
            return;
        }
        if (show) {
            layoutLoading.setVisibility(View.VISIBLE);
        } else {
            layoutLoading.setVisibility(View.GONE);
        }
    }

    private void translationX(View view, float start, float end) {
        // Animates the view's translationX property from start to end, in pixels.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        objectAnimator.setDuration(600).start();
    }

    private void translationY(View view, float start, float end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", start, end);
        objectAnimator.setDuration(500).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send://点击发送按钮
                chatPresenterImp.sendMessage();
                // Clearing the text makes the watcher disable the send button again.
                editText.setText("");
                break;
            case R.id.layout_remind:
                if (remindChat != null) {
                    // indexOf gives -1 once the message is no longer in the list, for example
                    // after refreshList or removeChat; the list then stays where it is.
                    int index = chatBeanList.indexOf(remindChat);
                    Logger.e("index:" + index);
                    if (index >= 0) {
                        listContent.smoothScrollToPosition(index);
                    }
                }
                // Runs whether or not a scroll happened, so every click on the banner dismisses
                // it.
                hideAtRemind();
                break;
        }
    }

    @Override
    public void onDestroy() {
        //离开时断开服务器连接
        chatPresenterImp.stopConnect();
        // Ends the animation started in initData.
        loadingDrawable.stop();
        Logger.e("chatFragment：onDestroy");
        super.onDestroy();

    }

    @Override
    public void onUserAtClick(String userName) {
        // Replaces the whole input with the mention instead of inserting it at the cursor.
        editText.setText("@【" + userName + "】");

        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard, or leaves it open when it is already shown.
        inputMethodManager.showSoftInput(editText, 0);

        Editable etext = editText.getText();
        // Moves the caret to the end so typing continues after the mention.
        Selection.setSelection(etext, etext.length());
    }


}
