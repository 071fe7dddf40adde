package com.evterix.longding.bean;

/**
 * 日评: one of the morning, noon and night reviews. exist tells whether it has been published.
 */
public class CommonsBean {
    private boolean exist;
    private String title;
    private String content;     //HTML
    private String publishTime;

    public CommonsBean() {
    }

    public boolean isExist() {
        return exist;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
