// Stand-in for youth Banner 1.4 (com.youth.banner), which no registry here serves: the loader that
// builds and fills each page view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);
}
