/*
 * Requests update information for the running app's package name and gives the view a list of
 * entries cut out of the returned content. getVersionData only subscribes. The subscriber forwards
 * nothing when the view is gone, the code isn't 200 or the data is null, and it swallows errors,
 * so the view hears only about successes. splitContent is a pure static helper that never returns
 * null.
 */
package shop.much.yanwei.architecture.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.view.IVersionUpdateView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.system.update.bean.CheckUpdateBean;

/**
 * 版本介绍: the latest version of this app; its content holds the introduction pictures, separated
 * by commas, semicolons or line breaks.
 */
public class VersionUpdagePresenter extends BasePresenter<IVersionUpdateView> {

    public void getVersionData() {
        HttpUtil.getInstance().getApiService().checkUpdateApp(AppUtils.getAppPackageName())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CheckUpdateBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<CheckUpdateBean> bean) {
                        // The response can arrive after the view is released, so both the
                        // reference and what it holds are checked.
                        if (mViewRef == null || mViewRef.get() == null) {
                            return;
                        }
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            mViewRef.get().setVersionData(splitContent(bean.getData().getContent()));
                        }
                    }
                });
    }

    private static List<String> splitContent(String content) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return list;
        }
        // Example: "a.png，b.png;;c.png" splits into "a.png", "b.png", "" and "c.png". The empty
        // piece between the two semicolons is dropped, leaving three entries.
        for (String item : content.split("[,;，；\\n]")) {
            if (!TextUtils.isEmpty(item.trim())) {
                list.add(item.trim());
            }
        }
        return list;
    }
}
