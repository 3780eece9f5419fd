/*
 * A recommended-goods block: a header, an optional empty-state panel and a two-column RecyclerView
 * filled by GoodsLikeAdapter. Building the view through an AttributeSet constructor inflates the
 * layout, creates the adapter and starts one network request for the goods. The response fills the
 * adapter and shows or hides the header. Hosts then pass a fragment with attachFragment and switch
 * the empty panel and header text with showEmpty or showCarEmpty.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.shop.adapter.GoodsLikeAdapter;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class GuessLikeView2 extends FrameLayout {

    public interface OnClickCarListener{
        void onClickAddCar();
    }

    private View mRootView;
    private GoodsLikeAdapter mAdapter;
    private View mEmptyView;
    private TextView tvTextIcon;
    private TextView tvTextEmpty;
    private TextView tvHeader;
    private TextView tvAddCar;
    private Context context;
    private BaseFragment fragment;


    /**
     * Stores the context only. The layout, adapter and request are set up by the two AttributeSet
     * constructors, which the other methods depend on.
     */
    public GuessLikeView2(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public GuessLikeView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GuessLikeView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The adapter was created in initAdapter while this field was still null, so the fragment is
     * handed to it here. Call this only after an AttributeSet constructor has run.
     */
    public void attachFragment(BaseFragment fragment){
        this.fragment=fragment;
        mAdapter.attachFragment(fragment);
    }

    private void initView(Context context) {
        this.context=context;
        // Clears any existing children so that the inflated root is the only child.
        removeAllViews();
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.guess_like_view2, null);
        addView(mRootView);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
        // Keeps the list from taking focus when touched. The explicit requestFocus call follows.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        initAdapter(recyclerView);
    }

    private void initAdapter(RecyclerView recyclerView) {
        mEmptyView = mRootView.findViewById(R.id.layout_empty);
        tvHeader = mRootView.findViewById(R.id.tv_header);
        tvTextIcon = mRootView.findViewById(R.id.tv_net_error_icon);
        tvTextEmpty = mRootView.findViewById(R.id.tv_net_error);
        tvAddCar = mRootView.findViewById(R.id.empty_operate_btn);
        // fragment is null at this point, because the constructors call initView before
        // attachFragment can run.
        mAdapter = new GoodsLikeAdapter(fragment);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(mAdapter);
        // The request starts while the view is still being constructed. Each instance therefore
        // loads the goods once, and callers can call getMaybeLikeData again to reload.
        getMaybeLikeData();
    }

    /**
     * Sets up the empty-cart state: the panel's visibility and header follow isEmpty, then the
     * icon text, message and action button are set. The button stays visible even when isEmpty is
     * false. A null listener makes the button do nothing.
     */
    public void showCarEmpty(boolean isEmpty,OnClickCarListener onClickCarListener){
        showEmpty(isEmpty);
        showTextIcon("\ue73a");
        showText("去添加点什么吧");
        tvAddCar.setVisibility(VISIBLE);
        tvAddCar.setOnClickListener(v -> {
            if (onClickCarListener != null) {
                onClickCarListener.onClickAddCar();
            }
        });
    }

    /**
     * The header wording depends on whether the empty panel is shown.
     */
    public void showEmpty(boolean isShow) {
        if (isShow){
            mEmptyView.setVisibility(VISIBLE);
            showHeaderText("猜你喜欢");
        }else {
            showHeaderText("你可能还喜欢");
            mEmptyView.setVisibility(GONE);
        }
    }

    public void showTextIcon(String text){
        tvTextIcon.setText(text);
    }

    public void showText(String text){
        tvTextEmpty.setText(text);
    }

    public void showHeaderText(String text){
        tvHeader.setText(text);
    }


    public void getMaybeLikeData() {
        HttpUtil.getInstance().getMallInterface().getGuessLike().compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<StoreyGoodsBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ResponseBean<List<StoreyGoodsBean>> responseBean) {
                // Only code 200 is handled. Other codes, like errors, leave the list and header
                // unchanged.
                int code = responseBean.getCode();
                if (code == 200) {
                    List<StoreyGoodsBean> goodsList = responseBean.getData();
                    // A non-empty list shows the header and replaces the adapter's items. A null
                    // or empty list hides the header and keeps the old items.
                    if (goodsList != null && goodsList.size() > 0) {
                        tvHeader.setVisibility(VISIBLE);
                        mAdapter.setNewData(goodsList);
                    }else {
                        tvHeader.setVisibility(GONE);
                    }
                }
            }
        });
    }
}
