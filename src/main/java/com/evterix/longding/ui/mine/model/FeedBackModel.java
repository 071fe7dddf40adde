package com.evterix.longding.ui.mine.model;

/**
 * Sends a feedback suggestion together with contact details.
 */
public interface FeedBackModel {
    void feedBack(String suggest, String contact);
}
