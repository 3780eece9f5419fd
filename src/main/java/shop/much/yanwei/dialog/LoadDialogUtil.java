/*
 * Process-wide holder for the loading dialog. showDialog closes whatever it tracks, then opens a
 * new LoadingDialog on the current top activity. dismissDialog closes and forgets every tracked
 * dialog, so through this class at most one stays open.
 */
package shop.much.yanwei.dialog;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadDialogUtil {


    private List<LoadingDialog> mDiaList = new ArrayList<>();

    /**
     * The instance is created when LoadDialogHelper is first initialised, which the JVM does
     * lazily and once.
     */
    public static LoadDialogUtil getInstance() {
        return LoadDialogHelper.mInstance;
    }


    public static class LoadDialogHelper {
        public static LoadDialogUtil mInstance = new LoadDialogUtil();
    }


    public void  showDialog() {
        dismissDialog();
        if (ActivityUtils.getTopActivity()!=null) {
            LoadingDialog dialog = new LoadingDialog(ActivityUtils.getTopActivity());
            // Only tracked when a top activity exists; otherwise nothing is shown and the list
            // stays empty.
            mDiaList.add(dialog);
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (mDiaList!=null&&mDiaList.size()>0) {
            Iterator<LoadingDialog> iterator = mDiaList.iterator();
            while (iterator.hasNext()) {
                LoadingDialog dialog = iterator.next();
                dialog .dismiss();
            }
            mDiaList.clear();
        }
    }

}
