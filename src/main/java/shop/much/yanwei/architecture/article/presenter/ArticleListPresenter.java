/*
 * Loads article lists for one channel and hands them to the list view. setChannelBean must be
 * called before loading, because the requests read the channel's id, fixed flag, rules and perms.
 * getNewData chooses between two paths: the single recommend request when the channel id is -1, or
 * the paged list request starting at page 1. getMoreData asks for the following page. Each
 * response has repeated ad ids removed, using adv, which is kept across pages and cleared on
 * refresh. The remaining items get channel fields and a display type before they reach the view.
 */
package shop.much.yanwei.architecture.article.presenter;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.view.IArticleListView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class ArticleListPresenter extends BasePresenter<IArticleListView> {
    /**
     * Channel whose id, fixed flag, rules and perms go into each list request and are copied onto
     * every returned article.
     */
    private ArticleChannelBean mChannelBean;
    /**
     * Page sent as pageNo; getCommArticle resets it to 1 and getMoreData increments it before
     * requesting.
     */
    private int pageIndex=1;
    /**
     * Ad ids already delivered since the last refresh; a later item carrying one of these ids is
     * dropped, within a response and across pages.
     */
    public List<String> adv=new ArrayList<>();
    /**
     * URL-encoded view setup sent as viewSetup; stays empty until a channel with a non-null view
     * setup is set.
     */
    private String mViewSetUp="";

    public void setChannelBean(ArticleChannelBean bean){
        this.mChannelBean=bean;
        if(mChannelBean.getViewSetup()!=null){
            // Encoding happens only while the field is still empty, so a second call with a
            // different view setup keeps the first encoded value.
            if(TextUtils.isEmpty(mViewSetUp)){
                try {
                    mViewSetUp= URLEncoder.encode(mChannelBean.getViewSetup(),"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The loading state is shown only when needShowLoading is false; when it is true the call goes
     * straight to the request.
     */
    public void getNewData(boolean needShowLoading){
        // Cleared before loading so ads seen in the previous list may appear again in the fresh
        // one.
        if(adv!=null){
            adv.clear();
        }
        // With no channel set nothing is requested, but adv has still been cleared.
        if(mChannelBean==null)return;
        if(!needShowLoading){
            mViewRef.get().showLoading();
        }
        // Channel id -1 selects the recommend feed, which is not paged; any other id uses the
        // paged list request.
        if(mChannelBean.getChannelId()==-1){
            getReCommendArticle();
        }else {
            getCommArticle();
        }
    }

    /**
     * Fetches the recommend feed in one request. Because it calls noMoreData after delivering
     * content, the view does not offer further pages, matching getMoreData's early return for this
     * channel.
     */
    private void getReCommendArticle() {
        HttpUtil.getInstance().getReadInterface().getRecommendArticle(ArticleRequestHelper.getQueryMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ArticleMutiBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mViewRef!=null){
                            mViewRef.get().showError("");
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleMutiBean>> bean) {
                        if(mViewRef==null)return;
                        if(bean.getCode()==200){
                            // The null check sits in the loop condition, so a null data list skips
                            // the loop. After remove(i) the next item moves into slot i, and i--
                            // makes it be checked rather than skipped. Example: ids [A, none, A]
                            // with adv empty: A is recorded, the item with no id is kept, the
                            // second A is removed, leaving two items.
                            for (int i = 0; bean.getData()!=null&&i <bean.getData().size() ; i++) {
                                ArticleMutiBean bean1=bean.getData().get(i);
                                if(!TextUtils.isEmpty(bean1.getAdId())){//广告去重
                                    if(adv.contains(bean1.getAdId())){//如果存在
                                        bean.getData().remove(i);
                                        i--;
                                    }else {
                                        adv.add(bean1.getAdId());
                                    }
                                }
                            }

                            // Filtering can empty the list, for example when every item is a
                            // repeated ad, and then the empty view is shown.
                            List<ArticleMutiBean> data=bean.getData();
                            if(data!=null&&data.size()>0){
                                for (ArticleMutiBean x:data){
                                    x.setChannelFixed(mChannelBean.getChannelFixed());
                                    x.setChannelPerms(mChannelBean.getChannelPerms());
                                    // The type chooses the item layout: 4 ad, 3 topic, 1 or 2 by
                                    // picture size.
                                    x.setType(getArticleType(x.getTopicId(),x.getPicSize(),x.getAdImage()));
                                }
                                mViewRef.get().showContent();
                                mViewRef.get().setNewData(data);
                                mViewRef.get().noMoreData();
                            }else {
                                mViewRef.get().showEmptyView();
                            }
                        }else {
                            // A non-200 code shows the server message; a transport failure in
                            // onError shows an empty message.
                            mViewRef.get().showError(bean.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads page 1 of a normal channel, so a refresh restarts paging.
     */
    private void getCommArticle(){

        pageIndex=1;

        // Body fields sent with the common query map; getMoreData builds the same map and differs
        // only in pageNo.
        Map<String,Object> map=new HashMap<>();
        map.put("channelId",mChannelBean.getChannelId());
        map.put("channelFixed",mChannelBean.getChannelFixed());
        map.put("channelRules",mChannelBean.getChannelRules());
        map.put("channelPerms",mChannelBean.getChannelPerms());
        map.put("viewSetup",mViewSetUp);
        map.put("pageNo",pageIndex);

        HttpUtil.getInstance().getReadInterface().getArticleList(ArticleRequestHelper.getQueryMap(),map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ArticleMutiBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mViewRef!=null) {
                            mViewRef.get().showError("");
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleMutiBean>> bean) {
                        if(mViewRef==null)return;
                       if(bean.getCode()==200){
                            // Same removal of repeated ads as in the recommend path, checked
                            // against ids collected since the last refresh.
                            for (int i = 0; bean.getData()!=null&&i <bean.getData().size() ; i++) {
                                ArticleMutiBean bean1=bean.getData().get(i);
                                if(!TextUtils.isEmpty(bean1.getAdId())){//广告去重
                                    if(adv.contains(bean1.getAdId())){//如果存在
                                        bean.getData().remove(i);
                                        i--;
                                    }else {
                                        adv.add(bean1.getAdId());
                                    }
                                }
                            }

                            List<ArticleMutiBean> data=bean.getData();
                            if(data!=null&&data.size()>0){
                                for (ArticleMutiBean x:data){
                                    x.setChannelFixed(mChannelBean.getChannelFixed());
                                    x.setChannelPerms(mChannelBean.getChannelPerms());
                                    x.setType(getArticleType(x.getTopicId(),x.getPicSize(),x.getAdImage()));
                                }
                                mViewRef.get().showContent();
                                // Unlike the recommend path, noMoreData is not called, so the view
                                // can still ask for further pages.
                                mViewRef.get().setNewData(data);
                            }else {
                                mViewRef.get().showEmptyView();
                            }
                        }else {
                            mViewRef.get().showError(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns at once for the recommend channel (id -1), which has only one page. pageIndex
     * advances before the request is sent.
     */
    public void getMoreData(){
        if(mChannelBean.getChannelId()==-1)return;
        pageIndex++;

        Map<String,Object> map=new HashMap<>();
        map.put("channelId",mChannelBean.getChannelId());
        map.put("channelFixed",mChannelBean.getChannelFixed());
        map.put("channelRules",mChannelBean.getChannelRules());
        map.put("channelPerms",mChannelBean.getChannelPerms());
        map.put("viewSetup",mViewSetUp);
        map.put("pageNo",pageIndex);

        HttpUtil.getInstance().getReadInterface().getArticleList(ArticleRequestHelper.getQueryMap(),map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ArticleMutiBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mViewRef!=null) {
                            mViewRef.get().onMoreError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleMutiBean>> bean) {
                        if(mViewRef==null)return;
                        if(bean.getCode()==200){
                            // Ad ids from earlier pages are still in adv, so an ad already shown
                            // on page 1 is removed from page 2.
                            for (int i = 0; bean.getData()!=null&&i <bean.getData().size() ; i++) {
                                ArticleMutiBean bean1=bean.getData().get(i);
                                if(!TextUtils.isEmpty(bean1.getAdId())){//广告去重
                                    if(adv.contains(bean1.getAdId())){//如果存在
                                        bean.getData().remove(i);
                                        i--;
                                    }else {
                                        adv.add(bean1.getAdId());
                                    }
                                }
                            }

                            List<ArticleMutiBean> data=bean.getData();
                            if(data!=null&&data.size()>0){
                                for (ArticleMutiBean x:data){
                                    x.setChannelFixed(mChannelBean.getChannelFixed());
                                    x.setChannelPerms(mChannelBean.getChannelPerms());
                                    x.setType(getArticleType(x.getTopicId(),x.getPicSize(),x.getAdImage()));
                                }
                                // Appends to the existing list rather than replacing it.
                                mViewRef.get().setMoreData(data);
                            }else {
                                // An empty page, including one that held only repeated ads, is
                                // reported as the end of the list.
                                mViewRef.get().noMoreData();
                            }
                        }else {
                            // Failures go to onMoreError rather than the full error view, so items
                            // already loaded stay visible.
                            mViewRef.get().onMoreError();
                        }
                    }
                });
    }

    /**
     * 通过topicId判断是否为专题
     * 通过imageSize判断是大图还是左图
     * @param topicId
     */
    private  int getArticleType(int topicId,int picSize,String adUrl){
        // Checks run in order, and the first match wins. A non-empty ad image gives 4 whatever the
        // topic. Otherwise a non-zero topicId gives 3. Otherwise picSize 0 gives 1 and any other
        // picSize gives 2. Example: topicId 5, picSize 1, no ad image gives 3.
        if(!TextUtils.isEmpty(adUrl)){//广告
            return 4;
        }
        if(topicId!=0){//专题
            return 3;
        }else {//其他
            if(picSize==0){
                return 1;
            }else {
                return 2;
            }
        }
    }
}
