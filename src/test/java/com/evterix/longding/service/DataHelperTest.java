package com.evterix.longding.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evterix.longding.MyApplication;
import com.evterix.longding.bean.PushMessageBean;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Push messages as the app stores them (MyApplication's push handler) and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

    private static UMessage push(String title, String text) throws Exception {
        return new UMessage(new JSONObject().put("body",
                new JSONObject().put("title", title).put("text", text).put("custom", "c-" + title)));
    }

    /** The handler saves on the io thread, then on the main thread. */
    private static void waitForUnread(DataHelper dataHelper, int count) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (dataHelper.getNewPushMessage() < count) {
            assertTrue("push not stored", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storedPushesListNewestFirstAndAllCanBeMarkedRead() throws Exception {
        PushAgent agent = PushAgent.getInstance(MyApplication.mContext);
        DataHelper dataHelper = new DataHelper(MyApplication.mContext);
        assertTrue(agent.deliver(push("first", "one")));
        waitForUnread(dataHelper, 1);
        assertTrue(agent.deliver(push("second", "two")));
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
