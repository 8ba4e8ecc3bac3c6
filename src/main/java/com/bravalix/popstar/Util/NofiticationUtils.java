/*
 * Posts a notification that opens MainActivity when tapped and clears itself on tap. On Android O
 * and later a notification needs a channel, so each call creates the "reminder" channel first,
 * named after the title; older versions build without one.
 */
package com.bravalix.popstar.Util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bravalix.popstar.MainActivity;
import com.bravalix.popstar.exterme.R;

public class NofiticationUtils {
	private static final String CHANNEL_ID = "reminder";

	/**
	 * Posts a notification under id; tapping it opens the game.
	 */
	public static void simpleNotify(Context context, String title, String text, int id) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent intent = new Intent(context, MainActivity.class);
		// id is both the request code here and the notification id below, so a second call with
		// the same id replaces the shown notification instead of adding one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(R.drawable.icon)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		manager.notify(id, builder.build());
	}
}
