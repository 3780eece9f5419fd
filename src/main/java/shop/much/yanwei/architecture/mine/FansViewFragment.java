/*
 * Shows the user's fan count as a progress bar between two fan-count tiers, plus the reward ratio
 * for the current tier and for the next one. initView finds the views and calls loadFans, which
 * fetches a MyFansTaskBean for the current user. initProcessView then picks the tier bounds from
 * the bean's configs, draws the points and the line, and passes the bounds to initPercentView for
 * the ratio texts. The fromKey argument chooses whether the header offers the rules page or the
 * full fan list. Any OnFansDetailInfo set on the fragment receives each bean that is rendered.
 */
package shop.much.yanwei.architecture.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.bean.MyFansTaskBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.BigDeUtil;

public class FansViewFragment extends BaseMainFragment implements View.OnClickListener {

    private TextView tvMyFans;
    private TextView tvFansLeft;
    private TextView tvFansRight;
    private View leftPoint;
    private View rightPoint;
    private View lineProcess;
    private TextView tvInvate;
    private TextView tvNextPercent;

    private MyFansTaskBean fansBean;
    private TextView tvPercent;
    private TextView tvLessNumber;
    private TextView tvFansRule;
    private TextView tvDex;
    /**
     * Stays empty when no arguments are given, which selects the fan-list header rather than the
     * rules link.
     */
    private String fromKey="";
    /**
     * Gets every rendered bean, including the empty fallback used after errors, so it must be set
     * before the data arrives to see the first result.
     */
    private OnFansDetailInfo onFansDetailImp;
    private TextView tvInvated;
    private TextView tvInvateCount;

    public void setOnFansDetailImp(OnFansDetailInfo onFansDetailImp) {
        this.onFansDetailImp = onFansDetailImp;
    }

    /**
     * Lets a host receive the fans data this fragment has loaded, without making its own request.
     */
    public interface OnFansDetailInfo{
        void callFans(MyFansTaskBean fansBean);
    }


    private static final String ARG_PARAM1 = "param1";

    public static FansViewFragment newInstance(String paramStr) {
        FansViewFragment fragment = new FansViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, paramStr);
        fragment.setArguments(args);
        return fragment;
    }

    public FansViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromKey = getArguments().getString(ARG_PARAM1);;
        }
    }

    @Override
    public void initView() {
        View rootView = getRootView();
        tvMyFans = (TextView) rootView.findViewById(R.id.tv_fans_number);
        tvMyFans.setOnClickListener(this);
        leftPoint = rootView.findViewById(R.id.left_point);
        rightPoint = rootView.findViewById(R.id.right_point);
        lineProcess = rootView.findViewById(R.id.line_process);
        tvFansLeft = (TextView) rootView.findViewById(R.id.tv_fans_left);
        tvFansRight = (TextView) rootView.findViewById(R.id.tv_fans_right);
        tvDex = (TextView) rootView.findViewById(R.id.tv_dex);
        tvNextPercent = (TextView) rootView.findViewById(R.id.tv_next_percent);
        tvLessNumber = (TextView) rootView.findViewById(R.id.tv_less_number);
        tvPercent = (TextView) rootView.findViewById(R.id.tv_percent);
        tvFansRule = (TextView) rootView.findViewById(R.id.tv_fans_rule);
        // The rules link gets its click listener only in this branch, so onClick's rules case is
        // reachable only when opened with "fans_activity".
        if (TextUtils.equals(fromKey,"fans_activity")){
            tvFansRule.setVisibility(View.VISIBLE);
            tvMyFans.setVisibility(View.GONE);
            tvFansRule.setOnClickListener(this);
        }else {
            tvFansRule.setVisibility(View.GONE);
            tvMyFans.setVisibility(View.VISIBLE);
        }
        tvInvate = (TextView) rootView.findViewById(R.id.tv_invate);
        // Both this listener and onClick cast getParentFragment to BaseMainFragment, so the
        // fragment must sit inside one or the cast throws.
        tvInvate.setOnClickListener(v ->{
            ((BaseMainFragment)getParentFragment()).start(WebViewFragment.newInstance(C.MEMBER_INVITE, ""));
        } );

        tvInvated = (TextView) rootView.findViewById(R.id.tv_invited);
        tvInvateCount = (TextView) rootView.findViewById(R.id.tv_invited_count);

        // Called last, because the response writes into every view found above.
        loadFans();

    }

    /**
     * Public entry for the host to fetch and redraw again; the result is drawn only if the
     * fragment is visible.
     */
    public void refresh() {
        loadFans();
    }

    /**
     * Tier bounds come from the configs' maxCount values. For example, maxCounts 10, 50 and 100
     * with 30 fans give the bounds 10 to 50 and a line filled to (30-10)/(50-10) = 0.5 of its full
     * length. With 120 fans the last two values, 50 and 100, are used and the line is full. With
     * no configs both bounds stay 0, and the block near the end draws a half line for a positive
     * count and shows an infinity label.
     */
    private void initProcessView(MyFansTaskBean fansBean) {
        // Kept so onClick can pass the count to the fan list; it stays null until the first
        // response is drawn.
        this.fansBean = fansBean;
        if (onFansDetailImp != null){
            onFansDetailImp.callFans(this.fansBean);
        }
        tvMyFans.setText("我的粉丝("+fansBean.getFansCount()+")");
        int fansMini = 0;
        int fansMax = 0;
        Drawable pointG = getResources().getDrawable(R.drawable.my_fans_circle_white);
        Drawable pointL = getResources().getDrawable(R.drawable.my_fans_circle);

        int colorRed = getResources().getColor(R.color.vip_process_golden);
        // Full line length is the screen width less 45dp on each side; on a 1080px screen at
        // density 3 that is 1080 - 2*135 = 810px.
        int lineAllLength = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(45) * 2;
        lineProcess.setBackgroundColor(colorRed);
        //线的长度
        RelativeLayout.LayoutParams lineParaNew = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lineParaNew.height = ConvertUtils.dp2px(3);
        lineParaNew.topMargin = ConvertUtils.dp2px(4);

        // The leading 0 makes zero the lowest tier bound. Configs with maxCount 0 are skipped so
        // zero is not added twice.
        List<Integer> max= new ArrayList<>();
        max.add(0);
        if (fansBean.getConfigs() != null && fansBean.getConfigs().size()>0) {
            for (int i =0;i<fansBean.getConfigs().size();i++){
                if (fansBean.getConfigs().get(i).getMaxCount() != 0) {
                    max.add(fansBean.getConfigs().get(i).getMaxCount());
                }
            }
        }
        Collections.sort(max, (o1, o2) -> o1 > o2 ? 1 : -1);

        // At or above the highest maxCount the last two values are the bounds; if the list holds
        // only the leading 0, both bounds stay 0.
        if (fansBean.getFansCount() >= max.get(max.size()-1)){
            if (max.size()>1){
                fansMini = max.get(max.size()-2);
                fansMax = max.get(max.size() - 1);
            }
        }else {
            // Finds the pair of adjacent values that brackets the count, lower bound inclusive and
            // upper bound exclusive.
            for (int i=0;i<max.size()-1;i++){
                if (max.get(i) <= fansBean.getFansCount() && fansBean.getFansCount() < max.get(i+1)){
                    fansMini = max.get(i);
                    fansMax = max.get(i+1);
                }
            }
        }
        tvFansLeft.setText(fansMini + "粉");
        tvFansRight.setText(fansMax + "粉");

        // Sitting exactly on the lower bound draws no line. The left point takes the pointL
        // drawable only when the count is above zero.
        if (fansBean.getFansCount() == fansMini) {
            if (fansBean.getFansCount() > 0) {
                leftPoint.setBackground(pointL);
            } else {
                leftPoint.setBackground(pointG);
            }
            rightPoint.setBackground(pointG);
            lineParaNew.width = 0;
            lineProcess.setLayoutParams(lineParaNew);
        }else if (fansBean.getFansCount() >= fansMax) {//等于最大值，则解锁
            leftPoint.setBackground(pointL);
            rightPoint.setBackground(pointL);
            lineParaNew.width = lineAllLength;
            lineProcess.setLayoutParams(lineParaNew);
        } else if (fansMini < fansBean.getFansCount() && fansBean.getFansCount() < fansMax) {//大于最小值小于最大值
            leftPoint.setBackground(pointL);
            rightPoint.setBackground(pointG);
            float percentLeft = (fansBean.getFansCount() - fansMini) / (float) (fansMax - fansMini);
            int l = (int) (percentLeft * lineAllLength);
            lineParaNew.width = l;
            lineProcess.setLayoutParams(lineParaNew);
        }

        // Runs after the branches above and overrides them whenever both bounds are 0, which
        // happens when no non-zero maxCount exists.
        if (fansMini == fansMax && fansMax == 0) {
            // 粉丝0-0
            leftPoint.setBackground(pointL);
            rightPoint.setBackground(pointG);
            if (fansBean.getFansCount() > 0) {
                lineParaNew.width = lineAllLength / 2;
            } else if (fansBean.getFansCount() == 0) {
                lineParaNew.width = 0;
            }
            lineProcess.setLayoutParams(lineParaNew);
            tvFansRight.setText("∞粉");

        }

        initPercentView(fansMini, fansMax, fansBean);

    }

    /**
     * Finds the percent strings of the configs whose maxCount equals each bound. A percent is
     * divided by 10 before it is formatted, so "15" is shown from 1.5. An empty current percent
     * falls back to "0".
     */
    private void initPercentView(int fansMini, int fansMax, MyFansTaskBean fansBean) {
        String nextPercent = "";
        String myPercent = "";
        if (fansBean.getConfigs() != null && fansBean.getConfigs().size()>0) {
            for (int i =0;i<fansBean.getConfigs().size();i++){
                if (fansMini == fansBean.getConfigs().get(i).getMaxCount()) {//粉丝处于最小区间段
                    myPercent = fansBean.getConfigs().get(i).getPercent();
                }
                if (fansMax == fansBean.getConfigs().get(i).getMaxCount()) {//粉丝处于最大区间段
                    nextPercent = fansBean.getConfigs().get(i).getPercent();
                }
            }
        }

        // Below the upper bound the texts show how many fans are still needed (fansMax minus the
        // count) and the next tier's ratio. At or above it those texts are hidden and the top tier
        // is reported as unlocked.
        if (fansBean.getFansCount() < fansMax) {
            tvInvated.setVisibility(View.VISIBLE);
            tvInvateCount.setVisibility(View.VISIBLE);
            tvDex.setVisibility(View.VISIBLE);
            tvLessNumber.setVisibility(View.VISIBLE);
            tvInvateCount.setText(""+fansBean.getFansCount());
            tvLessNumber.setText((fansMax - fansBean.getFansCount()) + "粉丝");
            tvNextPercent.setText("  获得" + BigDeUtil.format2(Double.parseDouble(nextPercent) / 10) + "%惠点比例");
        } else if (fansBean.getFansCount() >= fansMax){
            tvInvated.setVisibility(View.GONE);
            tvInvateCount.setVisibility(View.GONE);
            tvDex.setVisibility(View.GONE);
            tvLessNumber.setVisibility(View.GONE);
            tvNextPercent.setText("已解锁最高得惠点比例");
        }

        String trueMyPercent = "0";
        if (!TextUtils.isEmpty(myPercent)){
            trueMyPercent = myPercent;
        }
        tvPercent.setText("得惠点比例" + BigDeUtil.format2(Double.parseDouble(trueMyPercent) / 10) + "%");
    }

    /**
     * 获取粉丝数据
     */
    private void loadFans() {
        // Queries the fan data for the signed-in user's sid, with scheduling supplied by
        // RxUtils.rxSchedulerHelper.
        HttpUtil.getInstance().getApiService().getFansCount(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<MyFansTaskBean>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        // Results are drawn only while the fragment is visible; a result that
                        // arrives while it is hidden is dropped, and fansBean keeps its old value.
                        if (isSupportVisible()) {
                            initProcessView(new MyFansTaskBean());
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<MyFansTaskBean> responseBean) {
                        if (isSupportVisible()) {
                            if (responseBean != null && responseBean.getCode() == 200) {

                                if (responseBean.getData() != null) {
                                    MyFansTaskBean fansTaskBean = responseBean.getData();
                                    initProcessView(fansTaskBean);
                                    return;
                                }
                            }
                            // A non-200 code, a null response or null data all draw an empty
                            // MyFansTaskBean, the same as onError.
                            initProcessView(new MyFansTaskBean());
                        }
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.layout_my_fans;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_fans_number:
                // Does nothing until a bean has been drawn, because the fan list is opened with
                // the loaded count as a string.
                if (fansBean != null){
                    ((BaseMainFragment)getParentFragment()).start(MyFansFragment.newInstance(fansBean.getFansCount()+""));
                }
                break;
            case R.id.tv_fans_rule: //粉丝等级和规则说明
                ((BaseMainFragment)getParentFragment()).start(WebViewFragment.newInstance(C.FANS_EXPLAIN,""));
                break;
        }
    }
}
