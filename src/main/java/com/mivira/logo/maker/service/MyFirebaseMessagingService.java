/*
 * Turns incoming Firebase data messages into system notifications. The payload's message, title,
 * image_url and url entries are read, and the image is downloaded on the calling thread. A view
 * intent for url is wrapped in a pending intent that runs when the notification is tapped. A
 * decoded image selects the big-picture layout; otherwise an inbox-style notification with the
 * default sound is posted, and both helpers use the receive time, cast to int, as the notification
 * id.
 */
package com.mivira.logo.maker.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivira.logo.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    private static final String TAG = "FirebaseMessageService";

    /**
     * A message whose data map is empty posts nothing; any of the four keys may be absent, which
     * gives null for that value.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0)
        {
            String message = remoteMessage.getData().get("message");
            String title = remoteMessage.getData().get("title");
            String imageUrl = remoteMessage.getData().get("image_url");
            String url = remoteMessage.getData().get("url");
            // This millisecond time is the timestamp, the notification id and the request code.
            // The int cast keeps only its low 32 bits, so two messages in the same millisecond
            // share an id and the later one replaces the earlier.
            long when = Calendar.getInstance().getTimeInMillis();
            // Null when image_url is absent or when the download or decoding fails, and that null
            // is what routes to the small layout below.
            Bitmap remote_picture = getBitmapFromURL(imageUrl);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Without a url the intent carries only the view action and no data.
            if (url != null) {
                intent.setData(Uri.parse(url));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The notification id is also the request code, so each notification keeps its own
            // pending intent and a tap carries that message's url.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,(int) when,intent,PendingIntent.FLAG_CANCEL_CURRENT);
            // Passed to both helpers, but only the inbox-style one sets it as the notification
            // sound.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Use the big picture layout only when the image could be downloaded
            if (remote_picture != null) {
                showBigNotification(title,message,notificationBuilder,R.mipmap.ic_launcher,pendingIntent,when,remote_picture,imageUrl,defaultSoundUri);
            } else {
                showSmallNotification(title,message,notificationBuilder,R.mipmap.ic_launcher,pendingIntent,when,imageUrl,defaultSoundUri);
            }
        }
    }

    /**
     * The summary text is the body with HTML markup removed by Html.fromHtml, while the collapsed
     * content text shows the body as it was sent.
     */
    private void showBigNotification(String title, String messageBody,NotificationCompat.Builder notificationBuilder,int icon,PendingIntent pendingIntent,long when, Bitmap picture, String imageUrl, Uri defaultSoundUri) {

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        bigPictureStyle.setSummaryText(Html.fromHtml(messageBody).toString());
        bigPictureStyle.bigPicture(picture);
        Intent resultIntent = new Intent( Intent.ACTION_VIEW );
        if(imageUrl!= null){
            resultIntent.setData(Uri.parse(imageUrl));
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Posting with an id that is already shown replaces that notification, and auto-cancel
        // removes it once tapped. On the same builder the later setWhen and setSmallIcon calls
        // override the earlier ones.
        notificationManager.notify((int) when, notificationBuilder.setSmallIcon(icon).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setStyle(bigPictureStyle)
                .setWhen(when)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), icon))
                .setContentText(messageBody)
                .build());
    }

    /**
     * Wraps the body as the single line of an inbox style and, unlike the big variant, attaches
     * the default notification sound.
     */
    private void showSmallNotification(String title,String messageBody, NotificationCompat.Builder notificationBuilder,int icon,PendingIntent pendingIntent,long when,String imageUrl,Uri defaultSoundUri) {

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(messageBody);
        Intent resultIntent = new Intent( Intent.ACTION_VIEW );

        if(imageUrl!= null){
            resultIntent.setData(Uri.parse(imageUrl));
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify((int) when, notificationBuilder.setSmallIcon(icon).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setStyle(inboxStyle)
                .setWhen(when)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), icon))
                .setContentText(messageBody)
                .build());
    }

    /**
     * Returns null for a null src, for any IOException (MalformedURLException included), and when
     * BitmapFactory cannot decode the bytes. Try-with-resources closes the stream before the
     * finally block disconnects, on success and on failure alike.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            if (src != null) {
                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    connection.disconnect();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return null;
    }
}
