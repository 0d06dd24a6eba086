package com.valrorel.valrorel.notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valrorel.valrorel.AppTest;
import com.valrorel.valrorel.utils.GlobalOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest extends AppTest {

    private static final Callable<Boolean> TOKEN_SENT = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return GlobalOptions.getInstance().isFcmTokenSent();
        }
    };

    private static int tokenRequests() throws IOException {
        int count = 0;
        for (String line : serverLog()) {
            if (line.startsWith("POST /api/valrorel/Gcm/" + GlobalOptions.getInstance().getUserId() + " ")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aRefreshedTokenIsSentAndMarkedSent() throws Exception {
        waitUntil(TOKEN_SENT);
        int requests = tokenRequests();
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        assertFalse(GlobalOptions.getInstance().isFcmTokenSent());
        waitUntil(TOKEN_SENT);

        assertEquals(requests + 1, tokenRequests());
        assertTrue(serverLog("POST /api/valrorel/Gcm/" + GlobalOptions.getInstance().getUserId())
                .endsWith(" FcmToken=" + FirebaseInstanceId.getInstance().getToken() + " -> 200"));
        assertEquals("Subscribed to topic default", ShadowLog.getLogsForTag("FirebaseMessaging").get(1).msg);
    }

    @Test
    public void theAppSendsAnUnsentTokenAtItsStartAndOnlyThen() throws Exception {
        // The app has just started with the flag false and a token at hand.
        waitUntil(TOKEN_SENT);
        int requests = tokenRequests();
        assertEquals(1, requests);

        RuntimeEnvironment.getApplication().onCreate();
        Thread.sleep(300);
        waitUntil(TOKEN_SENT);
        assertEquals(requests, tokenRequests());
    }
}
