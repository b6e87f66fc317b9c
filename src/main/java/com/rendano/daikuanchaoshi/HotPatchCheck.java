package com.rendano.daikuanchaoshi;

import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.util.tinker.TinkerUpdater;

/**
 * Made when the activity stack is registered at start: looks for a hot patch of this version.
 */
public class HotPatchCheck {

    public HotPatchCheck() {
        // This stays ahead of the update check so the check runs with the patch code already set
        // up.
        AppSettings.initPatchCode();
        TinkerUpdater.checkForUpdate();
    }
}
