/*
 * Extends the JZVideo standard player to pass three playback state changes to an optional listener
 * and to replace the mobile-network warning with its own AlertDialog. Each state override runs the
 * base behaviour first and then calls videoPlayStatus if one is set. Confirming the dialog records
 * the acceptance and resumes or starts playback. Refusing or cancelling it releases all players
 * and calls clearFloatScreen when in fullscreen.
 */
package shop.much.yanwei.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import shop.much.yanwei.R

/**
 * 作用描述：我的视频控制类
 */
class MyVideoPlayer : JzvdStd {
    /**
     * Optional listener; when it is null, state changes run only the base player's handling.
     */
    var videoPlayStatus: VideoPlayStatus? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    interface VideoPlayStatus {
        fun onStateNormal()

        fun onStatePlaying()

        fun onStateAutoComplete()
    }

    override fun onStateNormal() {
        super.onStateNormal()
        if (videoPlayStatus != null) videoPlayStatus!!.onStateNormal()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()

        if (videoPlayStatus != null) videoPlayStatus!!.onStatePlaying()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()

        if (videoPlayStatus != null) videoPlayStatus!!.onStateAutoComplete()
    }

    override fun showWifiDialog() {
        val builder = AlertDialog.Builder(jzvdContext)
        builder.setMessage(resources.getString(R.string.tips_not_wifi))
        builder.setPositiveButton(resources.getString(R.string.tips_not_wifi_confirm)) { dialog, which ->
            dialog.dismiss()
            // This static flag is shared by every Jzvd instance, so the acceptance applies beyond
            // this player.
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true

            // A paused player resumes through the start button's own click handling; any other
            // state calls startVideo.
            if (state == Jzvd.STATE_PAUSE) {
                startButton.performClick()
            } else {
                startVideo()
            }
        }
        builder.setNegativeButton(resources.getString(R.string.tips_not_wifi_cancel)) { dialog, which ->
            dialog.dismiss()
            // Refusing stops every Jzvd player, not only this one, and fullscreen is cleared
            // afterwards.
            Jzvd.releaseAllVideos()
            if (Jzvd.SCREEN_FULLSCREEN == screen) {
                clearFloatScreen()
            }
        }
        // Cancelling the dialog, for example with back, follows the same path as the negative
        // button.
        builder.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(di: DialogInterface?) {
                di?.dismiss()
                Jzvd.releaseAllVideos()
                if (Jzvd.SCREEN_FULLSCREEN == screen) {
                    clearFloatScreen()
                }
            }
        })
        builder.create().show()
    }
}
