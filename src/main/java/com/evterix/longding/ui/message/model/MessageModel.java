/*
 * Operations for active messages fetched by agent id and for system messages held by a data
 * helper.
 */
package com.evterix.longding.ui.message.model;

public interface MessageModel {

    void getNewActiveMsg(String agentId);

    void getNewSystemMsg();

    void LoadActiveMsg(String agentId);

    void LoadSystemMsg();

    void delAllSystemMsg();

    int getNewSysMsgCount();

    void updateNewSysMsg();
}
