/*
 * Carries one push message between storage and SystemMessageAdapter. Both constructors leave id at
 * 0, and it changes only through setId. The five-argument constructor fills every other field.
 */
package com.evterix.longding.bean;

/**
 * Description:推送消息JavaBean, one row of the PushMessage table. isNew is 0 while unread and 1
 * once read; createTime holds epoch milliseconds as text.
 */
public class PushMessageBean {
    private int id;
    private String title;
    private String custom;
    private String text;
    /**
     * SystemMessageAdapter parses this with Long.parseLong, so it must be digits only; for example
     * "1000" means 1000 ms after the epoch.
     */
    private String createTime;
    /**
     * SystemMessageAdapter shows the unread marker only when this equals 0; any other value hides
     * it.
     */
    private int isNew;

    public PushMessageBean() {
    }

    /**
     * Sets every field except id, so a message built here keeps id 0 until setId is called.
     */
    public PushMessageBean(String title, String custom, String text, String createTime, int isNew) {
        this.title = title;
        this.custom = custom;
        this.text = text;
        this.createTime = createTime;
        this.isNew = isNew;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}
