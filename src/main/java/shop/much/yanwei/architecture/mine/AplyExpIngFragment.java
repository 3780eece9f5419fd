/*
 * Displays one application record passed in as an ExpIngGoodsBean.DataBean: its goods, its text,
 * two image grids and its review state. The user can withdraw the record while it is still
 * pending. initView reads the bean from the arguments and hands it to init, which fills every view
 * and switches the layout by state. Withdrawing runs a confirm dialog, then backExp, then
 * getExpDetail, which copies the fresh server detail into a new DataBean and runs init again. So
 * init must cope with repeated calls on the same views, and the dataBean field, replaced on each
 * init, is the state the methods share.
 */
package shop.much.yanwei.architecture.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.adapter.ExpPicAdapter;
import shop.much.yanwei.architecture.mine.bean.ExpDetailBean;
import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.dialog.SimpleDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.RoundImageView;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

public class AplyExpIngFragment extends BaseMainFragment implements View.OnClickListener {

    @BindView(R.id.iv_goods_pic)
    RoundImageView ivGoodsPic;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_url)
    EditText tvUrl;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_state_name)
    TextView tvReasonName;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ry_pics)
    RecyclerView ryPics;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_guige)
    TextView tvGuiGe;
    @BindView(R.id.ry_scrren)
    RecyclerView ryScreen;
    @BindView(R.id.tv_screen)
    LinearLayout tvScreen;


    /**
     * The record now on screen. It is set from the arguments and replaced by each refreshed
     * detail; backExp and the image helpers read it, so it must match what init last drew.
     */
    ExpIngGoodsBean.DataBean dataBean;

    /**
     * The bean travels as a Serializable under the key "data", the same key initView reads back,
     * so the bean class must stay serializable and both keys must match.
     */
    public static AplyExpIngFragment newInstance(ExpIngGoodsBean.DataBean dataBean){
        Bundle bundle = new Bundle();
        AplyExpIngFragment fragemnt = new AplyExpIngFragment();
        bundle.putSerializable("data", dataBean);
        fragemnt.setArguments(bundle);
        return fragemnt;
    }


    @Override
    public void initView() {
        setTitle("买贵补差申请详情");
        // getArguments() returns null unless arguments were set, as newInstance does, so an
        // instance created any other way fails here.
        dataBean = (ExpIngGoodsBean.DataBean) getArguments().getSerializable("data");
        init(dataBean);

        tvSubmit.setOnClickListener(this);
        tvUrl.setOnClickListener(this);
        ivGoodsPic.setType(1);
        ivGoodsPic.setBorderRadius(DpUtil.dp2px(_mActivity, 4.0F));
    }

    /**
     * Stores the bean as the current record and fills the views from it. A null bean returns
     * before touching any view, leaving the earlier content in place. The method runs from
     * initView and again after each successful detail reload, so the branches below set llReason
     * and tvSubmit visibility explicitly.
     */
    private void init(ExpIngGoodsBean.DataBean dataBean) {
        this.dataBean = dataBean;
        if(this.dataBean == null){
            return;
        }
        GlideHelper.loadPic(_mActivity, this.dataBean.getImagePath(), ivGoodsPic);
        tvGoodsTitle.setText(this.dataBean.getTitle());
        // For example, a number of 2 is shown as "x 2".
        tvGoodsNum.setText("x " + this.dataBean.getNumber());
        tvGoodsPrice.setText(Util.getSymbol() + this.dataBean.getAmount());
        tvUrl.setText(this.dataBean.getThirdUrl());
        tvApplyTime.setText(this.dataBean.getApplyTime());
        tvGuiGe.setText("规格：" + this.dataBean.getAttrName());
        // An empty content keeps whatever tvContent already shows, from the layout or an earlier
        // init.
        if(!TextUtils.isEmpty(this.dataBean.getApplyContent())){
            tvContent.setText(this.dataBean.getApplyContent());
        }
        // The applicant image grid is built for every state, including applyBack, whereas showPics
        // runs only in the other three branches.
        showScrrenPics();
        // Only the four listed states change these views; an empty or unknown state leaves
        // tvState, llReason and tvSubmit as they were. The withdraw button tvSubmit is shown only
        // for "applying".
        if(!TextUtils.isEmpty(dataBean.getState())){
            switch (this.dataBean.getState()){
                // 申请中
                case "applying":
                    llReason.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvState.setText("申请中");
                    tvState.setTextColor(Color.parseColor("#FF9E17"));
                    showPics();
                    break;
                case "applyFail":
                    llReason.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.GONE);
                    tvState.setText("申请未通过");
                    tvState.setTextColor(Color.parseColor("#E40000"));
                    tvReasonName.setText("原         因：");
                    tvReason.setText(this.dataBean.getAuditContent());
                    showPics();
                    break;
                case "applySuccess":
                    llReason.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.GONE);
                    tvState.setText("申请成功");
                    tvState.setTextColor(Color.parseColor("#329746"));
                    tvReasonName.setText("状态");
                    tvReasonName.setVisibility(View.GONE);
                    // The audit amount is inserted exactly as getAuditAmount returns it, with no
                    // formatting; a value of 12.5 appears as 12.5 in the sentence.
                    tvReason.setText("已补差价" + this.dataBean.getAuditAmount() + "惠点至您的账户（1惠点=1元）");
                    showPics();
                    break;
                case "applyBack":
                    // 已撤销
                    llReason.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.GONE);
                    tvState.setText("已撤销");
                    tvState.setTextColor(Color.parseColor("#666666"));
                    break;
            }
        }
    }


    /**
     * 显示截图凭证
     */
    private void showPics(){
        if(dataBean == null){
            return;
        }
        // Collects the non-empty URLs in the order one, two, three and skips gaps. With only one
        // and three set, the list is [one, three], and the 3-column grid shows them in the first
        // two cells of one row.
        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(dataBean.getImageUrlOne())){
            list.add(dataBean.getImageUrlOne());
        }
        if(!TextUtils.isEmpty(dataBean.getImageUrlTwo())){
            list.add(dataBean.getImageUrlTwo());
        }
        if(!TextUtils.isEmpty(dataBean.getImageUrlThree())){
            list.add(dataBean.getImageUrlThree());
        }
        // With no images the method returns without touching ryPics, so an adapter set by an
        // earlier init stays.
        if(list.size() == 0){
            return;
        }

        ExpPicAdapter adapter = new ExpPicAdapter(_mActivity, list, 1);
        adapter.setBaseFragment(this);

        ryPics.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        ryPics.setAdapter(adapter);
    }


    /**
     * 显示图片
     */
    private void showScrrenPics(){
        // Reads dataBean without a null check. init calls this only after its own null return, so
        // it must not be called before dataBean is set.
        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(dataBean.getApplyImageUrlOne())){
            list.add(dataBean.getApplyImageUrlOne());
        }
        if(!TextUtils.isEmpty(dataBean.getApplyImageUrlTwo())){
            list.add(dataBean.getApplyImageUrlTwo());
        }
        if(!TextUtils.isEmpty(dataBean.getApplyImageUrlThree())){
            list.add(dataBean.getApplyImageUrlThree());
        }
        // The whole tv_screen container is hidden when there are no applicant images, and shown
        // again otherwise, because init may run again with different data.
        if(list.size() == 0){
            tvScreen.setVisibility(View.GONE);
            return;
        }
        tvScreen.setVisibility(View.VISIBLE);
        ExpPicAdapter adapter = new ExpPicAdapter(_mActivity, list, 1);
        adapter.setBaseFragment(this);
        ryScreen.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(9, 5);
        // init can run several times on the same RecyclerView, and adding a decoration each time
        // would stack the spacing. The decoration is therefore added only while none is present,
        // although a new one is built on every call.
        if(ryScreen.getItemDecorationCount() == 0){
            ryScreen.addItemDecoration(itemDecoration);
        }
        ryScreen.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_aply_exp_ing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                // The withdrawal request runs only from the dialog's right-button callback, after
                // the dialog is dismissed.
                DialogUtil.showDialogBlack(_mActivity, "", "确认撤销申请?",
                        "取消", "确认", new SimpleDialog.DialogRightBtnClick() {
                            @Override
                            public void onRightClick(Dialog dialog) {
                                dialog.dismiss();
                                backExp();
                            }
                        });
                break;
            case R.id.tv_url:
                // Opens the text the field holds at click time, which init set from getThirdUrl.
                start(WebViewFragment.newInstance(tvUrl.getText().toString(), ""));
                break;
        }
    }

    /**
     * 撤销申请
     */
    private void backExp(){
        if(dataBean == null){
            return;
        }
        // Withdraws the record by its sid. On code 200 the server message is shown and the detail
        // is fetched again, so the page redraws in its new state; other codes only show the
        // message. A null response or an error (onError is empty) leaves the page unchanged with
        // no message.
        HttpUtil.getInstance().getMallInterface().backExp(dataBean.getSid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if(bean != null){
                            if(bean.getCode() == 200){
                                ToastUtil.showCenter(bean.message);
                                getExpDetail(dataBean.getSid());
                            }else {
                                ToastUtil.showCenter(bean.message);
                            }
                        }
                    }
                });
    }


    /**
     * Fetches one record by sid and redraws the page from it. A null or empty sid sends no
     * request, and a code other than 200 only shows the server message.
     */
    private void getExpDetail(String sid){
        if(TextUtils.isEmpty(sid)){
            return;
        }
        HttpUtil.getInstance().getMallInterface().getExpDetail(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ExpDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ExpDetailBean bean) {
                        if(bean != null){
                            if(bean.getCode() == 200){
                                // A 200 response with no data changes nothing.
                                if(bean.getData() != null){
                                    // Copies the detail field by field into the list bean type
                                    // that init accepts. A field added to ExpDetailBean.DataBean
                                    // reaches the screen only if it is also copied here.
                                    ExpIngGoodsBean.DataBean b = new ExpIngGoodsBean.DataBean();
                                    ExpDetailBean.DataBean dataBean = bean.getData();
                                    b.setAmount(dataBean.getAmount());
                                    b.setApplyContent(dataBean.getApplyContent());
                                    b.setApplyTime(dataBean.getApplyTime());
                                    b.setAttrName(dataBean.getAttrName());
                                    b.setAuditAmount(dataBean.getAuditAmount());
                                    b.setAuditContent(dataBean.getAuditContent());
                                    b.setImagePath(dataBean.getImagePath());
                                    b.setImageUrlOne(dataBean.getImageUrlOne());
                                    b.setImageUrlThree(dataBean.getImageUrlThree());
                                    b.setImageUrlTwo(dataBean.getImageUrlTwo());
                                    b.setNumber(dataBean.getNumber());
                                    b.setOrderId(dataBean.getOrderId());
                                    b.setPayTime(dataBean.getPayTime());
                                    b.setSid(dataBean.getSid());
                                    b.setSkuSid(dataBean.getSkuSid());
                                    b.setSpuSid(dataBean.getSpuSid());
                                    b.setState(dataBean.getState());
                                    b.setTitle(dataBean.getTitle());
                                    b.setThirdUrl(dataBean.getThirdUrl());
                                    b.setApplyImageUrlOne(dataBean.getApplyImageUrlOne());
                                    b.setApplyImageUrlTwo(dataBean.getApplyImageUrlTwo());
                                    b.setApplyImageUrlThree(dataBean.getApplyImageUrlThree());
                                    // init replaces this.dataBean with this copy, so later
                                    // withdrawals and image grids use the refreshed record.
                                    init(b);
                                }
                            }else {
                                ToastUtil.showCenter(bean.getMessage());
                            }
                        }
                    }
                });
    }
}
