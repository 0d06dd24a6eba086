/*
 * Turns incoming data messages into system notifications. onMessageReceived posts nothing unless a
 * user id is set and the payload carries title, body, type and id; it fills defaults for the
 * optional keys and hands everything to createNotification. That method builds a back stack that
 * always starts at CropTypesActivity, picks a destination from the url or the type, and configures
 * a builder. showNotification then posts it under the message id, either at once or after Glide
 * has fetched the optional image on the main thread.
 */
package com.valrorel.valrorel.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valrorel.valrorel.R;
import com.valrorel.valrorel.activities.CropTypesActivity;
import com.valrorel.valrorel.activities.ReferralCodeShareActivity;
import com.valrorel.valrorel.utils.GlobalOptions;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the data payload is read, so title and body must be data keys rather than a
        // notification payload.
        Map<String, String> data = remoteMessage.getData();
        if (GlobalOptions.getInstance().getUserId() != null &&
                data != null && data.containsKey("title") && data.containsKey("body") && data.containsKey("type") && data.containsKey("id")) {
            String title = data.get("title");
            String body = data.get("body");
            // Both values must be decimal integers: "2" and "7" give type 2 and id 7, while a
            // non-numeric value makes Integer.parseInt throw NumberFormatException.
            int type = Integer.parseInt(data.get("type"));
            int id = Integer.parseInt(data.get("id"));
            String priority;
            if (data.containsKey("priority")) {
                priority = data.get("priority");
            } else {
                // Any value other than "high" later maps to PRIORITY_DEFAULT, so this default and
                // any unknown string behave the same.
                priority = "normal";
            }
            String groupKey;
            if (data.containsKey("group_key")) {
                groupKey = data.get("group_key");
            } else {
                // Messages without group_key all share this one group.
                groupKey = "defaultKey";
            }
            String imageUrl = null;
            if (data.containsKey("image")) {
                imageUrl = data.get("image");
            }
            String targetUrl = null;
            if (data.containsKey("url")) {
                targetUrl = data.get("url");
            }
            createNotification(title, body, type, id, groupKey, priority, imageUrl, targetUrl);
        }
    }


    private void createNotification(final String title, final String body, int type, final int id, String groupKey, String priority, @Nullable final String imageUrl, String targetUrl) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Putting this activity and its parent stack first means Back from the destination returns
        // to CropTypesActivity instead of leaving the app.
        stackBuilder.addNextIntentWithParentStack(new Intent(this, CropTypesActivity.class));
        if (targetUrl != null) {
            stackBuilder.addNextIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
        } else {
            if (type == 1) {
                stackBuilder.addNextIntent(ReferralCodeShareActivity.intentBuilder(this));
            } else if (type == 2) {
                stackBuilder.addNextIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valrorel.valrorel")));
            }
        }


        // The notification id is the request code, so each notification has its own intent.
        // FLAG_ONE_SHOT lets this intent be sent only once.
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(
                        id,
                        PendingIntent.FLAG_ONE_SHOT
                );
        // Final so the Glide callbacks can finish configuring it after this method has returned.
        final NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a channel id is required; "miscellaneous" is the channel used here.
            notificationBuilder = new NotificationCompat.Builder(this, "miscellaneous");
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }

        // DEFAULT_ALL enables the default sound, vibration and lights; auto cancel removes the
        // notification once it is tapped.
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setGroup(groupKey)
                .setAutoCancel(true)
                .setPriority(priority.equals("high") ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT);

        // Glide is started on the main looper. In this branch the notification is posted once the
        // bitmap has arrived, or with the big text when it fails to load.
        if (imageUrl != null) {
            // onMessageReceived runs on a background thread, while Glide's into() must be called
            // on the main thread, hence the post.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(MyFirebaseMessagingService.this)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The body reappears as the summary text under the expanded
                                    // picture.
                                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle(notificationBuilder)
                                            .setSummaryText(body)
                                            .bigPicture(resource));
                                    showNotification(id, notificationBuilder);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle(notificationBuilder)
                                            .bigText(body));
                                    showNotification(id, notificationBuilder);
                                }
                            });
                }
            });
        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle(notificationBuilder)
                    .bigText(body));
            showNotification(id, notificationBuilder);

        }


    }

    /**
     * Posting with an id already in use replaces that notification, so repeated messages with the
     * same id show only the latest one; a null manager means nothing is posted.
     */
    private void showNotification(int id, NotificationCompat.Builder notificationBuilder) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.notify(id, notificationBuilder.build());
        }
    }

}
