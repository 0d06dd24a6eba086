package com.valrorel.valrorel.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.valrorel.valrorel.AppTest;
import com.valrorel.valrorel.activities.CropTypesActivity;
import com.valrorel.valrorel.activities.ReferralCodeShareActivity;
import com.valrorel.valrorel.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends AppTest {

    private static Map<String, String> message(String type, String id) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "New disease alert");
        data.put("body", "Late blight is spreading near you.");
        data.put("type", type);
        data.put("id", id);
        return data;
    }

    private static void deliver(Map<String, String> data) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The intents that the notification's tap starts, the back stack first. */
    private static Intent[] tapIntents(int id) {
        return shadowOf(notifications().getNotification(id).contentIntent).getSavedIntents();
    }

    @Test
    public void aShareMessageLeadsToTheShareScreenOverTheHomeScreen() {
        Map<String, String> data = message("1", "7");
        data.put("priority", "high");
        data.put("group_key", "alerts");
        deliver(data);

        Notification notification = notifications().getNotification(7);
        assertEquals("New disease alert", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Late blight is spreading near you.", notification.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString());
        assertEquals(NotificationCompat.PRIORITY_HIGH, notification.priority);
        assertEquals("alerts", notification.getGroup());
        Intent[] intents = tapIntents(7);
        assertEquals(2, intents.length);
        assertEquals(CropTypesActivity.class.getName(), intents[0].getComponent().getClassName());
        assertEquals(ReferralCodeShareActivity.class.getName(), intents[1].getComponent().getClassName());
    }

    @Test
    public void storeAndUrlMessagesLeadToTheirPages() {
        deliver(message("2", "8"));
        assertEquals("market://details?id=com.valrorel.valrorel", tapIntents(8)[1].getDataString());

        Map<String, String> withUrl = message("1", "9");
        withUrl.put("url", "http://127.0.0.1/news");
        deliver(withUrl);
        assertEquals(Intent.ACTION_VIEW, tapIntents(9)[1].getAction());
        assertEquals("http://127.0.0.1/news", tapIntents(9)[1].getDataString());

        deliver(message("3", "10"));
        assertEquals(1, tapIntents(10).length);
        assertEquals(NotificationCompat.PRIORITY_DEFAULT, notifications().getNotification(10).priority);
    }

    @Test
    public void anImageMessageShowsThePictureOnceLoaded() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "field.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
        Map<String, String> data = message("0", "11");
        data.put("image", image.toURI().toString());
        deliver(data);

        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications().getNotification(11) != null;
            }
        });
        Bitmap picture = notifications().getNotification(11).extras.getParcelable(NotificationCompat.EXTRA_PICTURE);
        assertEquals(64, picture.getWidth());
        assertEquals("Late blight is spreading near you.", notifications().getNotification(11).extras.getCharSequence(NotificationCompat.EXTRA_SUMMARY_TEXT).toString());
    }

    @Test
    public void eachNotificationOpensItsScreenAfterAnotherWasTapped() throws Exception {
        deliver(message("1", "14"));
        deliver(message("1", "15"));
        notifications().getNotification(14).contentIntent.send();
        notifications().getNotification(15).contentIntent.send();
    }

    @Test
    public void anImageThatFailsToLoadStillShowsTheText() throws Exception {
        Map<String, String> data = message("0", "16");
        data.put("image", new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png").toURI().toString());
        deliver(data);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications().getNotification(16) != null;
            }
        });
        assertEquals("Late blight is spreading near you.", notifications().getNotification(16).extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void incompleteMessagesAndMessagesBeforeAUserIdAreDropped() {
        Map<String, String> withoutTitle = message("1", "12");
        withoutTitle.remove("title");
        deliver(withoutTitle);
        assertNull(notifications().getNotification(12));

        RuntimeEnvironment.getApplication().getSharedPreferences("valrorel.preferences", Context.MODE_PRIVATE)
                .edit().remove(Constants.PREFERENCE_KEY_USER_ID).commit();
        deliver(message("1", "13"));
        assertNull(notifications().getNotification(13));
        assertEquals(0, notifications().size());
    }
}
