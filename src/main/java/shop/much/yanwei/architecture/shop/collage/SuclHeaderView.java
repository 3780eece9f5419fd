/*
 * Fills a group-buy order header from a MineOrderDetail and keeps its state in step with a
 * countdown timer. setGoodsData is the entry point. It stores the order, fills the product text
 * and image, and builds a padded member grid through wrapUserData and initMember. It then calls
 * setTeamStatusView and setStatus to pick what to show for the order state. While the group is
 * still open, startTimer runs a CountDownTimer. Its ticks share the day/hour/minute/second fields,
 * which formatTime writes and setTimeText reads. Button clicks open other fragments through the
 * host BaseFragment or show a share dialog, and cancelTimers and dismissShare release the timer
 * and the dialog.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;

public class SuclHeaderView {
    @BindView(R.id.cross_border_label)
    TextView borderLabel;
    @BindView(R.id.detail_image)
    ImageView image;
    @BindView(R.id.detail_title)
    TextView title;
    @BindView(R.id.detail_format)
    TextView format;
    @BindView(R.id.detail_price)
    TextView price;
    @BindView(R.id.detail_orign)
    TextView orign;
    @BindView(R.id.detail_num)
    TextView number;
    @BindView(R.id.tv_team_number)
    TextView tvTeamNumber;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_group_status)
    TextView tvGroupStatus;
    @BindView(R.id.layout_team_people)
    LinearLayout layoutTeamPeople;
    @BindView(R.id.layoutTime)
    LinearLayout layoutTime;
    @BindView(R.id.detail_limit_tv)
    TextView limitTv;
    //小时
    @BindView(R.id.tv_hour)
    TextView tvHour;
    //分钟
    @BindView(R.id.tv_min)
    TextView tvMin;
    //秒
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.detail_member_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_invate)
    TextView tvInvate;
    @BindView(R.id.tv_share_rate)
    TextView tvShareRate;//分享

    private String operationFlag = "Active";//Active 拼团中，Invalid 拼团失败，Success 拼团成功

    private MineOrderDetail mOrderDetail;
    private Context mContext;
    /**
     * Becomes true only when the countdown reaches zero, in onTick or onFinish. isTimerEnd()
     * exposes it to the host.
     */
    private boolean isTimerEnd;//是否拼团倒计时结束
    private CountDownTimer mCountDownTimer;
    private ShareTeamDialogFragment shareFragment;
    private BaseFragment baseFragment;
    private TextView tvTitle;
    private View viewRoot;
    private static final int SPAN_COUNT = 5;
    private static final int INTERVAL = 1000;
    /**
     * These four fields are written by formatTime and read by setTimeText, so formatTime must run
     * first for each displayed value.
     */
    private int day;//天
    private int hour;//时
    private int minute;//分
    private int second;//秒
    private Callback callback;
    @BindView(R.id.tv_group_people)
    TextView tvGroupPeople;//参团人数

    /**
     * setStatus compares this with userSize: the countdown is shown only while fewer users than
     * this have joined.
     */
    private int groupPeopleNumber;//总拼团人数
    private String goodsId;//商品id
    private int userSize;//参团人数
    private DetailMemberAdapter mAdapter;
    private boolean isGroup;//是否为开团

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public SuclHeaderView(Context context, View viewRoot, boolean isGroup, BaseFragment baseFragment) {
        this.mContext = context;
        this.viewRoot = viewRoot;
        this.isGroup = isGroup;
        ButterKnife.bind(this, viewRoot);
        this.baseFragment = baseFragment;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Must be set before setGoodsData receives an Invalid or Success order, because
     * setTeamStatusView writes the result title into it.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public void setGroupPeople(boolean isVistible, String peopleNumber) {
        tvGroupPeople.setVisibility(isVistible ? View.VISIBLE : View.GONE);
        // The listener is attached whether or not the view is visible. It captures peopleNumber as
        // passed here.
        tvGroupPeople.setOnClickListener(v -> GroupPeopleMessageFragment.launch(baseFragment, peopleNumber));
    }

    /**
     * A null order skips the field and grid setup, but the order is still passed to
     * setTeamStatusView and setStatus below.
     */
    public void setGoodsData(MineOrderDetail groupGoodsDetail) {
        mOrderDetail = groupGoodsDetail;
        if (mOrderDetail != null) {
            goodsId = mOrderDetail.getSpuSid();
            groupPeopleNumber = mOrderDetail.getGroupPeopleNumber();
            if (mOrderDetail.getUsers() != null) {
                userSize = mOrderDetail.getUsers().size();
            } else {
                userSize = 0;
            }
            this.title.setText(mOrderDetail.getSpuName());
            this.format.setText(mOrderDetail.getSpecifics());
            this.number.setText("x " + mOrderDetail.getNumber());
            this.price.setText(mOrderDetail.getGroupPrice());
            tvTeamNumber.setText(mOrderDetail.getGroupPeopleNumber() + "人团");
            this.orign.setText("￥" + mOrderDetail.getSellPrice());
            GlideHelper.loadImage(mContext, mOrderDetail.getSpuImg(), image, R.drawable.ic_group_df);
            // Holds the padded list for the two branches that do not pass the original users list
            // straight to the grid.
            List<MineOrderDetail.User> list = new ArrayList<>();
            if (mOrderDetail.getUsers() != null && mOrderDetail.getUsers().size() > 0) {
                // Index of the tenth grid cell. With large groups the grid is capped at ten cells,
                // the last one acting as a "see all" entry.
                int max = 9;
                int peopleNumber = mOrderDetail.getGroupPeopleNumber();
                if (peopleNumber > 10) {//成团人数超过10人
                    if (mOrderDetail.getUsers().size() >= 10) {
                        // The tenth real user in the order's own list is flagged seeAll, so that
                        // list itself is changed and shown in full.
                        mOrderDetail.getUsers().get(max).setSeeAll(true);
                        initMember(mOrderDetail.getUsers());
                    } else {
                        // For example, a 20-person group with 4 users gives 9 - 4 = 5
                        // placeholders, plus one see-all item: 10 cells in all.
                        int size = max - mOrderDetail.getUsers().size();
                        wrapUserData(size, mOrderDetail.getUsers(), list);
                        MineOrderDetail.User value = new MineOrderDetail.User();
                        value.setSeeAll(true);
                        list.add(value);
                        initMember(list);
                    }
                } else {
                    // For example, a 5-person group with 3 users adds 2 "need" placeholders, so 5
                    // cells are shown. If the users already fill or exceed the size, nothing is
                    // added.
                    int size = peopleNumber - mOrderDetail.getUsers().size();
                    wrapUserData(size, mOrderDetail.getUsers(), list);
                    initMember(list);
                }
            }
        }
        // Runs after userSize and groupPeopleNumber are set, because setStatus reads both.
        setTeamStatusView(groupGoodsDetail);
        setStatus(groupGoodsDetail);
    }


    /**
     * Copies all real users into list and then appends size placeholder users marked need. A size
     * of zero or less appends nothing.
     */
    private void wrapUserData(int size, List<MineOrderDetail.User> users, List<MineOrderDetail.User> list) {
        list.addAll(users);
        if (size > 0) {
            for (int k = 0; k < size; k++) {
                MineOrderDetail.User need = new MineOrderDetail.User();
                need.setNeed(true);
                list.add(need);
            }
        }
    }

    /**
     * A new adapter is built on each call. The click listener captures this users list, so
     * positions map to the cells actually shown.
     */
    private void initMember(List<MineOrderDetail.User> users) {
        mAdapter = new DetailMemberAdapter(mContext);
        mAdapter.setOnItemClickListener((view, position) -> {
            if (mOrderDetail != null) {
                // Only the see-all cell reacts. It opens the member screen with the order's full
                // user list, not the trimmed grid list.
                if (users.get(position).isSeeAll()) {//查看全部

                    String groupSid = mOrderDetail.getGroupSid();
                    if (baseFragment != null) {

                        baseFragment.start(CollageMemberFragment.newInstance(groupSid, mOrderDetail.getGroupPeopleNumber(), (ArrayList<MineOrderDetail.User>) mOrderDetail.getUsers()));
                    }
                }
            }
        });
        // The column count is min(users.size(), SPAN_COUNT). For example, 3 users give 3 columns
        // and 10 cells give 5 columns over two rows.
        int col = users.size() < SPAN_COUNT ? users.size() : SPAN_COUNT;
        GridLayoutManager manager = new GridLayoutManager(mContext, col);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.updateItems(users);
    }

    private void setStatus(MineOrderDetail mOrderDetail) {
        // An empty timestamp is treated as "0", which sends the order to the non-countdown branch.
        // A non-numeric value would make Long.valueOf throw NumberFormatException.
        String timestamp = mOrderDetail.getRemainingTimestamp();
        //state Active 为拼团中
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = "0";
        }
        // The countdown is shown only when the state is Active, the group is not yet full, and
        // time remains. All three must hold.
        if ("Active".equals(mOrderDetail.getState()) && userSize < groupPeopleNumber && Long.valueOf(timestamp) > 0) {
            operationFlag = "Active";
            limitTv.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.VISIBLE);
            startTimer(timestamp);
        } else {
            // Hides the timer and relabels the invite button. invateFriends later compares against
            // this exact label.
            limitTv.setVisibility(View.GONE);
            layoutTime.setVisibility(View.GONE);
            tvInvate.setText("继续拼团");
            if ("Invalid".equals(mOrderDetail.getState())) {//失败
                operationFlag = "Invalid";
            } else if ("Success".equals(mOrderDetail.getState())) {//成功
                operationFlag = "Success";
            }
        }

    }

    /**
     * Chooses the status area by state string. Any state other than the three handled leaves the
     * views as they were.
     */
    private void setTeamStatusView(MineOrderDetail groupGoodsDetail) {
        switch (groupGoodsDetail.getState()) {

            case "Active":// 拼团中
                int peopleNUmber = groupGoodsDetail.getPeopleNumber();
                int size = groupGoodsDetail.getUsers().size();
                tvTeam.setText(groupGoodsDetail.getNeedPeopleNumber() + "人");

                tvTeam.setVisibility(View.VISIBLE);
                layoutTeamPeople.setVisibility(View.VISIBLE);
                tvGroupStatus.setVisibility(View.GONE);

                tvShareRate.setVisibility(View.VISIBLE);
                break;
            case "Invalid":// 拼团失败
                tvTeam.setVisibility(View.GONE);
                Drawable failed = null;
                // setCompoundDrawables draws nothing unless bounds are set, so each icon's bounds
                // are set to its minimum size first.
                if (mContext != null) {
                    failed = mContext.getResources().getDrawable(R.drawable.icon_failed_red);
                    failed.setBounds(0, 0, failed.getMinimumWidth(), failed.getMinimumHeight());
                }
                layoutTeamPeople.setVisibility(View.GONE);
                tvGroupStatus.setVisibility(View.VISIBLE);
                if (failed != null) {
                    tvGroupStatus.setCompoundDrawables(failed, null, null, null);
                    tvGroupStatus.setText("拼团失败");
                }

                tvShareRate.setVisibility(View.GONE);

                tvTitle.setText("拼团失败");
                break;

            case "Success":// 拼团成功
                tvTeam.setVisibility(View.GONE);
                Drawable success = null;
                if (mContext != null) {
                    success = mContext.getResources().getDrawable(R.drawable.icon_succeed_green);
                    success.setBounds(0, 0, success.getMinimumWidth(), success.getMinimumHeight());
                }
                layoutTeamPeople.setVisibility(View.GONE);
                tvGroupStatus.setVisibility(View.VISIBLE);
                if (success != null) {
                    tvGroupStatus.setCompoundDrawables(success, null, null, null);
                    tvGroupStatus.setText("拼团成功");
                }
                tvShareRate.setVisibility(View.GONE);
                tvTitle.setText("拼团成功");
                break;
            default:
                break;
        }
    }

    /**
     * The text set at the start is replaced by setTimeText on the first tick.
     */
    private void startTimer(String timestamp) {
        final long limitTime = Long.valueOf(timestamp);
        if (limitTime > 0) {
            limitTv.setText(formatTime(limitTime));
            // The start time is recorded so each tick can work out time left from the wall clock
            // rather than from the timer's own value.
            final long beforeTime = System.currentTimeMillis();
            mCountDownTimer = new CountDownTimer(limitTime, INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long nowTime = System.currentTimeMillis();
                    // For example, with limitTime 10000 ms and 3000 ms elapsed, result is 7000 and
                    // the display shows 00:00:07.
                    long result = limitTime - (nowTime - beforeTime);
                    if (result > 0) {
                        setTimeText(formatTime(result));

                    } else {
                        setTimeText("00 : 00 : 00");
                        if (callback != null) {
                            callback.callback();
                        }
                        limitTv.setVisibility(View.GONE);
                        layoutTime.setVisibility(View.GONE);
                        operationFlag = "Success";
                        tvInvate.setText("继续拼团");
                        isTimerEnd = true;
                    }
                }

                @Override
                public void onFinish() {
                    setTimeText("00 : 00 : 00");
                    if (callback != null) {
                        callback.callback();
                    }
                    limitTv.setVisibility(View.GONE);
                    layoutTime.setVisibility(View.GONE);
                    operationFlag = "Success";
                    tvInvate.setText("继续拼团");
                    isTimerEnd = true;
                }
            };
            mCountDownTimer.start();
        } else {
            // Reached only when startTimer is called with a non-positive value. setStatus never
            // does this, since it checks for a positive timestamp first.
            setTimeText(Util.getTimeEnd());
        }
    }

    /**
     * finalText is checked only for the zero marker. The digits themselves come from the
     * day/hour/minute/second fields.
     */
    private void setTimeText(String finalText) {
        StringBuilder builder = new StringBuilder();
        // Days appear in the HTML label only, and hours, minutes and seconds go to the three
        // separate views, each padded to two digits.
        if (day > 0) {
            builder.append("距离结束还剩 ");
            builder.append(String.format("<font color=\"#333333\"><b> %s天 </b></font>", day));
        } else {
            builder.append("距离结束还剩 ");
        }
        limitTv.setText(Html.fromHtml(builder.toString()));
        if ("00 : 00 : 00".equals(finalText)) {
            hour = 0;
            minute = 0;
            second = 0;
        }
        tvHour.setText(hour < 10 ? ("0" + hour) : ("" + hour));
        tvMin.setText(minute < 10 ? ("0" + minute) : ("" + minute));
        tvSecond.setText(second < 10 ? ("0" + second) : ("" + second));
    }

    /**
     * Splits milliseconds into parts. For example, 90061000 gives day 1, hour 1, minute 1, second
     * 1 and returns "01:01:01". Days are left out of the returned string.
     */
    private String formatTime(long time) {
        day = (int) (time / (1000 * 60 * 60 * 24));
        hour = (int) ((time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        minute = (int) (time % (1000 * 60 * 60) / (1000 * 60));
        second = (int) ((time % (1000 * 60)) / 1000);
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public boolean isTimerEnd() {
        return isTimerEnd;
    }

    /**
     * Clearing the reference makes a second call return at once.
     */
    public void cancelTimers() {
        if (mCountDownTimer == null) {
            return;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * One handler serves three views, telling them apart by view id. Every branch does nothing
     * when baseFragment is null.
     */
    @OnClick({R.id.layout_my_team, R.id.layout_team_des,R.id.order_info_layout})
    void lookMyCollge(View view) {
        switch (view.getId()) {
            case R.id.layout_my_team://我的拼团
                if (baseFragment != null && mOrderDetail != null) {

                    baseFragment.start(MyCollageDetailFragment.newInstance(mOrderDetail.getGroupSid(), mOrderDetail.getSpuSid(), false));
                }
                break;

            case R.id.layout_team_des://拼团说明
                // The help page URL is built from the application's HTML host and the app channel.
                String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "pintuan-explain/?channel=" + AppConfig.getInstance().getChannel();
                if (baseFragment != null) {

                    baseFragment.start(WebViewFragment.newInstance(url, "拼团说明"));
                }
                break;
            case R.id.order_info_layout:
                if (baseFragment != null) {
                    baseFragment.start(CollageDetailFragment.newInstance(goodsId));
                }
                break;
        }
    }

    /**
     * The label chooses the action: "继续拼团" goes to the group list, and any other label opens the
     * invite share dialog.
     */
    @OnClick(R.id.tv_invate)
    void invateFriends() {
        if (tvInvate.getText().equals("继续拼团")) {
            continueGroup();
        } else {
            invitationGroup();
        }
    }

    // 邀请好友参团
    public void invitationGroup() {
        showShareDialog("邀请拼团");
    }

    //分享拼团
    public void shareTeam() {
        // Only Active orders get a share dialog. The title depends on whether this user opened or
        // joined the group.
        if ("Active".equals(mOrderDetail.getState())) {

            showShareDialog(isGroup ? "开团成功" : "参团成功");
        }
    }

    /**
     * ShareDetailWrapper gets the user count when a user list exists. The dialog opens only if the
     * context is a FragmentActivity and more people are still needed.
     */
    private void showShareDialog(String dialogTitle) {

        if (mOrderDetail != null) {
            ShareContentBean bean;
            if (mOrderDetail.getUsers() != null) {
                bean = new ShareDetailWrapper(mOrderDetail, mOrderDetail.getUsers().size()).build();
            } else {
                bean = new ShareDetailWrapper(mOrderDetail).build();
            }

            if (mContext instanceof FragmentActivity) {
                int peopleNunmber = mOrderDetail.getPeopleNumber();
                // getUsers may be null here, in which case the size counts as 0.
                int userSizes = mOrderDetail.getUsers() != null ? mOrderDetail.getUsers().size() : 0;
                if (mOrderDetail.getNeedPeopleNumber() > 0) {

                    // The dialog is kept in a field so dismissShare can close it later.
                    shareFragment = ShareTeamDialogFragment.newInstance(bean, mOrderDetail.getNeedPeopleNumber(), dialogTitle);
                    shareFragment.show(((FragmentActivity) mContext).getSupportFragmentManager());
                }
            }
        }
    }

    public void dismissShare() {
        if (shareFragment != null) {
            shareFragment.dismiss();
        }
    }

    /**
     * Opens the group list only when a goods id was loaded by setGoodsData.
     */
    private void continueGroup() {
        if (!TextUtils.isEmpty(goodsId)) {

            if (baseFragment != null) {
                baseFragment.start(CollageListFragment.newInstance());
            }
        }
    }
}
