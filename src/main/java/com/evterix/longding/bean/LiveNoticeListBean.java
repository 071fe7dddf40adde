/*
 * Holds the notice list as LiveNoticeBean entries in the Bulletin field; the empty constructor
 * leaves it null, and the getter returns the stored list rather than a copy.
 */
package com.evterix.longding.bean;

import java.util.List;

/**
 * 公告列表
 */
public class LiveNoticeListBean {
    private List<LiveNoticeBean> Bulletin ;

    public LiveNoticeListBean(){
    }

    public LiveNoticeListBean(List<LiveNoticeBean> liveNoticeBeanList) {
        this.Bulletin = liveNoticeBeanList;
    }

    @Override
    public String toString() {
        return "LiveNoticeListBean{" +
                "Bulletin=" + Bulletin +
                '}';
    }

    public List<LiveNoticeBean> getBulletin() {
        return Bulletin;
    }

    public void setBulletin(List<LiveNoticeBean> bulletin) {
        Bulletin = bulletin;
    }
}
