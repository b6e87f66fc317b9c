/*
 * Runnable that wraps LoadPresenter.unzipHtml so runHtmlUnzip can run the unzip on a new thread
 * after the HTML package download reports a File.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.HTMLBean;

final class HtmlUnzipTask implements Runnable {
    private final LoadPresenter presenter;
    private final HTMLBean bean;

    private HtmlUnzipTask(LoadPresenter presenter, HTMLBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    public static Runnable create(LoadPresenter presenter, HTMLBean bean) {
        return new HtmlUnzipTask(presenter, bean);
    }

    @Override
    public void run() {
        presenter.unzipHtml(bean);
    }
}
