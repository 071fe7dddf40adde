package com.evterix.longding.bean;

/*
*
* 接收到的 聊天数据集合封装类
* */
public class ChatListBean {
}
