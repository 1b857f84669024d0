/*
 * Resizes an activity's content view when the soft keyboard takes up part of the screen. attach
 * registers a global layout listener on the first child of the activity's content frame. On each
 * layout pass the visible window height is measured. When it has changed, the child's layout
 * height is set either to the visible part or to the full root height.
 */
package com.app.learning.english.community.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {

    /**
     * The new instance is not stored anywhere; the layout listener it registers keeps a reference
     * to it.
     */
    public static void attach(Activity activity){
        new KeyboardResizer(activity);
    }
    private View contentView;
    private int lastHeight;
    private FrameLayout.LayoutParams contentParams;

    private KeyboardResizer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        // The cast relies on the child's parent being the FrameLayout content frame found above.
        this.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int currentHeight = getVisibleHeight();

        // Comparing with lastHeight skips passes where nothing changed, which also stops
        // requestLayout from setting off the same adjustment again and again.
        if (currentHeight != lastHeight) {
            View rootView =  contentView.getRootView();
            int height = rootView.getHeight();
            int keyboardPopHeight=height-currentHeight;
            // a hidden area larger than a quarter of the screen is treated as the soft keyboard
            if (keyboardPopHeight > (height / 4)){
                contentParams.height = height - keyboardPopHeight;
            } else {
                contentParams.height = height;
            }
            contentView.requestLayout();
            lastHeight = currentHeight;
        }
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // The frame leaves out parts of the window covered by system windows such as the keyboard,
        // so its height shrinks while the keyboard is shown.
        return rect.bottom - rect.top;
    }
}
