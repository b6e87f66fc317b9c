/*
 * Sets up MobSDK and holds one shared share-result listener that maps cancel, success and failure
 * to toasts.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.MobSDK;

import java.util.HashMap;

public class ShareUtils {
  /**
   * postToast hands each toast to the main thread, so these callbacks may arrive on any thread.
   */
  private static PlatformActionListener listener = new PlatformActionListener() {
    @Override
    public void onCancel(Platform platform, int action) {
      ToastUtils.postToast("取消分享");
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
      ToastUtils.postToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
      ToastUtils.postToast("分享失败");
    }
  };

  public static void init(Context context) {
    MobSDK.init(context);
  }
}
