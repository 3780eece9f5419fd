/*
 * Configures a PtrClassicFrameLayout for pull-to-refresh, using a LoadingView header and
 * forwarding the refresh start to an OnRefinish callback.
 */
package shop.much.yanwei.helper;

import android.content.Context;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import shop.much.yanwei.widget.LoadingView;

public class RefreshHelper {

    public static void initRefresh(Context context, PtrClassicFrameLayout ptr, final OnRefinish onRefinish) {

        // 刷新回弹持续时间      刷新时间
        ptr.setLoadingMinTime(500);

        // 下拉阻力
        ptr.setResistance(3.4f);

        // Horizontal drags are not taken as pulls, so horizontally scrolling content inside keeps
        // working.
        ptr.disableWhenHorizontalMove(true);

        ptr.setDurationToCloseHeader(800);


        final LoadingView loadingView = new LoadingView(context);
        // The view is both the header and a UI handler: the first call makes it shown, the second
        // lets it receive pull and refresh state changes.
        ptr.setHeaderView(loadingView);
        ptr.addPtrUIHandler(loadingView);


        ptr.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A null callback is allowed; the pull still enters the refresh state, but nothing
                // is notified.
                if (onRefinish != null) {
                    onRefinish.onRefresh();
                }

            }
        });
    }

    public interface OnRefinish {
        void onRefresh();
    }

}
