// Replacement for youth Banner 1.x (not served here): told the index of the tapped item.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
