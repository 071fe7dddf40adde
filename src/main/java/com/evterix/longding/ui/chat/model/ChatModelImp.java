package com.evterix.longding.ui.chat.model;

import android.content.Context;
import android.content.OperationApplicationException;

import com.evterix.longding.MyApplication;
import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.bean.ShowMsgBean;
import com.evterix.longding.ui.chat.listener.OnChatListener;
import com.evterix.longding.utils.Logger;
import com.zsoft.signala.a.a;
import com.zsoft.signala.a.d;
import com.zsoft.signala.a.e;
import com.zsoft.signala.a.i;
import com.zsoft.signala.b.a.g;
import com.zsoft.signala.b.c;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.c.o;
import rx.c_2;

public class ChatModelImp implements ChatModel {

    protected a con = null;
    protected i hub = null;
    private d joinCallBack, sendCallBack;
    private OnChatListener onChatListener;
    private Context mContext;

    public ChatModelImp(OnChatListener onChatListener) {
        this.onChatListener = onChatListener;
        mContext = MyApplication.mContext;
    }


    @Override
    public void initData() {

        joinCallBack = new d() {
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
        sendCallBack = new d() {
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

        con = new a(url, mContext, new g()) {
            public void OnStateChanged(c oldState, c newState) {
                switch (newState.a()) {
                    case Connected:
                        onChatListener.onConnectedSuccess();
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
        try {
            hub = con.CreateHubProxy("CHub");

        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        hub.a("getListChat", new e() {
            public void OnReceived(JSONArray jsonArray) {
                Logger.e("model获取历史消息：" + jsonArray.toString());
                c_2.a(jsonArray)
                        .a(rx.a.b.a.a())
                        .d(rx.g.c.c())
                        .r(new o<JSONArray, JSONArray>() {
                            @Override
                            public JSONArray call(JSONArray jsonArray) {
                                JSONArray json = null;
                                try {
                                    json = jsonArray.getJSONArray(0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                return json;
                            }
                        })
                        .r(new o<JSONArray, List<ChatBean>>() {
                            @Override
                            public List<ChatBean> call(JSONArray jsonArray) {
                                List<ChatBean> list = new ArrayList<ChatBean>();
                                com.google.gson.e gson = new com.google.gson.e();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        list.add(gson.a(jsonArray.getJSONObject(i).toString(), ChatBean.class));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                return list;
                            }
                        })
                        .b(new rx.c.c<List<ChatBean>>() {
                            @Override
                            public void call(List<ChatBean> messageList) {
                                onChatListener.refreshMessageList(messageList);
                            }
                        }, new rx.c.c<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onChatListener.showMessage(throwable.getMessage() + "");
                            }
                        });
            }
        });
        hub.a("removeChat", new e() {
            public void OnReceived(JSONArray jsonArray) {
                String messageId = jsonArray.opt(0).toString();
                onChatListener.onRemoveChat(messageId);
            }
        });
        hub.a("jumpToUrl", new e() {
            public void OnReceived(JSONArray jsonArray) {
                Logger.e("踢出用户KickUser：" + jsonArray.toString());
            }
        });
        hub.a("speak", new e() {
            public void OnReceived(JSONArray jsonArray) {
                Logger.e("拉黑信息BlackUser：" + jsonArray.toString());
            }
        });
        hub.a("getChat", new e() {
            public void OnReceived(JSONArray jsonArray) {
                Logger.e("model聊天消息返回：" + jsonArray.toString());

                c_2.a(jsonArray)
                        .a(rx.a.b.a.a())
                        .d(rx.g.c.c())
                        .r(new o<JSONArray, ChatBean>() {
                            @Override
                            public ChatBean call(JSONArray jsonArray) {
                                String json = jsonArray.opt(0).toString();
                                com.google.gson.e gson = new com.google.gson.e();
                                return gson.a(json, ChatBean.class);
                            }
                        })
                        .b(new rx.c.c<ChatBean>() {
                            @Override
                            public void call(ChatBean chatBean) {
                                onChatListener.getChatMessage(chatBean);
                            }
                        }, new rx.c.c<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onChatListener.showMessage(throwable.getMessage() + "");
                            }
                        });
            }
        });
        hub.a("showMsg", new e() {

            @Override
            public void OnReceived(final JSONArray args) {
                c_2
                        .a(args)
                        .a(rx.a.b.a.a())    //在这个线程接收
                        .d(rx.g.c.c())      //在这个线程复杂处理操作
                        .r(new o<JSONArray, ShowMsgBean>() {
                            @Override
                            public ShowMsgBean call(JSONArray jsonArray) {
                                String json = args.opt(0).toString();

                                return new com.google.gson.e().a(json, ShowMsgBean.class);
                            }
                        })
                        .g(new rx.c.c<ShowMsgBean>() {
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
        if (isConnect) {
            con.Start();
        } else {
            Logger.e("chatModel:断开连接");
            con.Stop();
        }
    }


    @Override
    public void joinGroup(String userId, String roomId1, String serviceId, String userName, String userType) {
        List<Object> args = new ArrayList<Object>();
        args.add(userId);
        args.add(roomId1);
        args.add(serviceId);
        args.add(userName);
        args.add(userType);

        hub.a("JoinRoom", args, joinCallBack);
    }

    @Override
    public void sendMessage(ChatBean bean) {
        try {
            hub.a("SendChat", new JSONArray("[" + bean.toString() + "]"), sendCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
