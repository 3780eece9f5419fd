/*
 * Activity that shows only a loading dialog and finishes itself after SHOW_TIME.
 */
package shop.much.yanwei.base;

import android.app.Activity;
import android.os.Bundle;

import shop.much.yanwei.dialog.LoadingDialog;

/**
 * 从微信小程序返回时短暂显示加载中, 然后关闭回到原来的页面
 */
public class LoadingDialogActivity extends Activity {

    /**
     * Milliseconds to wait before finish().
     */
    private static final long SHOW_TIME = 1000;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SHOW_TIME);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed, so its dialog window is not left attached to
        // a dead activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
