/*
 * Asks whether to save an image, with save and cancel buttons. newInstance stores the url in the
 * arguments under "url", and initView reads it back. Save passes the url to
 * ShareUtil.saveImageToGallery and then dismisses the dialog.
 */
package shop.much.yanwei.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import shop.much.yanwei.R
import shop.much.yanwei.base.BaseDialogFragment
import shop.much.yanwei.util.ShareUtil

class SavePhotoAlbumDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(copyString: String): SavePhotoAlbumDialog {
            val dialog = SavePhotoAlbumDialog()
            val bundle = Bundle()
            bundle.putString("url", copyString)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun initView(rootView: View) {
        // With no arguments the save button gets no listener, so only cancel responds.
        if (arguments != null) {
            val url = arguments?.getString("url")
            requireView().findViewById<TextView>(R.id.tv_save).setOnClickListener {
                ShareUtil.getInstance().saveImageToGallery(_mActivity, url)
                dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun dialogStyle(): Int {
        return 2
    }

    override fun getLayout(): Int {
        return R.layout.save_photo_album_layout
    }
}
