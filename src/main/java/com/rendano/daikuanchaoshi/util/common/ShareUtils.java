package com.rendano.daikuanchaoshi.util.common;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.MobSDK;

import java.util.HashMap;

/**
 * The listener toasts cancel, success or failure; postToast is used because share callbacks may
 * arrive off the main thread.
 */
public class ShareUtils {
  private static PlatformActionListener listener = new PlatformActionListener() {
    @Override
    public void onCancel(Platform arg0, int arg1) {
      ToastUtils.postToast("取消分享");
    }

    @Override
    public void onComplete(Platform arg0, int action, HashMap<String, Object> arg2) {
      ToastUtils.postToast("分享成功");
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
      ToastUtils.postToast("分享失败");
    }
  };

  /**
   * Must run before any share platform is used.
   */
  public static void init(Context context) {
    MobSDK.init(context);
  }
}
