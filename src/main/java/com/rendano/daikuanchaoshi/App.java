package com.rendano.daikuanchaoshi;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The app's start, as Tinker documents it: Tinker's loader runs first, then {@link AppLike} sets up
 * what every screen expects.
 */
public class App extends TinkerApplication {

    public App() {
        // The two class names are passed as strings so that no app class loads before Tinker's
        // loader has run.
        super(ShareConstants.TINKER_ENABLE_ALL, "com.rendano.daikuanchaoshi.AppLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
