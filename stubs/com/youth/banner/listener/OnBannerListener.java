// Stand-in for the banner library 1.x (not served by any registry reached here): the tap callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
