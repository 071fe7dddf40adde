/*
 * Filled by Gson through field names, so it reads the capitalised keys Content and PublishTime.
 */
package com.evterix.longding.bean;

/**
 * 直播公告: one entry of Bulletin.
 */
public class LiveNoticeBean {
    private String Content;
    private String PublishTime;

    public LiveNoticeBean() {
    }

    public String getContent() {
        return Content;
    }

    public String getPublishTime() {
        return PublishTime;
    }
}
