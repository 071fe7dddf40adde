/*
 * Contract for loading the main screen's activity list and service list.
 */
package com.evterix.longding.ui.main.model;

public interface MainModel {
    void loadActiveList(String agentId);
    void loadServiceList();
}
