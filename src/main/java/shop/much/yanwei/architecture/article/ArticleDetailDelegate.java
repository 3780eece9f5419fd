/*
 * Shows one article as a scrolling list: it reads the article id from its arguments, asks the
 * presenter to load the page, and the presenter answers through the view callbacks, which fill the
 * adapter (body, an optional head ad at position 0, trailing items) and set up the author, share
 * and collect controls. Clicks on adapter items and on the bottom bar push further pages onto the
 * fragment stack. The share screen reports a font size change back through onActivityResult. The
 * adapter holds the web content, receives this fragment's resume, pause and destroy calls, and
 * sends loading and image-tap messages back through a weakly held handler.
 */
package shop.much.yanwei.architecture.article;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.adapter.ArticleDetailAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleDetailBean;
import shop.much.yanwei.architecture.article.entity.ArticleInfoBean;
import shop.much.yanwei.architecture.article.entity.NewsDetailBean;
import shop.much.yanwei.architecture.article.entity.NewsPicListBean;
import shop.much.yanwei.architecture.article.presenter.ArticleDetailPresenter;
import shop.much.yanwei.architecture.article.view.IArticleDetailView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.UrlUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.YanweiTextView;

public class ArticleDetailDelegate extends BaseDelegate<IArticleDetailView, ArticleDetailPresenter> implements IArticleDetailView {
    /**
     * Bundle key written by newInstance and read in onBindView; both sides must use this same key.
     */
    private static final String ARTICLE_ID = "ARTICLE_ID";
    @BindView(R.id.multiple)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.test_rv_data)
    RecyclerView mRecyclerView;
    @BindView(R.id.collect_icon)
    YanweiTextView mCollectIcon;
    @BindView(R.id.collect_text)
    TextView mCollectTxt;
    @BindView(R.id.comment_icon)
    YanweiTextView mCommentIcon;
    @BindView(R.id.to_top_btn)
    ImageView mScrollTopBtn;
    @BindView(R.id.bt_share)
    FrameLayout mShareBtn;
    @BindView(R.id.author_icon)
    CircleImageView authorHeadIcon;
    /**
     * The binding resolves these from resources, and the collect icon and label switch between the
     * two colors.
     */
    @BindColor(R.color.mall_blue)
    int collectColor;
    @BindColor(R.color.mall_grey_1)
    int unCollectColor;
    @BindView(R.id.title_content)
    TextView titleBar;
    @BindView(R.id.title_right)
    YanweiTextView titleRight;

    private ArticleDetailAdapter mAdapter;

    private int mArticleId;
    /**
     * Running vertical scroll position in pixels. It starts at the list's top offset, grows by
     * each onScrolled delta, and decides whether the back-to-top button is visible.
     */
    private int mOffSetDistance = 0;
    /**
     * Last known collect state. The collect button reads it to choose between adding and removing,
     * and setCollectStatus overwrites it with the presenter's answer.
     */
    private boolean isCollected = false;

    /**
     * Created with the fragment, so it already exists when onBindView hands it to the adapter.
     */
    private DetailHandler mHandler = new DetailHandler(this);

    /**
     * Stores only the id, and the article is loaded later in onBindView, so related-article clicks
     * can open another instance of this same class.
     */
    public static ArticleDetailDelegate newInstance(int articleId){
        ArticleDetailDelegate fragment = new ArticleDetailDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt(ARTICLE_ID,articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.article_detail_layout;
    }

    @Override
    public void showError(String error) {
        // A null or empty error is ignored. Otherwise a dialog is shown whose button pops this
        // page, and the status view switches to content so the loading state does not stay under
        // the dialog.
        if(!TextUtils.isEmpty(error)){
            DialogUtil.showSimpleRemind("文章已失效",(dialog) -> {
                dialog.dismiss();
                pop();
            });
            showContent();
        }
    }

    @Override
    public ArticleDetailPresenter createPresenter() {
        return new ArticleDetailPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        mMultiStatusView = multipleStatusView;
        // Increments a counter kept on the application object each time a detail page is bound.
        MuchApplication.getInstanse().adCurrent++;

        mArticleId = getArguments().getInt(ARTICLE_ID);
        // The adapter must exist before getNewData runs below, because every result callback
        // writes into it.
        mAdapter = new ArticleDetailAdapter(_mActivity,mHandler,this);
        // Each item click pushes a new page onto this fragment's stack; a related article opens a
        // fresh ArticleDetailDelegate rather than reloading this one.
        mAdapter.setOnItemClickListener(new ArticleDetailAdapter.onItemClickListener() {
            @Override
            public void onArticleItemClick(int articleId) {
                start(newInstance(articleId));
            }

            @Override
            public void onSoureceItemClick(String articleUrl, String articleTitle) {
                start(WebViewFragment.newInstance(articleUrl,articleTitle));
            }

            @Override
            public void lauchWebPage(String url, String recordTitle) {
                start(WebViewFragment.newInstance(url,recordTitle));
            }

            @Override
            public void lauchGoodsDetial(String goodsId) {
                start(GoodsDetailMainFragment.newInstance(goodsId));
            }
        });

        // The counter begins at the list's top offset, so the 1000-pixel threshold in onScrolled
        // counts from there. For a top of 0, the button appears after more than 1000 pixels of
        // downward scrolling.
        mOffSetDistance = mRecyclerView.getTop();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnScrollListener(onScrollListener);

        mPresenter.getNewData(mArticleId);
    }

    @OnClick({R.id.author_icon,R.id.bt_share,R.id.bt_comment,R.id.bt_collect,R.id.to_top_btn})
    void onClickListener(View view){
        switch (view.getId()){
            case R.id.author_icon :
                start(AuthorDetailFragment.newInstance(String.valueOf(mPresenter.getArticleAuthorId())));
                break;
            case R.id.bt_share:
                startSharePage();
                break;
            case R.id.bt_comment:
                start(ArticleCommentFragment.newInstance(mArticleId));
                break;
            case R.id.bt_collect:
                // The last known state decides the action. The presenter's answer comes back
                // through setCollectStatus, which flips isCollected so the next tap does the
                // opposite.
                if(isCollected){
                    mPresenter.unCollectArticle();
                }else {
                    mPresenter.addCollectArticle();
                }
                break;
            case R.id.to_top_btn:
                // Jumps without animation, resets the counter the same way onBindView does, and
                // hides the button after 100 ms through a Handler created on the main thread.
                mRecyclerView.scrollToPosition(0);
                mOffSetDistance = mRecyclerView.getTop();
                new Handler().postDelayed(() -> mScrollTopBtn.setVisibility(View.GONE),100);
                break;
        }
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        // The title-right icon and the bottom share button both open the same share screen.
        startSharePage();
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        // Retry repeats the whole initial load with the same id.
        mPresenter.getNewData(mArticleId);
    }

    /**
     * Every share field comes from the presenter's loaded article, and the image URL goes through
     * UrlUtil.checkUrl before it is sent.
     */
    private void startSharePage(){
        Intent shareActivity = new Intent(getContext(), ArticleShareActivity.class);
        shareActivity.putExtra("outurl",mPresenter.composeShareData());
        shareActivity.putExtra("title",mPresenter.getArticleTitle());
        shareActivity.putExtra("intro",mPresenter.getArticleDesc());
        shareActivity.putExtra("imageurl", UrlUtil.checkUrl(mPresenter.getArticleTitleImage()));
        shareActivity.putExtra("articleId",mArticleId);
        shareActivity.putExtra("columns",mPresenter.getArticleChannelName());
        // Request code 291 is the one matched in onActivityResult.
        startActivityForResult(shareActivity,291);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 564 paired with this request code reloads the font size. The stored
        // preference defaults to 2 when it is absent, and the adapter applies the value to its web
        // content.
        if (requestCode == 291 && resultCode == 564){
            int fontSize = SharedPreferenceUtil.getInstance().getInt("font_size",2);
            mAdapter.setWebFontSize(fontSize);
        }
    }

    @Override
    public void setDetailData(List<NewsDetailBean> datas) {
        mAdapter.setNewData(datas);
    }

    @Override
    public void setArticleData(ArticleDetailBean detailBean, ArticleInfoBean infoBean) {
        // The page title is the author's name, not the article title.
        setPageTitle(detailBean.userName);
        // Sharing is offered only when isShare is exactly 1; both share entry points are shown or
        // hidden together.
        if(detailBean.isShare == 1){
            mShareBtn.setVisibility(View.VISIBLE);
            titleRight.setVisibility(View.VISIBLE);
        }else {
            mShareBtn.setVisibility(View.GONE);
            titleRight.setVisibility(View.GONE);
        }

        isCollected = infoBean.isCollected();
        // Only the collected look is set here, using the same glyph and color as setCollectStatus.
        if(isCollected){
            mCollectIcon.setText("\ue614");
            mCollectIcon.setTextColor(collectColor);
            mCollectTxt.setTextColor(collectColor);
        }

        mAdapter.setAuthorId(detailBean.userId);
        GlideHelper.loadPicWithAvator(getContext(),detailBean.userImg,authorHeadIcon);
    }

    @Override
    public void setHeadAdData(NewsDetailBean headerData) {
        // Inserting at 0 shifts every existing row down by one, which is why setEndData may find
        // the title at index 1. The list then scrolls so the ad at the top is visible.
        mAdapter.addData(0,headerData);
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void setEndData(NewsDetailBean endData, boolean isSubcribe) {
        // The subscribe flag is set on the title item, which follows the head ad when that came
        // first.
        if(isSubcribe && mAdapter.getData().size() != 0){
            // For [head ad, title, ...] the first type is not ITEM_TITLE, so title = 1 and row 1
            // is marked and redrawn; for [title, ...] it is 0.
            int title = mAdapter.getData().get(0).getItemType() == NewsDetailBean.ITEM_TITLE ? 0 : 1;
            mAdapter.getData().get(title).is_subscrible = 1;
            mAdapter.notifyItemChanged(title);
        }
        // The end item is appended after the flag is set, so it never changes the title index.
        mAdapter.addData(endData);
    }

    @Override
    public void setEndDatas(List<NewsDetailBean> detailBeans) {
        mAdapter.addData(detailBeans);
    }

    @Override
    public void setCollectStatus(boolean isSuccess) {
        // isSuccess is taken as the new collected state. True always shows the collected look with
        // a success toast, and false shows the uncollected look with a cancel toast.
        this.isCollected = isSuccess;
        if(isCollected){
            mCollectIcon.setText("\ue614");
            mCollectIcon.setTextColor(collectColor);
            mCollectTxt.setTextColor(collectColor);
            ToastUtil.showBottom("收藏成功");
        }else{
            mCollectIcon.setText("\ue613");
            mCollectIcon.setTextColor(unCollectColor);
            mCollectTxt.setTextColor(unCollectColor);
            ToastUtil.showBottom("收藏取消");
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With a start of 0, scrolling down 1200 pixels gives 1200 and shows the button;
            // scrolling back up 300 gives 900 and hides it again.
            mOffSetDistance = mOffSetDistance + dy;
            if(mOffSetDistance > 1000){
                // Null checks stop a late scroll callback from touching the button after unbind
                // has cleared the field.
                if(mScrollTopBtn != null){
                    mScrollTopBtn.setVisibility(View.VISIBLE);
                }
            }else {
                if(mScrollTopBtn != null){
                    mScrollTopBtn.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Declared static so it holds no implicit reference to the fragment. The adapter receives it
     * in its constructor for loading and image-tap messages.
     */
    private static class DetailHandler extends Handler{
        private WeakReference<ArticleDetailDelegate> mWeakReference;

        DetailHandler(ArticleDetailDelegate fragment){
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the fragment has been collected is dropped.
            ArticleDetailDelegate fragment = mWeakReference.get();
            if(fragment == null){
                return;
            }
            switch (msg.what){
                case 291:
                    Log.i("tag","showContent");
                    fragment.showContent();
                    break;
                case 293:
                    // msg.obj is turned into a string and parsed as JSON into the tapped image
                    // set.
                    NewsPicListBean imageListBean = GsonUtil.GsonToBean(msg.obj.toString(),NewsPicListBean.class);
                    // A null or empty image list gives a toast instead of opening the preview.
                    if(imageListBean.imgSrcSet == null || imageListBean.imgSrcSet.size() == 0){
                        ToastUtil.showBottom("暂时不支持查看");
                    }else {
                        fragment.previewImage(imageListBean);
                    }
                    break;
            }
        }
    }

    private void previewImage(NewsPicListBean imageListBean){
        start(ImagePreviewFragement.newInstance(imageListBean));
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is created only in onBindView, so these forwards skip any call that arrives
        // before it exists.
        if(mAdapter != null){
            mAdapter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mAdapter != null){
            mAdapter.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the adapter tear down its web view when the fragment is destroyed.
        mAdapter.destroyWebView();
    }
}
