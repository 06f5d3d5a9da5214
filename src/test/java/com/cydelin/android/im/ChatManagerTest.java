/*
 * Checks that the IM manager forces a logout for only one command action: three command messages
 * with the actions "3", "" and "17003" are handled in turn, and a callback put into app.config
 * records each forced logout's type, which must be 17003 alone.
 */
package com.cydelin.android.im;

import static org.junit.Assert.assertEquals;

import com.cydelin.android.store.StoreAppTest;
import com.cydelin.android.store.StoreCallbacks;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatManagerTest extends StoreAppTest {

    @Test
    public void onlyTheExpiryCommandForcesReLogin() {
        List<Integer> forced = new ArrayList<>();
        app.config = new StoreCallbacks() {
            @Override
            public void onForcedLogout(int type) {
                forced.add(type);
            }
        };
        for (String action : new String[] {"3", "", "17003"}) {
            EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
            cmd.addBody(new CmdMessageBody(action));
            app.imManager.handleCmdMessage(cmd);
        }
        assertEquals(Arrays.asList(17003), forced);
    }
}
