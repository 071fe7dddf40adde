package com.evterix.longding.ui.mine.model;

/**
 * Supplies the count of new system messages.
 */
public interface UsModel {
    int getNewSysMsgCount();
}
