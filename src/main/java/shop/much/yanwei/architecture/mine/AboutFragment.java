/*
 * Shows the about screen. It sets the page title and a version label built from the version name
 * in AppConfig, and opens the privacy or user protocol through PrivacyManager when the matching
 * text view is tapped.
 */
package shop.much.yanwei.architecture.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.index.PrivacyManager;

public class AboutFragment extends BaseMainFragment {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    Unbinder unbinder;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_about;
    }

    @Override
    public void initView() {
        setTitle("关于我们");
        // The label is filled once in initView by prefixing the version name read from the
        // AppConfig singleton.
        tvVersion.setText("版本号："+AppConfig.getInstance().getVersionName());
    }

    @OnClick({R.id.tv_privacy_protocol, R.id.tv_user_protocol})
    public void onViewClicked(View view) {
        // Any id outside the two handled cases falls to default and does nothing.
        switch (view.getId()) {
            case R.id.tv_privacy_protocol:
                PrivacyManager.provacyProtocol(_mActivity);
                break;
            case R.id.tv_user_protocol:
                PrivacyManager.userProtocol(_mActivity);
                break;
                default:break;
        }
    }
}
