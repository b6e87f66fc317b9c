/*
 * Rx callback for the token check reply. On any non-zero code it shows the please-login toast and
 * stores an empty LOGIN_TOKEN; a code of 0 changes nothing.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;

final class LoginCheckAction implements rx.functions.Action1 {
    private static final LoginCheckAction INSTANCE = new LoginCheckAction();

    private LoginCheckAction() {}

    public static rx.functions.Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        com.google.gson.JsonObject response = (com.google.gson.JsonObject) o;
        if (response.get("code").getAsInt() != 0) {
            ToastUtils.showNonEmptyToast(AppContext.getContext().getString(R.string.txt_please_login));
            PrefsStore.putLogin("LOGIN_TOKEN", "");
        }
    }
}
