package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;

final class LoginCheckAction implements rx.b.b_2 {
    private static final LoginCheckAction INSTANCE = new LoginCheckAction();

    private LoginCheckAction() {}

    public static rx.b.b_2 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        com.google.gson.o response = (com.google.gson.o) o;
        if (response.a("code").e() != 0) {
            ToastUtils.showNonEmptyToast(AppContext.getContext().getString(R.string.txt_please_login));
            PrefsStore.putLogin("LOGIN_TOKEN", "");
        }
    }
}
