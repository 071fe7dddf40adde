package com.evterix.longding.bean;

/**
 * 操作建议: one entry of handannew, a teacher's trading suggestion for the room.
 */
public class SuggestBean {
    private String teachername;
    private String content;
    private String publishtime;

    public SuggestBean() {
    }

    public String getTeachername() {
        return teachername;
    }

    public String getContent() {
        return content;
    }

    public String getPublishtime() {
        return publishtime;
    }
}
