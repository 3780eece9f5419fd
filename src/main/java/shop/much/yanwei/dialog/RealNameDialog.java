/*
 * Collects a real name and an 18-digit ID card number in a bottom sheet, asks the server about the
 * number and then saves the pair, telling an OnSubmitClickListener the result. The constructor
 * fills both fields and shows the sub-title when a name is given, and a tap on the sub-title
 * reports two empty strings. The confirm button runs local checks, then checkCardId; if the server
 * reports the number as already used, the user must accept a cover dialog before createRealName
 * posts the record.
 */
package shop.much.yanwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.mine.bean.RequestRealNameBean;
import shop.much.yanwei.architecture.mine.bean.ResponseQueryRealNameBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class RealNameDialog extends BaseDialog implements View.OnClickListener {

    Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * Optional: every call site checks it for null, so with none set the dialog still saves and
     * closes but tells nobody.
     */
    private OnSubmitClickListener mOnSubmitClickListener;

    private TextView subTitle;
    private EditText realNameTv;
    private EditText cardIdTv;
    private TextView sureBtn;
    private ImageView closeBtn;
    /**
     * Loading layer, shown while the save request runs and hidden again when it answers or fails.
     */
    private RelativeLayout mRelativeLayout;

    //    标识弹窗状态  属于添加还是修改默认信息  0代表添加  1代表修改默认信息
    private int flag = 0;


    /**
     * A null or empty realName leaves both fields blank and the sub-title hidden; any other name
     * sets flag to 1 and fills both fields, with cardId set as given.
     */
    public RealNameDialog(Context context, String realName, String cardId) {
        super(context);
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.real_name_dialog_layout, null);
        mRelativeLayout = view.findViewById(R.id.dialog_view_bg);
        realNameTv = view.findViewById(R.id.real_name_tv);
        cardIdTv = view.findViewById(R.id.card_id_tv);
        subTitle = view.findViewById(R.id.temp_sub_title);
        subTitle.setOnClickListener(this);
        if(!TextUtils.isEmpty(realName)){
            flag = 1;
            subTitle.setVisibility(View.VISIBLE);
            realNameTv.setText(realName);
            cardIdTv.setText(cardId);
        }
        sureBtn = view.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(this);
        closeBtn = view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        setContentView(view);
        getWindow().setWindowAnimations(R.style.timepopwindow_anim_style);
    }

    public void setOnSubmitClickListener(OnSubmitClickListener l) {
        this.mOnSubmitClickListener = l;
    }

    @Override
    public void show() {
        super.show();
        // Gravity and width are applied after super.show(), so they are set again on every
        // showing.
        setGravity(Gravity.BOTTOM);
        setSize(ScreenUtils.getScreenWidth(), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
//            关闭弹窗
            case R.id.close_btn:
                cancel();
                break;
//            去除默认信息
            case R.id.temp_sub_title:
                // Reports two empty strings so the caller can drop its stored default, then closes
                // without any request.
                if(mOnSubmitClickListener != null){
                    mOnSubmitClickListener.onSubmit("", "");
                }
                cancel();
                break;
//            校验并保存
            case R.id.sure_btn:
                String realName = realNameTv.getText().toString();
                String cardId = cardIdTv.getText().toString();
                // Checks stop at the first failure with a toast: first an empty name, then a
                // number that RegexUtils.isIDCard18 rejects, so a 15-digit number never reaches
                // the server.
                if(TextUtils.isEmpty(realName)){
                    ToastUtil.showBottom("请填写您的真实姓名");
                    return;
                }
                if(!RegexUtils.isIDCard18(cardId)){
                    ToastUtil.showBottom("请填写正确的身份证号码");
                    return;
                }
                checkCardId(realName,cardId);
                break;
        }
    }

    /**
     * realName is only carried through to createRealName. A 200 reply with data true means the
     * number is already on record and needs consent in the cover dialog, data false saves at once,
     * and any other code shows the server's message and keeps this dialog open.
     */
    private void checkCardId(String realName, String cardId) {
        HttpUtil.getInstance().getApiService()
                .checkCardId(cardId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseQueryRealNameBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast; nothing is saved and the dialog
                        // stays open, so confirm can be pressed again.
                        ToastUtil.showBottom("校验出错");
                    }

                    @Override
                    public void onNext(ResponseQueryRealNameBean response) {
                        if (response.getCode() == 200) {
                            boolean isRepeat = response.isData();
                            if(isRepeat){
                                // The save starts only from the cover dialog's right button, which
                                // then dismisses the cover dialog while this one waits for the
                                // reply.
                                DialogUtil.showCoverRealNameDialog(context, new SimpleDialog.DialogRightBtnClick() {
                                    @Override
                                    public void onRightClick(Dialog dialog) {
                                        createRealName(realName,cardId);
                                        dialog.dismiss();
                                    }
                                });
                            }else{
                                createRealName(realName,cardId);
                            }
                        } else {
                            ToastUtil.showBottom(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The loading layer is shown on subscribe and hidden in both onError and onNext. On code 200
     * the listener gets the values that were sent, not fields of the returned RealNameBean, and
     * the dialog cancels; other codes show the server's message and leave the input for editing.
     */
    final void createRealName(String realName,String cardId) {
        RequestRealNameBean requestRealNameBean = new RequestRealNameBean();
        requestRealNameBean.setRealName(realName);
        requestRealNameBean.setCardId(cardId);
        HttpUtil.getInstance().getApiService()
                .addRealName(HttpUtil.createBody(requestRealNameBean))
                .compose(RxUtils.rxSchedulerHelper())
                .doOnSubscribe(() -> mRelativeLayout.setVisibility(View.VISIBLE))
                .subscribe(new Subscriber<ResponseBean<RealNameBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mRelativeLayout.setVisibility(View.GONE);
                        ToastUtil.showBottom("添加失败");
                    }

                    @Override
                    public void onNext(ResponseBean<RealNameBean> response) {
                        mRelativeLayout.setVisibility(View.GONE);
                        if (response.getCode() == 200) {
                            if (mOnSubmitClickListener != null) {
                                mOnSubmitClickListener.onSubmit(
                                        realName,cardId);
                            }
                            cancel();
                        } else {
                            ToastUtil.showBottom(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Receives the saved name and number, or two empty strings when the sub-title is tapped.
     */
    public interface OnSubmitClickListener {
        void onSubmit(String realName, String cardId);
    }
}
