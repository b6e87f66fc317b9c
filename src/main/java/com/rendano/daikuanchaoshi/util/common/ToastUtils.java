/*
 * Shows centred long toasts through one shared Toast that is reused, so a new message replaces the
 * current text instead of queueing behind it. Showing must happen on the main thread; postToast is
 * the route from other threads.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

import rx.functions.Action1;

public class ToastUtils{

  private static Handler mainHandler = new Handler(Looper.getMainLooper());

  private static boolean cancelOnShow = false;
  private static Toast toast;

  public static void cancel() {
    if (toast != null) {
      toast.cancel();
      toast = null;
    }
  }

  public static void showResourceToast(@StringRes int text) {
    showResourceToastWithDuration(text, Toast.LENGTH_LONG);
  }

  private static void showResourceToastWithDuration(@StringRes int text, int duration) {
    // getText(...).toString() drops any styling in the string resource.
    CharSequence msg = AppContext.getContext().getResources().getText(text).toString();
    showToastWithDuration(msg, duration);
  }

  public static void postToast(final CharSequence text) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        showToastWithDuration(text, Toast.LENGTH_LONG);
      }
    });
  }

  public static void showToast(CharSequence text) {
    // Empty text is skipped; anything else goes to the shared toast.
    if (!"".equals(text)) {
      showToastWithDuration(text, Toast.LENGTH_LONG);
    }
  }

  private static void showToastWithDuration(CharSequence text, int duration) {
    if (cancelOnShow)
      cancel();

    // Created once with the application context; later calls update text, duration and gravity on
    // the same instance.
    if (toast == null) {
      toast = Toast.makeText(AppContext.getContext(), text, duration);
      toast.setGravity(Gravity.CENTER, 0, 0);
    }
    else {
      toast.setText(text);
      toast.setDuration(duration);
      toast.setGravity(Gravity.CENTER, 0, 0);
    }
    toast.show();
  }

  public static void showNonEmptyToast(CharSequence text) {
    if (!"".equals(text)) {
      showToastWithDuration(text, Toast.LENGTH_LONG);
    }
  }

  public static void showToastThenCancel(CharSequence text) {
    // A separate local Toast that shadows the shared field, so it is neither reused nor affected
    // by cancel(). Each emission of TimerUtils.interval(3) cancels it, and errors are swallowed by
    // the empty handler.
    final Toast toast = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    TimerUtils.interval(3).subscribe(new Action1<Long>() {
      @Override
      public void call(Long aLong) {
        if (toast != null) {
          toast.cancel();
        }
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable e) {
      }
    });
  }

}
