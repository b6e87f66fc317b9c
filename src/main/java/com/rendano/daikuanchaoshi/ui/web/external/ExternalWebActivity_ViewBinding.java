/*
 * Binds ExternalWebActivity's three view fields to the views with matching ids inside source, and
 * clears them again on unbind. The constructor has to run after the layout is inflated:
 * Utils.findRequiredView throws when an id is missing, and findRequiredViewAsType also throws when
 * the view has the wrong class.
 */
package com.rendano.daikuanchaoshi.ui.web.external;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.widget.custom.OrdinaryWebView;
import com.rendano.daikuanchaoshi.widget.group.TitleView;

public class ExternalWebActivity_ViewBinding<T extends ExternalWebActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ExternalWebActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_webActivity_webView, "field 'mWebView'", OrdinaryWebView.class);
		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.id_webActivity_title, "field 'mTitleView'", TitleView.class);
		target.boundaryX = Utils.findRequiredView(source, R.id.id_webActivity_boundaryX, "field 'boundaryX'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Clearing target first makes any second unbind throw rather than repeat.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWebView = null;
		target.mTitleView = null;
		target.boundaryX = null;
	}
}
