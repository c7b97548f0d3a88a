/*
 * Registers this device's FCM token with an Azure notification hub under two templates: one for
 * plain messages and one for trophy messages. When no hub name is stored and a user is logged in,
 * it starts HubDetailsFetcher and stops. With no user, it only unregisters the token. The message
 * registration id is saved to the default shared preferences. Every failure is logged and the task
 * always returns null.
 */
package com.lorrimex.thetribetalentmanagement.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import app.model.Employee;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import timber.log.Timber;

public class PushRegistrationTask extends AsyncTask {

	private static final String TAG = "PushRegistrationAsyncTask";

	private Context context;


	public PushRegistrationTask(Context context) {
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object[] params) {

		final String MessageTemplate =
						"{\"data\":{\"message\":\"$(message)\", \"type\":\"$(type)\"}}";

		// Adds trophyImageUrl and userTrophyId to the data payload, which ApacheMessagingService
		// reads through TrophyNotification to open the trophy screen.
		final String TrophyMessageTemplate =
						"{\"data\":{\"message\":\"$(message)\", \"type\":\"$(type)\", \"trophyImageUrl\":\"$(trophyImageUrl)\", \"userTrophyId\":\"$(userTrophyId)\"}}";

		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		String registrationMessage = "";
		Employee currentUser;

		try
		{
			// If details for hub are not set, then request from server and exit.
			if(ApacheApp.getSessionManager().getHubName() == null && ApacheApp.getSessionManager().getUser() != null){
				Timber.d("Getting hub details from server");
				new HubDetailsFetcher().getHubDetailsFromServer();
				// Nothing is registered on this run; HubDetailsFetcher calls
				// registerWithNotificationHubs once the details arrive.
				return null;
			}

			// getToken blocks on a network call, which is why this work runs in doInBackground.
			String FCM_token = FirebaseInstanceId.getInstance().getToken(FcmConfig.SenderId, "FCM");

			Timber.i("Got GCM Registration Token");

			NotificationHub hub;
			hub = new NotificationHub(ApacheApp.getSessionManager().getHubName(),
							ApacheApp.getSessionManager().getHubConnectionString(), context);

			Timber.i("Attempting to register with NH using token");

			currentUser = ApacheApp.getSessionManager().getUser();

			if(currentUser != null) {
				// All earlier registrations for this token are cleared first, so repeated runs
				// don't pile up duplicates or leave another user's tag attached.
				hub.unregisterAll(FCM_token);

				//Register with the user name when isNoDefaultsHome is set, otherwise with the Apache id
				final Registration hubRegistration = hub.registerTemplate(FCM_token, "messageTemplate", MessageTemplate,
								PermissionHandler.Companion.getInstance().isNoDefaultsHome() ? currentUser.getUserName() :
												currentUser.getApacheId());

				// Both templates are registered under the same tag (user name or Apache id), so a
				// send aimed at that tag can reach either template.
				final Registration trophyHubRegistration = hub.registerTemplate(FCM_token, "trophyTemplate", TrophyMessageTemplate,
								PermissionHandler.Companion.getInstance().isNoDefaultsHome() ? currentUser.getUserName() :
												currentUser.getApacheId());

				registrationMessage = "Registered Successfully - RegId : " + hubRegistration.getRegistrationId() +
								" and " + trophyHubRegistration.getRegistrationId();

				Timber.i(registrationMessage);

				// Only the message template's id is stored; the trophy registration id is just
				// logged.
				preferences.edit().putString("registrationID", hubRegistration.getRegistrationId()).apply();

			}else{
				registrationMessage = "Not registering for push as user not logged in yet.";
				// A logged-out device still has its registrations removed, so it stops receiving
				// pushes meant for the previous user.
				hub.unregisterAll(FCM_token);
			}
		}
		catch (Exception e) {
			// Any exception, including a failed token fetch or hub call, ends here. The task does
			// not retry.
			registrationMessage = "Failed to complete token refresh";
			Timber.e(e, registrationMessage);
		}

		Timber.d("Push notification registration result:: %s", registrationMessage);
		return null;
	}

}
