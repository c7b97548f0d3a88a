package com.lorrimex.thetribetalentmanagement.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.profile.trophy.TrophyNotificationActivity;
import com.lorrimex.thetribetalentmanagement.push.notifications.PushNotification;
import com.lorrimex.thetribetalentmanagement.push.notifications.TrophyNotification;
import com.lorrimex.thetribetalentmanagement.splashscreen.SplashScreenActivity;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.StringUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class ApacheMessagingService extends FirebaseMessagingService {



	private static final String TAG = "ApacheMessagingService";
	public static final String NOTIFICATION = "Notification";

	/**
	 * Is called when message is received.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Messages whose data can't be parsed are dropped without showing anything.
		final PushNotification notification = PushNotification.initFromMap(remoteMessage.getData());
		if(notification == null) return;

		// Don't show the user any Push Notification if the user is not logged in.
		if(ApacheApp.getSessionManager().getUser() == null){
			return;
		}

		//A trophy notification received in the foreground opens the trophy screen, everything else becomes a local notification
		ApacheApp app = ApacheApp.getInstance();
		// Only a trophy arriving while the app is in the foreground opens the trophy screen
		// directly. A trophy received in the background goes through sendNotification like any
		// other type.
		if(notification.getNotificationType() == NotificationConstants.NotificationCategory.TROPHY && app.isAppInForeground()){
			// The cast assumes every notification with the TROPHY category is a
			// TrophyNotification.
			TrophyNotification trophyNotification = (TrophyNotification)notification;

			//Make sure trophy id is present.
			final String userTrophyId = trophyNotification.getUserTrophyId();
			if(StringUtils.isEmpty(userTrophyId)){
				//The actual details might get lost, but at least a local notification is created.
				sendNotification(trophyNotification);
				return;
			}

			//Show trophy activity then
			Intent trophyIntent = new Intent(app, TrophyNotificationActivity.class);
			trophyIntent.putExtra(TrophyNotificationActivity.getNotificationMessageKey(), trophyNotification.getMessage());
			trophyIntent.putExtra(TrophyNotificationActivity.getTrophyIdKey(), userTrophyId);
			trophyIntent.putExtra(TrophyNotificationActivity.getImageUrlKey(), trophyNotification.getTrophyImageUrl());

			// Required because the activity is started from the application context, which has no
			// task of its own.
			trophyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			app.startActivity(trophyIntent);
		}else{
			sendNotification(notification);
		}
	}

	/**
	 * Is called when a new token is generated.
	 */
	@Override
	public void onNewToken(String s){
		// Every new token triggers device registration again, so the hub registration follows the
		// current token.
		AppUtils.registerDevice(this);
		super.onNewToken(s);
	}

	/**
	 * Shows a local notification that opens the splash screen.
	 *
	 * @param notification Push notification object
	 */
	private void sendNotification(final PushNotification notification) {
		final NotificationConstants.NotificationCategory category = notification.getNotificationType();

		//Initialize required values
		ApacheApp app = ApacheApp.getInstance();
		Intent intent = new Intent(app, SplashScreenActivity.class);
		// The category travels to the splash screen so it can decide where to route after launch.
		intent.putExtra(NotificationConstants.Companion.getNotificationTypeKey(), category);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		String channelId = getString(R.string.default_notification_channel_id);
		String title = getString(R.string.the_tribe);
		String message = notification.getMessage();

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.setBigContentTitle(title);
		bigTextStyle.bigText(message);

		Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// The request code is the category ordinal, so each category gets its own pending intent.
		// FLAG_ONE_SHOT lets it fire only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(app, category.ordinal(), intent, PendingIntent.FLAG_ONE_SHOT);

		//Build the notification
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(app, channelId)
						.setSmallIcon(R.drawable.icn_notification_statusbar)
						.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
						.setContentTitle(title)
						.setContentText(message)
						.setStyle(bigTextStyle)
						.setTicker(message)
						.setSound(defaultSoundUri)
						.setAutoCancel(true)
						.setPriority(NotificationCompat.PRIORITY_HIGH)
						.setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification id is also the category ordinal, so a second message of the same
		// category replaces the first. Two TROPHY pushes show only the latest. Reordering the enum
		// changes these ids.
		notificationManager.notify(category.ordinal(),notificationBuilder.build());
	}
}
