/*
 * Callback for a bottom tab selection, passing the checked button's view id.
 */
package com.evterix.longding.ui.main.listener;

/**
 * Description：底部RadioButton点击监听
 */

public interface OnBottomRBClickListener {
    void onBottomRBClick(int checkedId);
}
