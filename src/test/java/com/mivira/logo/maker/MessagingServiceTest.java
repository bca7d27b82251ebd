/*
 * Feeds data messages to MyFirebaseMessagingService and inspects what it posts to the
 * NotificationManager. receive adds title, message and url data, takes the newest notification by
 * its when time, and checks that tapping it opens the url as an ACTION_VIEW intent and that the
 * title is the one sent. The tests then check the style: a message with an image_url served by
 * PosterApiServer gets a BigPicture notification carrying the picture, a message without one gets
 * an Inbox whose first line is the message text, and a message without a url is still posted.
 */
package com.mivira.logo.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.mivira.logo.maker.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessagingServiceTest extends AppTest {

    private Notification receive(RemoteMessage.Builder message) throws InterruptedException {
        // Sleeping 2 ms gives this notification a later when stamp than any posted before it, so
        // the newest-by-when search below finds the one just posted.
        Thread.sleep(2);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message
                .addData("title", "Sale").addData("message", "New posters").addData("url", "https://example.com/sale").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification latest = null;
        // The strict comparison keeps the first of any notifications with equal stamps.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (latest == null || notification.when > latest.when) {
                latest = notification;
            }
        }
        // getSavedIntent exposes the intent wrapped in the PendingIntent, which is what a tap
        // would launch.
        Intent tap = shadowOf(latest.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://example.com/sale", tap.getDataString());
        assertEquals("Sale", latest.extras.getString(Notification.EXTRA_TITLE));
        return latest;
    }

    @Test
    public void messageWithAnImageIsABigPictureAndOneWithoutAnInbox() throws Exception {
        Notification picture = receive(new RemoteMessage.Builder("x").addData("image_url", server.url() + "img/poster_3.png"));
        assertEquals(Notification.BigPictureStyle.class.getName(), picture.extras.getString(Notification.EXTRA_TEMPLATE));
        // The picture extra being present shows that the image was downloaded from the server
        // before posting.
        assertNotNull(picture.extras.get(Notification.EXTRA_PICTURE));

        // The first test's notification is still in the manager, which is why receive picks by
        // time and not by position.
        Notification inbox = receive(new RemoteMessage.Builder("y"));
        assertEquals(Notification.InboxStyle.class.getName(), inbox.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("New posters", inbox.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[0].toString());
    }

    @Test
    public void messageWithoutAUrlIsStillNotified() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("z").addData("title", "Hello").addData("message", "No link").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // This test posts only one notification, so index 0 is the one just made.
        assertEquals("Hello", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
