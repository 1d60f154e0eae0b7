/*
 * Checks how JSONParse writes its results into WatchDog's static fields. A refused init, or an
 * init reply without init data, leaves earlier values alone. A refused logon still stores its
 * Token. A pay reply must carry its data.
 */
package com.dordavex.rh.http;

import static org.junit.Assert.*;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.config.WatchDog;

import org.json.JSONException;
import org.junit.Test;

public class JSONParseTest {

    @Test
    public void rules() throws Exception {
        // Seeds known values so the test can see whether parsing overwrote them.
        WatchDog.pid = 5;
        WatchDog.appkey = "old";
        InitMessage init = (InitMessage) JSONParse.parseInitMsg("{\"Result\":false,\"Data\":{\"init\":{\"pid\":9}}}");
        assertFalse(init.isResult());
        assertEquals(5, WatchDog.pid);
        JSONParse.parseInitMsg("{\"Result\":true,\"Data\":{}}");
        assertEquals("old", WatchDog.appkey);

        // Result false does not stop the Token being kept as paytoken.
        JSONParse.parseLogon("{\"Result\":false,\"Token\":\"t\"}");
        assertEquals("t", WatchDog.paytoken);

        // ifOpenSelf "0" turns out as payType true, and the order id is read from Data.
        PayMessage pay = (PayMessage) JSONParse.parsePay("{\"Result\":true,\"Data\":{\"ifOpenSelf\":\"0\",\"orderid\":\"O1\"}}");
        assertEquals("true|O1", WatchDog.payType + "|" + pay.getOrderid());
        // A pay reply whose Data lacks the expected keys throws JSONException instead of returning
        // a message.
        try {
            JSONParse.parsePay("{\"Result\":true,\"Data\":{}}");
            fail();
        } catch (JSONException expected) {
        }
    }
}
