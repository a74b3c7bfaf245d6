/*
 * Checks that the install-referrer plug-in's Init and each CallReferrer send one message to
 * Unity's ReferrerManager, in call order.
 */
package com.jalrorio.installreferrerreceiver;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void referrerManagerHearsInitThenEachReferrerInOrder() {
        Main.Init(RuntimeEnvironment.getApplication());
        Main.CallReferrer("utm_source=first");
        Main.CallReferrer("utm_source=second");

        // No looper idling happens, so all three messages must be sent within the calls
        // themselves.
        assertEquals(List.of("ReferrerManager.InitReferrer: Init Referrer",
                        "ReferrerManager.CallReferrer: utm_source=first",
                        "ReferrerManager.CallReferrer: utm_source=second"),
                ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
