package com.evterix.longding.bean;

/**
 * Posted on EventBus when a welcome page (position 0..3) is selected.
 */
public class SplashPosEvent {
    private int postion;

    public SplashPosEvent(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
