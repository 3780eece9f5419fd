/*
 * Handles the share-settings response for the fragment. On a 200 code with non-null data, it shows
 * the right-hand title button and wires clicks on it to shareSpecial. Errors are only logged, and
 * completion does nothing.
 */
package shop.much.yanwei.architecture;

import android.util.Log;
import android.view.View;

import rx.Subscriber;

import shop.much.yanwei.bean.SpecialShareBean;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.util.ClickProxy;

class WebViewFragment$3 extends Subscriber<ResponseBean<SpecialShareBean>> {
    final WebViewFragment fragment;

    WebViewFragment$3(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.i("tag", "e=" + e.getMessage());
    }

    @Override
    public void onNext(ResponseBean<SpecialShareBean> bean) {
        // Any other code, or null data, leaves the share button's visibility and listener
        // unchanged.
        if (bean.getCode() == 200) {
            SpecialShareBean data = bean.getData();
            if (data != null) {
                fragment.titleRight.setVisibility(View.VISIBLE);
                // The lambda captures data, so every later click passes this response's two
                // images, share words and name.
                fragment.titleRight.setOnClickListener(new ClickProxy(view -> {
                    fragment.shareSpecial(data.getShareFriendImg(), data
                            .getShareAllFriendsImg(), data.getShareWords(),data.getName());
                }));
            }
        }
    }
}
