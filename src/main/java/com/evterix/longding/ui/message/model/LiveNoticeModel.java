/*
 * Contract for fetching live notices, with results delivered through a listener.
 */
package com.evterix.longding.ui.message.model;

public interface LiveNoticeModel {

    void loadNoticeMessage();
}
