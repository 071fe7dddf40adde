/*
 * Contract for starting a load of the tactic list, with no return value.
 */
package com.evterix.longding.ui.tactics.model;

public interface TacticModel {
    void loadTacticList();
}
