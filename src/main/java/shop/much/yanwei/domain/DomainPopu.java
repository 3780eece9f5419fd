/*
 * Shows a centered popup that lists environment keys plus one log-upload entry in a three-column
 * grid, headed by the current top activity's class name. Picking an environment stores its key
 * under "domain" in the default MMKV store, logs out through AppConfig, then schedules a relaunch
 * one second ahead and kills the process, so the app starts again from launch. Picking the last
 * entry only uploads the app log. show dims the top activity while the popup is open and restores
 * full opacity on dismiss.
 */
package shop.much.yanwei.domain;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BasePopupWindow;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

public class DomainPopu extends BasePopupWindow {
    /**
     * Taken from the inflated view in initView, then used by the header, the grid layout manager
     * and restartApp. It stays null until initView runs.
     */
    private Context mContext;


    public DomainPopu(@NotNull Context context) {
        super(context);
    }

    @Override
    public void initView(@NotNull View view) {
        // Must be set before activityHeader runs below, because the header TextView is built from
        // this context.
        mContext = view.getContext();
        // The click position indexes this array directly, so index 7 is "上传", the eighth and last
        // entry. Adding or reordering entries moves the log-upload check at position 7.
        final String[] mdomains = new String[] {"prod", "sim", "test", "develop", "sit1", "sit2", "sit3","上传"};
        // The cast requires the root of domian_list_layout to be a RecyclerView.
        RecyclerView rv = (RecyclerView) view;
        DomainAdapter adapter = new DomainAdapter(Arrays.asList(mdomains));
        adapter.addHeaderView(activityHeader());
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            dismiss();
            // The last entry uploads the app log instead of switching domain
            if(position == 7) {
                postMessage();
            } else {
                // The key is written before logout and before the process is killed, so the stored
                // choice is already persisted when the app relaunches.
                MMKV.defaultMMKV().encode("domain", mdomains[position]);
                AppConfig.getInstance().loginOut();
                restartApp();
            }
        });
        // Three columns lay out the eight entries as rows of 3, 3 and 2.
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.addItemDecoration(new SpacesItemDecoration(6, 6));
        rv.setAdapter(adapter);
    }

    /**
     * Builds a full-width, centered text row that shows the simple class name of whatever activity
     * is on top when the popup is built.
     */
    private View activityHeader() {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(ColorUtils.getColor(R.color.white));
        tv.setText(ActivityUtils.getTopActivity().getClass().getSimpleName());
        tv.setTextSize(16f);
        tv.setTextColor(ColorUtils.getColor(R.color.black_666));
        return tv;
    }


    /**
     * Anchors the popup to the top activity's decor view and does nothing if there is no top
     * activity.
     */
    public void show(){
        Activity activity = ActivityUtils.getTopActivity();
        if(activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the host window to 40% opacity while the popup is shown. The dismiss listener sets
        // it back to 1.0.
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        setTouchable(true);
        setFocusable(true);
        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // The listener captures the same activity, so opacity is restored on the window that was
        // dimmed.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = activity.getWindow().getAttributes();
            lp1.alpha = 1.0f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp1);
        });
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // 关闭进程
    private void restartApp() {
        //启动应用，参数为需要自动启动的应用的包名
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        // Marks the relaunch with a "REBOOT" extra so the launch activity can tell it apart from a
        // normal start.
        intent.putExtra("REBOOT","reboot");
        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent restartIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        // With RTC the alarm fires at wall-clock time now + 1000 ms. If the current time is t, the
        // launch intent runs at t + 1000, after the kill below has ended the process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+1000, restartIntent); // 1秒钟后重启应用
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void postMessage() {
        MobclickHelper.getInstance().postAppLog();
    }

    @Override
    public int getLayout() {
        // Layout inflated by the base popup window and handed to initView.
        return R.layout.domian_list_layout;
    }
}
