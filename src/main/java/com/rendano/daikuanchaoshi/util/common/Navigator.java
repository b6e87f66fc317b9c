package com.rendano.daikuanchaoshi.util.common;

/**
 * 目的：导航
 */
public class Navigator {

    public static void dial(String phone) {
        AppContext.getContext().startActivity(IntentFactory.dialIntent(phone));
    }

    /**
     * Opens the SMS screen with the message filled in, using the application context rather than
     * an activity.
     */
    public static void sendSms(String phone, String smsBody) {
        AppContext.getContext().startActivity(IntentFactory.smsIntent(phone, smsBody));
    }
}
