/*
 * Reads the count of new push messages from a DataHelper built on the application context,
 * returning 0 when the read throws.
 */
package com.evterix.longding.ui.mine.model;

import com.evterix.longding.MyApplication;
import com.evterix.longding.service.DataHelper;

public class UsModelImp implements UsModel {

    private DataHelper dataHelper = new DataHelper(MyApplication.mContext);

    @Override
    public int getNewSysMsgCount() {
        int count = 0;
        try {
            count = dataHelper.getNewPushMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
}
