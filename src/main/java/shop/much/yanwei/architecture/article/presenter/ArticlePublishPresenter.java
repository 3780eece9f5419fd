/*
 * Posts a reader's comment on a content item and reports the server's answer to the view.
 * publishComment rejects comments shorter than five characters with a toast before any request is
 * made. For longer comments it builds a map of the content id and a ContentBean wrapping the text,
 * then serializes it to a JSON request body with crateMapJson. A 200 code goes to onSuccess and
 * any other code to onFailture, both with the server message.
 */
package shop.much.yanwei.architecture.article.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

import shop.much.yanwei.architecture.article.entity.ContentBean;
import shop.much.yanwei.architecture.article.view.IArticlePublishView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class ArticlePublishPresenter extends BasePresenter<IArticlePublishView> {


    public void publishComment(int contentId, String comment){
        // Empty or null text and text under 5 characters stop here, with no request. Length counts
        // UTF-16 chars, so "好评好评" (4) is rejected and "很好的文章" (5) passes.
        if(TextUtils.isEmpty(comment)||comment.length()<5){
            ToastUtil.showBottom("评论不得少于5个字");
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("contentId",contentId);
        // Gson serializes the body as an object with a "contentId" number and a "jcCommentExt"
        // object built from the ContentBean.
        map.put("jcCommentExt",new ContentBean(comment));
        HttpUtil.getInstance().getReadInterface().addComment(ArticleRequestHelper.getQueryMap(),crateMapJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Network failures are ignored, so the view gets neither callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean bean) {
                        if(mViewRef==null)return;
                        if(bean.getCode()==200){
                            mViewRef.get().onSuccess(bean.getMessage());
                        }else {
                            mViewRef.get().onFailture(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Gson turns the map into JSON, sent with the application/json media type.
     */
    private RequestBody crateMapJson(@NonNull Map<String, Object> paramMap) {
        String jsonStr = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(paramMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        return requestBody;
    }

}
