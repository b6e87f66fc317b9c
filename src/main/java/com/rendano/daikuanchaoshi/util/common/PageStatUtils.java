/*
 * Keeps loading dialogs in a static map, one per caller-chosen key. A screen can show a spinner
 * under a key and dismiss it by the same key later. A dialog is reused only while it belongs to
 * the same context. Failures are printed and never thrown.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.content.Context;
import android.content.ContextWrapper;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.dialog2.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class PageStatUtils
{
    /**
     * Static, so a dialog stays referenced until dismissDialog removes its key.
     */
    private static Map<String, LoadingDialog> dialogs = new HashMap<>();

    /** 进度条对话框:默认 不可取消 */
    public static void showDialog(Context context, String loadKey)
    {
        showDialog(context, loadKey, R.style.DialogTransparent, false);
    }

    public static void showDialog(Context context, String loadKey, int style, boolean cancel)
    {
        try
        {
            if (null != context)
            {
                // Null context does nothing. The base-context check that follows casts
                // dialog.getContext() to ContextWrapper.
                LoadingDialog dialog = dialogs.get(loadKey);
                // A dialog of another (closed) screen under the same key is not reused.
                if (null == dialog || ((ContextWrapper) dialog.getContext()).getBaseContext() != context)
                {
                    dialog = new LoadingDialog(context, style, cancel);
                    dialogs.put(loadKey, dialog);
                }
                // Showing an already-visible dialog is skipped, so repeated calls with the same
                // key show one spinner.
                if (!dialog.isShowing())
                {
                    dialog.showDialog();
                    dialog.startAnimation();
                }

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** 进度条对话框:可配置可取消 */
    public static void showDialog(Context context, String loadKey, boolean cancel)
    {
        showDialog(context, loadKey, R.style.DialogTransparent, cancel);
    }

    /** 取消对话框 */
    public static void dismissDialog(String loadKey)
    {
        try
        {
            LoadingDialog dialog = dialogs.get(loadKey);
            if (null != dialog)
            {
                dialog.dismissDialog();
                // The entry is removed only after dismissing, and the next show under this key
                // creates a new dialog.
                dialogs.remove(loadKey);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
