/*
 * Talks to a hub server over long polling and turns its traffic into OnChatListener calls.
 * initData builds the two invoke callbacks. initConnect creates the connection, the CHub proxy and
 * the handlers for server events, and connect starts or stops that connection. Callers use that
 * order, as ChatPresenterImp does, because joinGroup and sendMessage rely on the callbacks and the
 * proxy those steps create. Incoming history and single messages are parsed from JSON into
 * ChatBean objects with Gson and pushed to the listener, removals pass only a message id, and some
 * events are only logged.
 */
package com.evterix.longding.ui.chat.model;

import android.content.Context;
import android.content.OperationApplicationException;

import com.evterix.longding.MyApplication;
import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.bean.ShowMsgBean;
import com.evterix.longding.ui.chat.listener.OnChatListener;
import com.evterix.longding.utils.Logger;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubInvokeCallback;
import com.zsoft.signala.hubs.HubOnDataCallback;
import com.zsoft.signala.hubs.IHubProxy;
import com.zsoft.signala.transport.StateBase;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatModelImp implements ChatModel {

    /**
     * Created in initConnect, and connect calls Start or Stop on it, so connect must follow
     * initConnect.
     */
    protected HubConnection con = null;
    /**
     * Proxy for the hub named CHub, taken from con in initConnect; the server-event handlers are
     * registered on it and joinGroup and sendMessage invoke server methods through it.
     */
    protected IHubProxy hub = null;
    /**
     * Built once in initData and passed to every JoinRoom or SendChat invocation, so initData must
     * run before joinGroup or sendMessage.
     */
    private HubInvokeCallback joinCallBack, sendCallBack;
    private OnChatListener onChatListener;
    private Context mContext;

    public ChatModelImp(OnChatListener onChatListener) {
        this.onChatListener = onChatListener;
        // The context comes from MyApplication.mContext and is handed to HubConnection in
        // initConnect.
        mContext = MyApplication.mContext;
    }


    @Override
    public void initData() {

        // A false result and a thrown error both end in onJoinGroupFail; only the error path also
        // sends a text to showMessage.
        joinCallBack = new HubInvokeCallback() {
            public void OnResult(boolean success, String response) {
                if (success) {
                    onChatListener.onJoinGroupSuccess();
                } else {
                    onChatListener.onJoinGroupFail();
                }
            }

            public void OnError(Exception exception) {
                onChatListener.onJoinGroupFail();
                onChatListener.showMessage("加入聊天室失败：" + exception.getMessage());
            }
        };
        // Same shape as joinCallBack, mapped to the send outcome methods of the listener.
        sendCallBack = new HubInvokeCallback() {
            public void OnResult(boolean success, String response) {
                if (success) {
                    onChatListener.onSendMsgSuccess();
                } else {
                    onChatListener.onSendMsgFail();
                }
            }

            public void OnError(Exception exception) {
                onChatListener.onSendMsgFail();
                onChatListener.showMessage("发送消息失败：" + exception.getMessage());
            }
        };
    }

    @Override
    public void initConnect(String url) {

        // Anonymous subclass overriding the state and error hooks, with the transport fixed to
        // long polling.
        con = new HubConnection(url, mContext, new LongPollingTransport()) {
            public void OnStateChanged(StateBase oldState, StateBase newState) {
                // Connected reports success, after which the presenter joins the room; Connecting
                // is ignored, and every other state counts as a failure.
                switch (newState.getState()) {
                    case Connected:
                        onChatListener.onConnectedSuccess();
                        break;
                    case Connecting:
                        break;
                    default:
                        onChatListener.onConnectedFail();
                        break;
                }
            }

            public void OnError(Exception exception) {
                onChatListener.onConnectedFail();
                onChatListener.showMessage("连接失败：" + exception.getMessage());
            }
        };
        // If proxy creation throws, the exception is only printed and execution goes on to the
        // handler registration below.
        try {
            hub = con.CreateHubProxy("CHub");

        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        // The server pushes the chat history here, and argument 0 is itself the array of message
        // objects.
        hub.On("getListChat", new HubOnDataCallback() {
            public void OnReceived(JSONArray jsonArray) {
                Logger.e("model获取历史消息：" + jsonArray.toString());
                // Because observeOn is placed before the maps, both maps and the subscriber run on
                // the Android main thread; subscribeOn only moves the emission from just onto an
                // io thread.
                Observable.just(jsonArray)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<JSONArray, JSONArray>() {
                            @Override
                            public JSONArray call(JSONArray jsonArray) {
                                // On a JSONException null is returned, so the next map fails and
                                // that failure reaches the error action, which forwards it to
                                // showMessage.
                                JSONArray json = null;
                                try {
                                    json = jsonArray.getJSONArray(0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                return json;
                            }
                        })
                        .map(new Func1<JSONArray, List<ChatBean>>() {
                            @Override
                            public List<ChatBean> call(JSONArray jsonArray) {
                                List<ChatBean> list = new ArrayList<ChatBean>();
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                // Each element is turned back into text and parsed by Gson; an
                                // element that is not a JSON object is skipped, so the list can be
                                // shorter than the array.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        list.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), ChatBean.class));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                return list;
                            }
                        })
                        .subscribe(new Action1<List<ChatBean>>() {
                            @Override
                            public void call(List<ChatBean> messageList) {
                                onChatListener.refreshMessageList(messageList);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Appending an empty string turns a null message into the text
                                // "null" instead of passing null on.
                                onChatListener.showMessage(throwable.getMessage() + "");
                            }
                        });
            }
        });
        hub.On("removeChat", new HubOnDataCallback() {
            public void OnReceived(JSONArray jsonArray) {
                // The id of the removed message is the first argument, converted to text with
                // toString.
                String messageId = jsonArray.opt(0).toString();
                onChatListener.onRemoveChat(messageId);
            }
        });
        // This event and speak are only logged; no listener method is called for either.
        hub.On("jumpToUrl", new HubOnDataCallback() {
            public void OnReceived(JSONArray jsonArray) {
                Logger.e("踢出用户KickUser：" + jsonArray.toString());
            }
        });
        hub.On("speak", new HubOnDataCallback() {
            public void OnReceived(JSONArray jsonArray) {
                Logger.e("拉黑信息BlackUser：" + jsonArray.toString());
            }
        });
        // A single new message arrives as the first argument and Gson maps it to ChatBean, with
        // the same threading as the history handler.
        hub.On("getChat", new HubOnDataCallback() {
            public void OnReceived(JSONArray jsonArray) {
                Logger.e("model聊天消息返回：" + jsonArray.toString());

                Observable.just(jsonArray)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<JSONArray, ChatBean>() {
                            @Override
                            public ChatBean call(JSONArray jsonArray) {
                                String json = jsonArray.opt(0).toString();
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                return gson.fromJson(json, ChatBean.class);
                            }
                        })
                        .subscribe(new Action1<ChatBean>() {
                            @Override
                            public void call(ChatBean chatBean) {
                                onChatListener.getChatMessage(chatBean);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onChatListener.showMessage(throwable.getMessage() + "");
                            }
                        });
            }
        });
        // System notices are parsed into ShowMsgBean and handed to onShowMsg, which the presenter
        // filters by type.
        hub.On("showMsg", new HubOnDataCallback() {

            @Override
            public void OnReceived(final JSONArray args) {
                Observable
                        .just(args)
                        .observeOn(AndroidSchedulers.mainThread())    //在这个线程接收
                        .subscribeOn(Schedulers.io())      //在这个线程复杂处理操作
                        .map(new Func1<JSONArray, ShowMsgBean>() {
                            @Override
                            public ShowMsgBean call(JSONArray jsonArray) {
                                // Reads the captured args rather than the mapped parameter; both
                                // are the same array emitted by just.
                                String json = args.opt(0).toString();

                                return new com.google.gson.Gson().fromJson(json, ShowMsgBean.class);
                            }
                        })
                        .subscribe(new Action1<ShowMsgBean>() {
                            @Override
                            public void call(ShowMsgBean showMsgBean) {
                                Logger.e("" + showMsgBean.toString());
                                onChatListener.onShowMsg(showMsgBean);
                            }
                        });
            }
        });

    }

    @Override
    public void connect(boolean isConnect) {
        // true starts the connection, whose state changes then drive onConnectedSuccess or
        // onConnectedFail; false stops it.
        if (isConnect) {
            con.Start();
        } else {
            Logger.e("chatModel:断开连接");
            con.Stop();
        }
    }


    @Override
    public void joinGroup(String userId, String roomId, String serviceId, String userName, String userType) {
        // The five values are sent positionally, so JoinRoom receives them in exactly this order.
        List<Object> args = new ArrayList<Object>();
        args.add(userId);
        args.add(roomId);
        args.add(serviceId);
        args.add(userName);
        args.add(userType);

        hub.Invoke("JoinRoom", args, joinCallBack);
    }

    @Override
    public void sendMessage(ChatBean bean) {
        try {
            // The toString text of the bean is wrapped in brackets to form a one-element argument
            // array, so it must parse as JSON; if it does not, the JSONException is printed and no
            // SendChat call is made.
            hub.Invoke("SendChat", new JSONArray("[" + bean.toString() + "]"), sendCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
