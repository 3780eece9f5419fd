package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * 商品轮播里的视频: JiaoZi 7.x 的 JzvdStd, 外加 6.x 写法的入口
 * (setUp(url, screen, title...), thumbImageView), 并把播放状态回调给 VideoPlayStatus
 */
public class BannerVideoPlayer extends JzvdStd {

    /**
     * 封面图 (即 JzvdStd 的 posterImageView)
     */
    public ImageView thumbImageView;

    private VideoPlayStatus videoPlayStatus;

    public BannerVideoPlayer(Context context) {
        super(context);
    }

    public BannerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // init 在父类构造里调用, 此时本类字段尚未赋初值, 但 thumbImageView 没有初始化表达式, 不会被覆盖
        thumbImageView = posterImageView;
    }

    /**
     * 6.x 写法: title 取第一个参数, 没有则为空
     */
    public void setUp(String url, int screen, Object... title) {
        String text = title != null && title.length > 0 && title[0] != null ? String.valueOf(title[0]) : "";
        setUp(url, text, screen);
    }

    public void setVideoPlayStatus(VideoPlayStatus videoPlayStatus) {
        this.videoPlayStatus = videoPlayStatus;
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (videoPlayStatus != null) {
            videoPlayStatus.onStateNormal();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoPlayStatus != null) {
            videoPlayStatus.onStatePlaying();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (videoPlayStatus != null) {
            videoPlayStatus.onStateAutoComplete();
        }
    }

    public interface VideoPlayStatus {
        void onStateNormal();

        void onStatePlaying();

        void onStateAutoComplete();
    }
}
