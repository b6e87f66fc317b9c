/*
 * Rx callback that starts the HTML package download. When the one-shot 100 ms timer in
 * scheduleHtmlDownload emits, it hands its captured downloader and bean, plus the tick value, to
 * LoadPresenter.downloadHtml.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.HTMLBean;
import com.rendano.daikuanchaoshi.download.FileDownloader;

final class HtmlDownloadTimerAction implements rx.functions.Action1 {
    private final LoadPresenter presenter;
    private final FileDownloader downloader;
    private final HTMLBean bean;

    private HtmlDownloadTimerAction(LoadPresenter presenter, FileDownloader downloader, HTMLBean bean) {
        this.presenter = presenter;
        this.downloader = downloader;
        this.bean = bean;
    }

    public static rx.functions.Action1 create(LoadPresenter presenter, FileDownloader downloader, HTMLBean bean) {
        return new HtmlDownloadTimerAction(presenter, downloader, bean);
    }

    @Override
    public void call(Object o) {
        // The emitted item is cast to Long, the type Observable.interval emits.
        presenter.downloadHtml(downloader, bean, (Long) o);
    }
}
