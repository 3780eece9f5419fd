/*
 * Inflates the collage_intro_layout block into a given parent and binds its click target. A tap on
 * collage_intro_web pushes a web page about the group-buy rules onto the host fragment's parent,
 * but only once setBaseFragment has been called.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;

public class CollageIntroView {
    private View viewRoot;
    private Context mContext;
    public BaseFragment baseFragment;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public CollageIntroView(Context context, ViewGroup root) {
        mContext = context;
        // A non-null root attaches the layout to it, so viewRoot is root itself and binding
        // searches within root.
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.collage_intro_layout, root);
        ButterKnife.bind(this, viewRoot);
    }

    @OnClick(R.id.collage_intro_web)
    void collageIntro() {
        // Built from the application's HTML host, a fixed path and the app channel as a query
        // parameter.
        String html = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "pintuan-explain/?channel=" + AppConfig.getInstance().getChannel();
        // The cast requires the host's parent fragment to be a BaseMainFragment.
        if (baseFragment != null) {
            ((BaseMainFragment) baseFragment.getParentFragment()).start(
                    WebViewFragment.newInstance(html
                            , "拼团说明"));
        }

    }
}
