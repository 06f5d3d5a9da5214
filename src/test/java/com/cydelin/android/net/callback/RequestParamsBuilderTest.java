/*
 * Checks the request parameters built from a data map and a user key: the map becomes key:value
 * pairs joined by commas in "data", its length goes in "dataLen", the key in "userKey" and a
 * two-digit hexadecimal checksum in "userDes". Both tests read the parameters back through the
 * same string-splitting helper.
 */
package com.cydelin.android.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.loopj.android.http.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestParamsBuilderTest {

    /**
     * Splits the params' string form at each '&', then each pair at its first '=', into a
     * name-to-value map; a later duplicate name replaces an earlier one.
     */
    private static Map<String, String> fields(RequestParams params) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : params.toString().split("&")) {
            int eq = pair.indexOf('=');
            fields.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return fields;
    }

    @Test
    public void signsEscapedDataWithLengthAndChecksum() {
        // A LinkedHashMap keeps a before b, so the joined data string has a fixed order to compare
        // against.
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("a", "x,y");
        data.put("b", "1:2");
        Map<String, String> fields = fields(RequestParamsBuilder.buildParams(data, "k1"));
        // The comma inside x,y is written as 0XFF and the colon inside 1:2 as 0X00, so only the
        // separators stay as ',' and ':'.
        assertEquals("a:x0XFFy,b:10X002", fields.get("data"));
        // 17 is the length of the escaped string: 8 characters for a:x0XFFy, 1 for the comma, 8
        // for b:10X002.
        assertEquals("17", fields.get("dataLen"));
        assertEquals("k1", fields.get("userKey"));
        // 'k' ^ '1' ^ '1' ^ '7' = 0x5C
        assertEquals("5C", fields.get("userDes"));
    }

    @Test
    public void emptyParamsCarryNoDataButStillSign() {
        // An empty map gives no data field at all, yet dataLen is still "0" and still takes part
        // in the checksum.
        Map<String, String> fields = fields(RequestParamsBuilder.buildParams(new HashMap<String, Object>(), "k1"));
        assertFalse(fields.containsKey("data"));
        assertEquals("0", fields.get("dataLen"));
        // 'k' ^ '1' ^ '0' = 0x6A
        assertEquals("6A", fields.get("userDes"));
    }
}
