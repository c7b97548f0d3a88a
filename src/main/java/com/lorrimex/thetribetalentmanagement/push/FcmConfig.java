package com.lorrimex.thetribetalentmanagement.push;

/**
 * Configuration which is required to setup firebase FCM
 */
public class FcmConfig {
    /**
     * Passed as the authorized entity when requesting the FCM token. It is a mutable static read
     * on each registration.
     */
    public static String SenderId ="YOUR_FCM_SENDER_ID"; //Sender Id got from Firebase Console
}
