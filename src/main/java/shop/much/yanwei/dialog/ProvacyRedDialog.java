/*
 * Privacy notice dialog that can be closed only with its close button, which stores the boolean
 * "provace" as true before dismissing. When the network is connected it loads a remote page with
 * the app channel appended. Otherwise it loads a page bundled in the app assets. The web view is
 * recycled when the fragment is destroyed.
 */
package shop.much.yanwei.dialog;

import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.widget.MuchWebView;

public class ProvacyRedDialog extends BaseDialogFragment {
    private MuchWebView mWebView;

    @Override
    public void initView(@NotNull View view) {
        Dialog dialog = getDialog();
        if (dialog!=null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        mWebView = view.findViewById(R.id.web_view);
        String INSERT_URL = "https://privacy.example/security/?channel=";
        String loadUrl;
        if (NetworkUtils.isConnected()) {
            loadUrl = INSERT_URL + AppConfig.getInstance().getChannel();
        } else {
            loadUrl = "file:///android_asset/privacy-protocol.html";
        }
        mWebView.loadUrl(loadUrl);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            SharedPreferenceUtil.getInstance().putBoolean("provace",true);
            dismiss();
        });
    }

    @Override
    public int dialogStyle() {
        // Width and max-width fractions are set here, before the style value is returned.
        setWidgetWidth(0.9f);
        setMaxWidget(0.75f);
        return 1;
    }

    @Override
    public void onDestroy() {
        // Relies on initView having set mWebView before the fragment is destroyed.
        mWebView.recycle();
        mWebView = null;
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.provacy_dialog_layout;
    }
}
