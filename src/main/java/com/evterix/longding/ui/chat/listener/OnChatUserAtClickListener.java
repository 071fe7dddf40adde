/*
 * Callback carrying a user name to mention. ChatFragment fills its input with it.
 */
package com.evterix.longding.ui.chat.listener;

public interface OnChatUserAtClickListener {
    void onUserAtClick(String userName);
}
