/*
 * Wraps a list of PushMessageBean items in one object; the only constructor takes the list, and it
 * is stored and returned by reference without copying, so changes through either side show in
 * both.
 */
package com.evterix.longding.bean;

import java.util.List;

/**
 * Description:推送消息列表JavaBean
 */
public class PushMessageListBean {
    private List<PushMessageBean> pushMessageBeanList;

    public PushMessageListBean(List<PushMessageBean> pushMessageBeanList) {
        this.pushMessageBeanList = pushMessageBeanList;
    }

    public List<PushMessageBean> getPushMessageBeanList() {
        return pushMessageBeanList;
    }

    public void setPushMessageBeanList(List<PushMessageBean> pushMessageBeanList) {
        this.pushMessageBeanList = pushMessageBeanList;
    }
}
