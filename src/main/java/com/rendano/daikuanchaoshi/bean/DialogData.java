/*
 * Pairs an Android Dialog with two ints, state and level; the no-argument constructor leaves
 * dialog null and both ints at 0.
 */
package com.rendano.daikuanchaoshi.bean;

import android.app.Dialog;

public class DialogData {
    public Dialog dialog;
    public int state;
    public int level;

    public DialogData(int state, Dialog dialog, int level) {
        this.state = state;
        this.dialog = dialog;
        this.level = level;
    }

    public DialogData() {
    }
}
