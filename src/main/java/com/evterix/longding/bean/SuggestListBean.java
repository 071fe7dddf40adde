/*
 * Wraps a list of SuggestBean in the field handannew, stored and returned by reference without
 * copying. The no-arg constructor leaves it null, and toString prints it through the list's own
 * toString.
 */
package com.evterix.longding.bean;

import java.util.List;

public class SuggestListBean {
    private List<SuggestBean> handannew;

    public SuggestListBean(){

    }

    @Override
    public String toString() {
        return "SuggestListBean{" +
                "handannew=" + handannew +
                '}';
    }

    public SuggestListBean(List<SuggestBean> handannew) {
        this.handannew = handannew;
    }

    public List<SuggestBean> getHandannew() {
        return handannew;
    }

    public void setHandannew(List<SuggestBean> handannew) {
        this.handannew = handannew;
    }
}
