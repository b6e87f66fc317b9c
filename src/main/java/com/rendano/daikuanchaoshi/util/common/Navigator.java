package com.rendano.daikuanchaoshi.util.common;

/**
 * 目的：导航
 */
public class Navigator {

    public static void launchUrl(String url) {
        AppContext.getContext().startActivity(IntentFactory.dialIntent(url));
    }

    /**
     * Starts the intent built from a page name and data, using the application context rather than
     * an activity.
     */
    public static void launchPage(String name, String data) {
        AppContext.getContext().startActivity(IntentFactory.smsIntent(name, data));
    }
}
