/*
 * Wraps a MyVideoPlayer from tp_video_layout inside a FrameLayout. The two shorter constructors
 * chain into the three-argument one, so initView inflates the layout once per instance. Each setUp
 * overload sets up the video only when a path is given, and always hands the poster to
 * GlideHelper.loadNormal for the player's posterImageView.
 */
package shop.much.yanwei.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import shop.much.yanwei.R
import shop.much.yanwei.util.image.GlideHelper

class TpVideoPlayer : FrameLayout {

    private var mContext: Context? = null


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context) {
        this.mContext = context
        // Passing this as root attaches the inflated layout as a child of this view.
        LayoutInflater.from(context).inflate(R.layout.tp_video_layout, this)
    }

    /**
     * Returns null when the layout holds no view with that id.
     */
    fun getVideoPlayer(): MyVideoPlayer? {
        return findViewById(R.id.jz_video_player)
    }

    fun setUp(videoPath: String?, posterPath: String) {
        if (videoPath != null) {
            findViewById<MyVideoPlayer>(R.id.jz_video_player).setUp(videoPath, "", 0)
        }
        // Only this string overload also passes R.mipmap.bg_gray to GlideHelper; the resource
        // overload does not.
        GlideHelper.loadNormal(mContext, posterPath, findViewById<MyVideoPlayer>(R.id.jz_video_player).posterImageView, R.mipmap.bg_gray)

    }

    fun setUp(videoPath: String?, posterRes: Int) {
        if (videoPath != null) {
            findViewById<MyVideoPlayer>(R.id.jz_video_player).setUp(videoPath, "", 0)
        }
        GlideHelper.loadNormal(mContext, posterRes, findViewById<MyVideoPlayer>(R.id.jz_video_player).posterImageView)

    }
}
