/*
 * Static helper that switches pull-to-refresh on or off for a PtrClassicFrameLayout.
 */
package shop.much.yanwei.helper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PullRefreshHelper {
    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private PullRefreshHelper() {
        throw new AssertionError();
    }

    /**
     * 是否启用下拉刷新功能
     *
     * @param ptrFrameLayout PtrClassicFrameLayout
     * @param enable         true:启用 false:禁用
     */
    public static void enableRefresh(PtrClassicFrameLayout ptrFrameLayout, boolean enable) {
        // A null layout is ignored, so callers need no null check.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setEnabled(enable);
        }
    }
}
