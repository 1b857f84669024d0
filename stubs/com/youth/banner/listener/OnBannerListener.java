// Stand-in for youth Banner 1.4 (com.youth.banner), which no registry here serves: the click
// listener as the app calls it.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * position is the 0-based index of the tapped page in the list given to setImages.
     */
    void OnBannerClick(int position);
}
