/*
 * Static helpers like the context-taking ones, but they use the application context from
 * MuchApplication and post all toast work to a main-looper Handler. The coupon helpers store their
 * toast so that cancel can dismiss it before the next one replaces it.
 */
package shop.much.yanwei.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import shop.much.yanwei.base.MuchApplication;

public class ToastUtils {
    /**
     * Holds only the latest coupon toast; the toast built in showToastInCenter is a local and is
     * never stored here.
     */
    private static Toast toast;
    private static Handler mHandler;

    private static Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * 中间显示
     * @param type     类型1-错误,2-正确
     * @param info     信息
     * @param duration 时长,MCCustomToast.LENGTH_SHORT/MCCustomToast.LENGTH_LONG
     */
    public static void showToastInCenter(int type, String info, int duration) {

        getHandler().post(() -> {
            MCCustomToast toast = new MCCustomToast(MuchApplication.getAppContext());

            if (type == 2) {
                toast.setType(true);
            } else {
                toast.setType(false);
            }
            toast.setText(info);
            toast.setDuration(duration);
            toast.show();
        });

    }

    public static void cancel(){
        if (toast != null){
            toast.cancel();
        }
    }

    public static void showCouponToast(int type, String value) {
        getHandler().post(() -> {
            // Cancelling inside the posted task keeps it in order on the main thread, so the
            // previous coupon toast is dismissed before the new one is shown.
            cancel();

            toast = new CouponToast(MuchApplication.getAppContext(), type, value);

            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void showCouponToast2(String coupon) {

        getHandler().post(() -> {
            cancel();
            toast = new CouponToast2(MuchApplication.getAppContext(), coupon);

            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}
