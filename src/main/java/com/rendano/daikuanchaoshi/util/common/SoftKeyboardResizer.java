/*
 * Resizes an activity's content view to the visible window area on every global layout, so the
 * content shrinks when the soft keyboard covers part of the window.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

  private View contentView;
  private int lastHeight;
  private ViewGroup.LayoutParams contentParams;

  private SoftKeyboardResizer(Activity activity) {
    FrameLayout content = activity.findViewById(android.R.id.content);
    contentView = content.getChildAt(0);
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        onLayoutChanged();
      }
    });
    contentParams = contentView.getLayoutParams();
  }

  public static void attach(Activity activity) {
    // The instance stays reachable through the layout listener registered on the view tree, so no
    // reference needs keeping.
    new SoftKeyboardResizer(activity);
  }

  private void adjustHeight() {
    int newHeight = computeVisibleHeight();
    // Skipping unchanged heights stops requestLayout from retriggering itself. lastHeight starts
    // at 0, so the first nonzero height is applied.
    if (newHeight != lastHeight) {
      contentParams.height = newHeight;
      contentView.requestLayout();
      lastHeight = newHeight;
    }
  }

  private int computeVisibleHeight() {
    Rect outRect = new Rect();
    contentView.getWindowVisibleDisplayFrame(outRect);
    // bottom is used instead of height, so the height counts from the window's top edge.
    return outRect.bottom;
  }

  void onLayoutChanged() {
    adjustHeight();
  }
}
