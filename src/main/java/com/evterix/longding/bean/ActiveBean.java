/*
 * Holds one activity entry that Gson fills from JSON by matching field names. No setters exist, so
 * the values change only through parsing.
 */
package com.evterix.longding.bean;

/**
 * 活动信息: one entry of activepiclist. begintime and endtime come as "yyyy-MM-ddTHH:mm:ss".
 */
public class ActiveBean {
    private int id;
    private String title;
    private String picpath;     //列表及轮播图片
    private String picpath2;    //弹出广告图片
    private String link;        //活动页面地址
    /**
     * Both times stay raw strings here, and any parsing is left to the code that reads them.
     */
    private String begintime;
    private String endtime;

    public ActiveBean() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicpath() {
        return picpath;
    }

    public String getPicpath2() {
        return picpath2;
    }

    public String getLink() {
        return link;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }
}
