/*
 * Shows a single WebViewFragment for a URL that launch passes in as the "url" extra.
 */
package shop.much.yanwei;

import android.content.Context;
import android.content.Intent;

import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.base.BaseMainActivity;

public class WebviewActivity extends BaseMainActivity {

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.webview_activity_layout;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        // replace keeps only one fragment in the container. commitAllowingStateLoss lets the
        // transaction go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, WebViewFragment.newInstance(url, true)).commitAllowingStateLoss();
    }
}
