/*
 * Shared Rx error callback that prints the Throwable's stack trace; scheduleHtmlDownload uses it
 * for its timer.
 */
package com.rendano.daikuanchaoshi.ui.load;

final class PrintErrorAction implements rx.functions.Action1 {
    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {}

    public static rx.functions.Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
