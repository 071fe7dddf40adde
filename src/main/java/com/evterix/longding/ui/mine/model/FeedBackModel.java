package com.evterix.longding.ui.mine.model;

/**
 * Sends a feedback suggestion together with the agent id.
 */
public interface FeedBackModel {
    void feedBack(String suggest, String agentId);
}
