/*
 * Declares the single operation of loading suggestions for a room.
 */
package com.evterix.longding.ui.suggest.model;

public interface SuggestModel {
    void loadSuggestList(String roomId);
}
