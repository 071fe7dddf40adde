/*
 * Holds one list of ActiveBean items in activepiclist, set through the list constructor or the
 * setter; the empty constructor leaves it null, and toString prints the list's own toString.
 */
package com.evterix.longding.bean;

import java.util.List;

/**
 * 图片列表
 */

public class ActiveListBean {
    private List<ActiveBean> activepiclist ;

    public ActiveListBean(){}

    public ActiveListBean(List<ActiveBean> activeBeanList) {
        this.activepiclist = activeBeanList;
    }

    @Override
    public String toString() {
        return "ActiveListBean{" +
                "activepiclist=" + activepiclist +
                '}';
    }

    public List<ActiveBean> getActivepiclist() {
        return activepiclist;
    }

    public void setActivepiclist(List<ActiveBean> activepiclist) {
        this.activepiclist = activepiclist;
    }
}
