/*
 * Lets the user edit and reorder their subscribed article channels, with subscribed channels in
 * the top grid and recommended ones in the bottom grid. createPresenter opens a Realm instance
 * that the presenter receives and onDestroy closes. onBindView builds both grids and their
 * listeners, then asks the presenter for data, which comes back through setChannelData. The
 * remove, drag and recommended-click listeners set isDataChanged. The title-bar right button runs
 * saveAndBack, which uploads the reordered top list as JSON only when that flag is set, and then
 * pops the page.
 */
package shop.much.yanwei.architecture.article;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDrawable;
import butterknife.BindView;

import io.realm.Realm;

import java.util.List;

import jp.wasabeef.recyclerview.animators.FlipInBottomXAnimator;
import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ManagerBottomAdapter;
import shop.much.yanwei.architecture.article.adapter.ManagerTopAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.article.entity.ChannelManagerBean;
import shop.much.yanwei.architecture.article.presenter.ArticleManagerPresenter;
import shop.much.yanwei.architecture.article.view.IArticleManagerView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.callback.listener.OnItemMoveListener;
import shop.much.yanwei.callback.listener.OnRecyclerViewItemClickListener;
import shop.much.yanwei.callback.listener.OnRemoveDataListener;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.helper.RecyclerViewHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.Logl;

public class ArticleManagerFragment extends
        BaseDelegate<IArticleManagerView, ArticleManagerPresenter> implements IArticleManagerView {

    @BindView(R.id.rv_mine_list)
    RecyclerView mTopRv;// 已订阅

    @BindView(R.id.rv_tuijian_list)
    RecyclerView mBottomRv;// 推荐订阅

    @BindDrawable(R.drawable.news_radius_mine)
    Drawable mineDrawable;

    private ManagerTopAdapter mTopAdapter;
    private ManagerBottomAdapter mBottomAdapter;
    /**
     * Opened in createPresenter and shared with the presenter; closed in onDestroy, so the
     * presenter must not use it after the fragment is destroyed.
     */
    private Realm mRealm;

    @Override
    public Object setLayout() {
        return R.layout.article_manager_layout;
    }

    @Override
    public ArticleManagerPresenter createPresenter() {
        mRealm = Realm.getDefaultInstance();
        return new ArticleManagerPresenter(mRealm);
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        hideBackBtn();
        setPageTitle("频道管理");
        setTitleRight("完成");
        // Both adapters must exist before initAdapter registers listeners on them, and before the
        // data request below, because setChannelData writes into them.
        initTopChannel();
        initBottomChannel();
        initAdapter();

        mPresenter.getChannelData();
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        saveAndBack();
    }

    private void initBottomChannel() {// 推荐频道
        mBottomAdapter = new ManagerBottomAdapter(getContext());
        mBottomRv.setItemAnimator(new FlipInBottomXAnimator());
        // The same helper and argument 4 are used for the top grid, so both lists are laid out the
        // same way.
        RecyclerViewHelper.initRecyclerViewG(getContext(), mBottomRv, mBottomAdapter, 4);
        mBottomRv.setAdapter(mBottomAdapter);
    }

    private void initTopChannel() {// 已订阅频道
        mTopAdapter = new ManagerTopAdapter(getContext());
        mTopRv.setItemAnimator(new ScaleInAnimator());
        RecyclerViewHelper.initRecyclerViewG(getContext(), mTopRv, mTopAdapter, 4);
        mTopRv.setAdapter(mTopAdapter);
    }

    @Override
    public void setChannelData(ChannelManagerBean data) {
        List<ArticleChannelBean> mine = data.data.channelByUser;
        // Counts subscribed channels whose channelFixed is not 2. For example, values [2, 0, 0]
        // give flag = 2. The count and mineDrawable go to the drag helper before the items are
        // loaded.
        int flag = 0;
        for (ArticleChannelBean bean : mine) {
            if (bean.channelFixed != 2) {
                flag++;
            }
        }
        RecyclerViewHelper.startDragAndSwipe(mTopRv,
                mTopAdapter, flag, mineDrawable);
        mTopAdapter.updateItems(mine);

        // The bottom grid receives channelDifference, while the top grid receives channelByUser.
        List<ArticleChannelBean> tuijian = data.data.channelDifference;
        mBottomAdapter.updateItems(tuijian);
    }

    private void initAdapter() {
        mTopAdapter.setDragDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.shape_channel_drag));
        // 已订阅频道上的删除按钮点击
        mTopAdapter.setRemoveDataListener(new OnRemoveDataListener() {
            @Override
            public void onRemove(int position) {
                // Appends the removed channel to the recommended list and marks the page as
                // changed. The item is read by position before anything else touches the top list.
                ArticleChannelBean beanByName = mTopAdapter.getItem(position);
                mBottomAdapter.addLastItem(beanByName);
                if (!isDataChanged) {
                    isDataChanged = true;
                }
            }
        });

        // 已订阅频道拖动时动态改变数据
        mTopAdapter.setItemMoveListener(new OnItemMoveListener() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                int i = 0;
                // After every move, renumbers priority from 0 in the adapter's current order and
                // clears viewSetup. For example, moving C to the front of [A, B, C] gives C=0,
                // A=1, B=2.
                for (ArticleChannelBean bean : mTopAdapter.getData()) {
                    Logl.e(bean.channelName);
                    bean.viewSetup = null;
                    bean.priority = i;
                    i++;
                }
                if (!isDataChanged) {
                    isDataChanged = true;
                }
            }
        });

        // 推荐频道的点击
        mBottomAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Negative positions, such as an unresolved adapter position of -1, are ignored.
                if (position < 0) {
                    return;
                }
                ArticleChannelBean beanByName = mBottomAdapter.getItem(position);
                // The item is read and added to the top list before it is removed from the bottom
                // list, so the position still points at the tapped item.
                mTopAdapter.addLastItem(beanByName);
                mBottomAdapter.removeItem(position);// 移除点击的item

                if (!isDataChanged) {
                    isDataChanged = true;
                }
            }
        });

        // 已订阅频道的点击
        mTopAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArticleChannelBean bean = mTopAdapter.getItem(position);
                // Only channels with channelFixed equal to 2 are removed by a tap. This path
                // neither sets isDataChanged nor adds the channel to the recommended list.
                if (bean.channelFixed != 2)
                    return;
                mTopAdapter.removeItem(position);
            }
        });
    }

    /**
     * Stays false until one of the listeners above sets it. saveAndBack uses it to decide whether
     * to upload.
     */
    private boolean isDataChanged; //是否数据有改变

    private void saveAndBack() {
        if (isDataChanged) {
            List<ArticleChannelBean> channels = mTopAdapter.getData();
            // With no channels, the page closes without any request.
            if (channels == null || channels.size() < 1) {
                pop();
                return;
            }
            // Drops the first channel before sending. For example, [A, B, C] is uploaded as B and
            // C with priorities 0 and 1.
            channels.remove(0);
            int i = 0;
            for (ArticleChannelBean bean : channels) {
                bean.viewSetup = null;
                bean.priority = i;
                i++;
            }

            LoadingDialog loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
            // Sends the channel list as a JSON body together with the helper's query map. The
            // compose call applies the shared scheduler setup before subscribing.
            HttpUtil.getInstance().getReadInterface()
                    .channelAdd(ArticleRequestHelper.getQueryMap(),
                            RequestBody.create(MediaType.parse("application/json"),
                                    GsonUtil.GsonString(channels)))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<ResponseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure, the dialog closes and the page pops without setting a
                            // fragment result.
                            loadingDialog.cancel();
                            pop();
                        }

                        @Override
                        public void onNext(ResponseBean response) {
                            loadingDialog.cancel();
                            // Result code 202 is handed back to the previous fragment only after a
                            // successful response.
                            setFragmentResult(202, null);
                            pop();
                        }
                    });
        } else {
            pop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in createPresenter once the fragment's own teardown has run.
        mRealm.close();
    }

}
