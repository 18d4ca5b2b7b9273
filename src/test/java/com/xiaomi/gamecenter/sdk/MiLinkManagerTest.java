/*
 * Tests MiLinkManager against the StandInServer. Requests sent through NetObservable get the
 * answer the registered handler computes, while unregistered commands and unparseable payloads
 * fail. Pushes reach handlers registered for them, and token expiry and kick-out pushes are acted
 * on by the manager itself.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aphrodite.model.pb.account.Account;
import com.aphrodite.server.StandInServer;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.session.common.ResponseListener;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.common.base.rxjava.NetObservable;
import com.valletro.aphrodite.common.rpc.milink.push.PushType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class MiLinkManagerTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        // Runs after reset before every test. pushesReachTheirHandlers relies on isKickedOut being
        // false when it starts.
        MiLinkManager.getInstance().logout();
    }

    @Test
    public void requestGetsTheServersComputedAnswer() {
        // signIn puts uid 7 into Accounts, so Accounts.logout finds it, marks it offline and
        // answers retCode 0. Uid 8 was never added and gets retCode 1.
        TestSupport.signIn(7L, "seven");
        Account.ServiceLogoutRsp known = NetObservable.create(Account.ServiceLogoutReq.newBuilder().setUid(7L).build(),
                "aphrodite.account.servicelogout", Account.ServiceLogoutRsp.PARSER).blockingFirst();
        assertEquals(0, known.getRetCode());
        assertFalse(StandInServer.get().accounts.user(7L).online);

        Account.ServiceLogoutRsp unknown = NetObservable.create(Account.ServiceLogoutReq.newBuilder().setUid(8L).build(),
                "aphrodite.account.servicelogout", Account.ServiceLogoutRsp.PARSER).blockingFirst();
        assertEquals(1, unknown.getRetCode());
    }

    @Test
    public void unknownCommandAndBadRequestFail() {
        TestObserver<Account.ServiceLogoutRsp> unknown = NetObservable.create(Account.ServiceLogoutReq.getDefaultInstance(),
                "aphrodite.no.such", Account.ServiceLogoutRsp.PARSER).test();
        // No handler is registered for this command, so the error the caller receives carries 404
        // in its message.
        unknown.assertError(e -> e.getMessage().contains("404"));

        // A one-slot array lets the anonymous listener write the code. The starting value -1 makes
        // the check fail if the callback never runs.
        int[] sentCode = {-1};
        // The single byte 0xFF starts a varint that never ends, so ServiceLogoutReq.parseFrom in
        // Accounts.logout throws, and the send reports CODE_BAD_REQUEST through onDataSendSuccess.
        // The check right after send requires the listener to run before send returns.
        MiLinkManager.getInstance().send(new PacketData("aphrodite.account.servicelogout", new byte[]{(byte) 0xFF}),
                new ResponseListener() {
                    @Override
                    public void onDataSendSuccess(int code, PacketData packetData) {
                        sentCode[0] = code;
                    }

                    @Override
                    public void onDataSendFailed(int code, String message) {
                    }
                });
        assertEquals(StandInServer.CODE_BAD_REQUEST, sentCode[0]);
    }

    @Test
    public void pushesReachTheirHandlers() {
        List<String> handled = new ArrayList<>();
        MiLinkManager.getInstance().registerPush(PushType.LOG_REPORT, p -> handled.add(p.getCommand()));
        // The LOG_REPORT handler runs at once, since the size is already 1 before any idle.
        // TOKEN_EXPIRED has no handler here and only appears as an event on PacketEventBus after
        // the looper idles.
        StandInServer.get().push(PushType.LOG_REPORT.command, null);
        StandInServer.get().push(PushType.TOKEN_EXPIRED.command, null);
        assertEquals(1, handled.size());
        TestSupport.idle();
        assertNotNull(PacketEventBus.getInstance().get(MiLinkManager.TOKEN_EXPIRED_EVENT).getValue());

        // After unregistering, a further LOG_REPORT push reaches no handler, so the count stays 1.
        MiLinkManager.getInstance().unregisterPush(PushType.LOG_REPORT);
        StandInServer.get().push(PushType.LOG_REPORT.command, null);
        assertEquals(1, handled.size());

        assertFalse(MiLinkManager.getInstance().isKickedOut());
        // KICK_OUT needs no registered handler, because the manager sets its own kicked-out flag
        // as soon as the push arrives.
        StandInServer.get().push(PushType.KICK_OUT.command, null);
        assertTrue(MiLinkManager.getInstance().isKickedOut());
    }
}
