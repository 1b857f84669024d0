/*
 * A ProgressBar switched to indeterminate mode as soon as it is built from code.
 */
package com.wg.common.widget;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * An indeterminate spinner.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
