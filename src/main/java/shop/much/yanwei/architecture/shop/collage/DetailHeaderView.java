/*
 * Fills the header of a group-buy order detail screen from a MineOrderDetail: the goods info, a
 * grid of member avatars padded with placeholder and "see all" cells, and status views that differ
 * for the "Active", "Invalid" and "Success" states. setGoodsData is the entry point: it builds the
 * member grid, then runs setTeamStatusView and setStatus. setStatus starts a CountDownTimer for an
 * active group that is not yet full and has time left. The timer, formatTime and setTimeText share
 * the day, hour, minute and second fields. operationFlag is changed by setStatus and by the end of
 * the timer, and it decides what the operate button does.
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

/**
 * 订单详情头部视图
 */
public class DetailHeaderView {

    /**
     * Upper limit on grid columns; a shorter member list gets one column per cell.
     */
    private static final int SPAN_COUNT = 5;
    /**
     * Countdown tick period in milliseconds, so the clock refreshes once a second.
     */
    private static final int INTERVAL = 1000;

    @BindView(R.id.cross_border_label)
    TextView borderLabel;

    @BindView(R.id.layoutTime)
    LinearLayout layoutTime;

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

    @BindView(R.id.detail_limit_tv)
    TextView limitTv;

    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    @BindView(R.id.tv_team)
    TextView tvTeam;

    @BindView(R.id.operate_btn)
    TextView operateBtn;

    @BindView(R.id.tv_group_status)
    TextView tvGroupStatus;

    @BindView(R.id.layout_team_people)
    LinearLayout layoutTeamPeople;
    @BindView(R.id.detail_member_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_share_rate)
    TextView tvShareRate;

    @BindView(R.id.tv_group_people)
    TextView tvGroupPeople;

    /**
     * Replaced by a new adapter on each initMember call.
     */
    private DetailMemberAdapter mAdapter;

    private CountDownTimer mCountDownTimer;

    /**
     * Last detail passed to setGoodsData; the click handlers read it later, so it is null until
     * data arrives.
     */
    private MineOrderDetail mOrderDetail;
    private Callback callback;
    /**
     * Set once the countdown reaches zero; exposed through isTimerEnd.
     */
    private boolean isTimerEnd;

    /**
     * Member count and group size cached by setGoodsData for the active-state check in setStatus.
     */
    private int userSize;
    private int groupPeopleNumber;

    /**
     * Written by formatTime and read by setTimeText, so formatTime must run first for the shown
     * digits to be current.
     */
    private int day;
    private int hour;
    private int minute;
    private int second;

    private BaseFragment baseFragment;
    private TextView tvTitle;
    private String goodsId;
    /**
     * Holds "Active", "Invalid" or "Success"; only "Active" makes the operate button open the
     * invite dialog. It starts as "Active", and setStatus leaves it unchanged for an order that is
     * neither counting down, "Invalid" nor "Success".
     */
    private String operationFlag = "Active";

    private Context mContext;
    private View viewRoot;
    private boolean isForward;

    /**
     * Binds the annotated view fields against view right away, so view must already contain every
     * bound id.
     */
    public DetailHeaderView(Context context, View view, boolean isForward, BaseFragment baseFragment) {
        this.mContext = context;
        this.viewRoot = view;
        this.isForward = isForward;
        ButterKnife.bind(this, viewRoot);
        this.baseFragment = baseFragment;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Title view of the host screen; the "Invalid" and "Success" branches of setTeamStatusView
     * write to it, so it must be set before setGoodsData gets such an order.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows the group-members entry only when isSel is true; a click opens
     * GroupPeopleMessageFragment for sId through the host fragment.
     */
    public void setGroupPeople(boolean isSel, String sId) {
        tvGroupPeople.setVisibility(isSel ? View.VISIBLE : View.GONE);
        tvGroupPeople.setOnClickListener(v -> {
            GroupPeopleMessageFragment.launch(baseFragment, sId);
        });
    }

    /**
     * A null orderDetail skips the field setup and the status views. A null user list counts as
     * zero users.
     */
    public void setGoodsData(MineOrderDetail orderDetail) {
        mOrderDetail = orderDetail;
        if (mOrderDetail != null) {
            goodsId = orderDetail.getSpuSid();
            groupPeopleNumber = orderDetail.getGroupPeopleNumber();
            userSize = orderDetail.getUsers() != null ? orderDetail.getUsers().size() : 0;

            title.setText(orderDetail.getSpuName());
            format.setText(orderDetail.getSpecifics());
            number.setText("x " + orderDetail.getNumber());
            price.setText(orderDetail.getGroupPrice());
            tvTeamNumber.setText(orderDetail.getGroupPeopleNumber() + "人团");
            orign.setText("￥" + orderDetail.getSellPrice());
            GlideHelper.loadImage(mContext, orderDetail.getSpuImg(), image, R.drawable.ic_group_df);

            // Grid cells: the real members plus placeholder cells for open seats, capped at ten
            // cells with a final "see all" cell when the group is larger than ten. An empty or
            // null user list skips the grid and leaves any earlier adapter in place.
            List<MineOrderDetail.User> users = new ArrayList<>();
            if (orderDetail.getUsers() != null && orderDetail.getUsers().size() > 0) {
                int groupSize = orderDetail.getGroupPeopleNumber();
                if (groupSize > 10) {
                    // Example: a group of 20 with 12 members shows members 1 to 10 and marks the
                    // tenth as the "see all" cell; the flag is set on the order's own user object,
                    // so the grid click handler finds it there.
                    if (orderDetail.getUsers().size() >= 10) { // 如果参团人数达到10
                        orderDetail.getUsers().get(9).setSeeAll(true);

                        initMember(orderDetail.getUsers().subList(0, 10));
                    } else {
                        // Example: a group of 20 with 4 members gives 4 members, 5 placeholders
                        // and 1 "see all" cell, ten cells in total.
                        wrapUserData(9 - orderDetail.getUsers().size(), orderDetail.getUsers(), users);
                        MineOrderDetail.User user = new MineOrderDetail.User();
                        user.setSeeAll(true);
                        users.add(user);
                        initMember(users);
                    }
                } else {
                    // Example: a group of 3 with 1 member gives 1 member and 2 placeholders; when
                    // the members already reach the group size, the count is zero or negative and
                    // no placeholder is added.
                    wrapUserData(groupSize - orderDetail.getUsers().size(), orderDetail.getUsers(), users);
                    initMember(users);
                }
            }
        }

        if (mOrderDetail != null) {
            setTeamStatusView(mOrderDetail);
            setStatus(mOrderDetail);
        }
    }

    /**
     * Appends every real member, then size placeholder users flagged as needed; a size of zero or
     * less adds only the members.
     */
    private void wrapUserData(int size, List<MineOrderDetail.User> orderUsers, List<MineOrderDetail.User> users) {
        users.addAll(orderUsers);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                MineOrderDetail.User user = new MineOrderDetail.User();
                user.setNeed(true);
                users.add(user);
            }
        }
    }

    private void initMember(List<MineOrderDetail.User> users) {
        // Builds a new adapter and layout manager each time, so the column count fits this list.
        mAdapter = new DetailMemberAdapter(mContext);
        mAdapter.setOnItemClickListener((view, i) -> {
            // Only the "see all" cell reacts to clicks; it opens the member list with the full
            // user list, not just the ten shown.
            if (mOrderDetail != null && users.get(i).isSeeAll()) {
                String memberId = mOrderDetail.getGroupSid();
                if (baseFragment != null) {
                    baseFragment.start(CollageMemberFragment.newInstance(memberId, mOrderDetail.getGroupPeopleNumber(), (ArrayList<MineOrderDetail.User>) mOrderDetail.getUsers()));
                }
            }
        });

        // 控制显示列数
        int spanCount = users.size() < SPAN_COUNT ? users.size() : SPAN_COUNT;

        // 网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        // The column count is the smaller of the cell count and 5: 3 cells give 3 columns, and 10
        // cells give 5 columns in two rows. Callers pass only non-empty lists, which keeps the
        // span at least 1 as GridLayoutManager requires.
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.updateItems(users);
    }

    private void setStatus(MineOrderDetail orderDetail) {
        String timestamp = orderDetail.getRemainingTimestamp();
        // An empty remaining time counts as zero, which sends the order to the ended branch.
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = "0";
        }

        // The countdown runs only when the state is "Active", the group still has open seats and
        // some milliseconds remain; an "Active" order that is full or out of time gets the ended
        // layout.
        if ("Active".equals(orderDetail.getState()) && userSize < groupPeopleNumber && Long.valueOf(timestamp) > 0) {
            operationFlag = "Active";
            limitTv.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.VISIBLE);
            startTimer(timestamp);
            operateBtn.setText("邀请好友参团");
        } else {
            limitTv.setVisibility(View.GONE);
            layoutTime.setVisibility(View.GONE);
            operateBtn.setText("继续拼团");

            // Any other state keeps the previous operationFlag.
            if ("Invalid".equals(orderDetail.getState())) {
                operationFlag = "Invalid";
            } else if ("Success".equals(orderDetail.getState())) {
                operationFlag = "Success";
            }
        }
    }

    /**
     * For "Active" this shows how many people are still needed; for the other two states it hides
     * the team views and shows a result line with an icon.
     */
    private void setTeamStatusView(MineOrderDetail orderDetail) {
        switch (orderDetail.getState()) {
            case "Active":
                int groupUserCount = orderDetail.getPeopleNumber();
                int currentCount = orderDetail.getUsers() != null ? orderDetail.getUsers().size() : 0;
                tvTeam.setText(orderDetail.getNeedPeopleNumber() + "人");
                tvTeam.setVisibility(View.VISIBLE);
                layoutTeamPeople.setVisibility(View.VISIBLE);
                tvGroupStatus.setVisibility(View.GONE);
                tvShareRate.setVisibility(View.VISIBLE);
                break;
            case "Invalid":
                tvTeam.setVisibility(View.GONE);
                Drawable draw_default = null;
                if (mContext != null) {
                    draw_default = mContext.getResources().getDrawable(R.drawable.icon_failed_red);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first or the icon would not show.
                    draw_default.setBounds(0, 0, draw_default.getMinimumWidth(), draw_default.getMinimumHeight());
                }
                layoutTeamPeople.setVisibility(View.GONE);
                tvGroupStatus.setVisibility(View.VISIBLE);
                // Without a context no icon is loaded and the status text is left unchanged.
                if (draw_default != null) {
                    tvGroupStatus.setCompoundDrawables(draw_default, null, null, null);
                    tvGroupStatus.setText("拼团失败");
                }
                tvShareRate.setVisibility(View.GONE);
                tvTitle.setText("我的拼团");
                break;
            case "Success":
                tvTeam.setVisibility(View.GONE);
                Drawable draw = null;
                if (mContext != null) {
                    draw = mContext.getResources().getDrawable(R.drawable.icon_succeed_green);
                    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                }
                layoutTeamPeople.setVisibility(View.GONE);
                tvGroupStatus.setVisibility(View.VISIBLE);
                if (draw != null) {
                    tvGroupStatus.setCompoundDrawables(draw, null, null, null);
                    tvGroupStatus.setText("拼团成功");
                }
                tvShareRate.setVisibility(View.GONE);
                tvTitle.setText("我的拼团");
                break;
            // Unknown states leave every view as it was.
            default:
                break;
        }
    }

    /**
     * 开始计时
     */
    private void startTimer(String strTime) {
        // The string is read as remaining milliseconds and passed to CountDownTimer as its total
        // duration.
        long interval = Long.valueOf(strTime);
        if (interval > 0) {
            // Shows the formatted time at once, before the first tick overwrites it through
            // setTimeText.
            limitTv.setText(formatTime(interval));

            // Wall-clock start; each tick works out the time left from it instead of using the
            // tick argument.
            long instance = System.currentTimeMillis();
            // 开始计时
            mCountDownTimer = new CountDownTimer(interval, INTERVAL) {
                @Override
                public void onTick(long l) {
                    // Example: with interval 5000 and 2000 ms elapsed, surplus is 3000 and the
                    // clock shows 00:00:03.
                    long surplus = interval - (System.currentTimeMillis() - instance);
                    if (surplus > 0) {
                        setTimeText(formatTime(surplus));
                    } else {
                        setTimeText("00 : 00 : 00");
                        limitTv.setVisibility(View.GONE);
                        layoutTime.setVisibility(View.GONE);
                        operationFlag = "Success";
                        operateBtn.setText("继续拼团");
                        isTimerEnd = true;
                        if (callback != null) {
                            callback.callback();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    setTimeText("00 : 00 : 00");
                    limitTv.setVisibility(View.GONE);
                    layoutTime.setVisibility(View.GONE);
                    operationFlag = "Success";
                    operateBtn.setText("继续拼团");
                    isTimerEnd = true;
                    if (callback != null) {
                        callback.callback();
                    }
                }
            }.start();
        } else {
            // setTimeText only compares this string with the zero text; the digits shown come from
            // the stored time fields.
            setTimeText(Util.getTimeEnd());
        }
    }

    /**
     * Splits milliseconds into the day, hour, minute and second fields and returns only hours,
     * minutes and seconds. Example: 90061000 ms is 1 day, 1 h, 1 min and 1 s, so day becomes 1 and
     * the result is "01:01:01".
     */
    private String formatTime(long strTime) {
        day = (int) (strTime / (24 * 60 * 60 * 1000));
        hour = (int) ((strTime % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000));
        minute = (int) ((strTime % (60 * 60 * 1000)) / (60 * 1000));
        second = (int) ((strTime % (60 * 1000)) / 1000);
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Renders the stored fields, not s; s matters only when it equals "00 : 00 : 00", which zeroes
     * the digits. A day count above zero adds a bold day span to the prefix through Html.fromHtml.
     */
    private void setTimeText(String s) {
        StringBuilder stringBuilder = new StringBuilder();
        if (day > 0) {
            stringBuilder.append("距离结束还剩 ");
            stringBuilder.append(String.format("<font color=\"#333333\"><b> %s天 </b></font>", day));
        } else {
            stringBuilder.append("距离结束还剩 ");
        }
        if ("00 : 00 : 00".equals(s)) {
            hour = 0;
            minute = 0;
            second = 0;
        }
        limitTv.setText(Html.fromHtml(stringBuilder.toString()));
        // Each unit is padded to two digits, so 7 becomes "07".
        if (hour < 10) {
            tvHour.setText("0" + hour);
        } else {
            tvHour.setText("" + hour);
        }
        if (minute < 10) {
            tvMin.setText("0" + minute);
        } else {
            tvMin.setText("" + minute);
        }
        if (second < 10) {
            tvSecond.setText("0" + second);
        } else {
            tvSecond.setText("" + second);
        }
    }

    public boolean isTimerEnd() {
        return isTimerEnd;
    }

    /**
     * Stops and drops the countdown; later calls do nothing until a new timer starts.
     */
    public void cancelTimers() {
        if (mCountDownTimer == null) return;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @OnClick(R.id.operate_btn)
    void operateClick() {
        // Only the "Active" flag invites; every other flag opens the group list.
        if (operationFlag.equals("Active")) {
            invitationGroup();
        } else {
            continueGroup();
        }
    }

    @OnClick(R.id.order_info_layout)
    void start2Detail() {
        // goodsId comes from the last order given to setGoodsData and is null before any data
        // arrives.
        if (baseFragment != null) {
            baseFragment.start(CollageDetailFragment.newInstance(goodsId));
        }
    }

    @OnClick(R.id.layout_team_des)
    void teamDes() {
        // The explanation page URL is the HTML host from the domain strategy, a fixed path and the
        // app channel as a query parameter.
        String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "pintuan-explain/?channel=" + AppConfig.getInstance().getChannel();

        if (baseFragment != null) {
            baseFragment.start(WebViewFragment.newInstance(url, "拼团说明"));
        }
    }

    private void invitationGroup() {
        if (mOrderDetail != null) {
            // The share content includes the member count when the user list exists.
            ShareContentBean contentBean = mOrderDetail.getUsers() != null ?
                    new ShareDetailWrapper(mOrderDetail, mOrderDetail.getUsers().size()).build() :
                    new ShareDetailWrapper(mOrderDetail).build();
            // The dialog needs a support fragment manager, so it is shown only when the context is
            // a FragmentActivity.
            if (mContext instanceof FragmentActivity) {
                int groupUserCount = mOrderDetail.getPeopleNumber();
                int currentCount = mOrderDetail.getUsers().size();
                ShareTeamDialogFragment.newInstance(
                        contentBean,
                        mOrderDetail.getNeedPeopleNumber(),
                        "邀请拼团")
                        .show(((FragmentActivity) mContext).getSupportFragmentManager());
            }
        }
    }

    private void continueGroup() {
        // Proceeds only after goods data with an id has been loaded, though the id is not passed
        // to the list.
        if (!TextUtils.isEmpty(goodsId)) {
            if (baseFragment != null) {
                baseFragment.start(CollageListFragment.newInstance());
            }
        }
    }

}
