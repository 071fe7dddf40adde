package com.evterix.longding.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evterix.longding.MyApplication;
import com.evterix.longding.Ui;
import com.evterix.longding.bean.PushMessageBean;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Push messages as the app stores them (MyApplication's push handler) and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

    /** The handler saves on the io thread, then on the main thread. */
    private static void waitForUnread(DataHelper dataHelper, int count) throws Exception {
        Ui.waitFor("push not stored", 5000, () -> dataHelper.getNewPushMessage() >= count);
    }

    @Test
    public void storedPushesListNewestFirstAndAllCanBeMarkedRead() throws Exception {
        PushAgent agent = PushAgent.getInstance(MyApplication.mContext);
        DataHelper dataHelper = new DataHelper(MyApplication.mContext);
        assertTrue(agent.deliver(Ui.push("first", "one")));
        waitForUnread(dataHelper, 1);
        assertTrue(agent.deliver(Ui.push("second", "two")));
        waitForUnread(dataHelper, 2);

        List<PushMessageBean> list = dataHelper.getPushMessageList();
        assertEquals(2, list.size());
        assertEquals("second", list.get(0).getTitle());
        assertEquals("two", list.get(0).getText());
        assertEquals("c-second", list.get(0).getCustom());
        assertEquals("first", list.get(1).getTitle());
        assertTrue(list.get(0).getId() > list.get(1).getId());
        assertEquals(0, list.get(1).getIsNew());

        dataHelper.updataNewSysMsg();
        assertEquals(0, dataHelper.getNewPushMessage());
        for (PushMessageBean bean : dataHelper.getPushMessageList()) {
            assertEquals(1, bean.getIsNew());
        }
    }
}
