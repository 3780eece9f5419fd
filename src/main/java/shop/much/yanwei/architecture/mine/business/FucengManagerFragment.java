/*
 * Shows a screen where the user edits a short text that is kept as the signature of their card
 * record. initView attaches a length counter and loads the card from the server, and a non-empty
 * stored signature fills the editor. Submitting writes the editor text into that loaded card
 * object and sends the whole card back, then closes the screen once the request completes. Saving
 * depends on the load having delivered a card first.
 */
package shop.much.yanwei.architecture.mine.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.business.bean.CardBeanRoot;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.simplify.MyTextWatcher;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.toast.ToastTools;

public class FucengManagerFragment extends BaseMainFragment {

    private static final String KEY_SHARE_INFO = "key_share_info";
    @BindView(R.id.fuceng_submit)
    TextView btSubmit;
    @BindView(R.id.txt_nums)
    TextView txtNums;
    @BindView(R.id.fuceng_content_edit)
    EditText editText;

    private String shareInfo;

    private int emsNums;
    private CardBeanRoot.DataBean cardData;//个人名片数据

    /**
     * The share text goes into the arguments bundle so it is restored with the fragment, and
     * onCreate reads it back into shareInfo.
     */
    public static FucengManagerFragment newInstance(String shareInfo) {
        FucengManagerFragment fragment = new FucengManagerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SHARE_INFO, shareInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shareInfo = getArguments().getString(KEY_SHARE_INFO);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_fuceng_manager;
    }

    @Override
    public void initView() {
        setTitle("设置浮层");
        editText.addTextChangedListener(watcher);
        getNetData();
    }

    /**
     * Created with the fragment, so it exists before initView registers it. Each edit rewrites the
     * counter from the current length, e.g. five characters show "5/24".
     */
    private MyTextWatcher watcher = new MyTextWatcher() {
        @Override
        public void onChanged() {
            int length = editText.getText().toString().length();
            txtNums.setText(length + "/24");
        }
    };

    /**
     * 获取网络数据
     */
    private void getNetData() {
        HttpUtil.getInstance()
                .getApiService()
                .getUserCardInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CardBeanRoot>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showBottom("加载失败，请稍后再试");
                    }

                    @Override
                    public void onNext(CardBeanRoot cardBeanRoot) {
                        // Only a code of 200 with data stores the card. Any other reply leaves
                        // cardData null, which later makes saving show a failure toast.
                        if(cardBeanRoot.getCode() == 200&&cardBeanRoot.getData() != null) {
                            cardData = cardBeanRoot.getData();
                            if (cardData.getSignature() != null && cardData.getSignature().length() != 0) {
                                editText.setText(cardData.getSignature());
                                // Moves the cursor to the end of the restored text so typing
                                // continues after it.
                                editText.setSelection(editText.getText().length());
                            }
                        }
                    }
                });
    }

    /**
     * 保存
     */
    @OnClick(R.id.fuceng_submit)
    public void onSubmit() {
        // An empty editor sends an empty string, so submitting with nothing typed clears the
        // stored signature.
        if (!TextUtils.isEmpty(editText.getText())) {
            saveShareInfo(editText.getText().toString());
        } else {
            saveShareInfo("");
        }
    }

    /**
     * 提交浮层文字
     */
    private void saveShareInfo(String signature) {
        // card data not loaded yet
        if (cardData == null) {
            ToastUtil.showBottom("保存失败，请稍后再试");
            return;
        }
        // The loaded card is changed in place and sent whole, so its other fields go back to the
        // server as they were loaded.
        cardData.setSignature(signature);
        HttpUtil.getInstance()
                .getApiService()
                .alterUserCard(HttpUtil.createBody(cardData))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext only when no error occurred, so the screen
                        // closes after any server reply, including a non-200 one whose message was
                        // just shown. On error the screen stays open.
                        pop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showBottom("保存失败，请稍后再试");
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        if(baseResponseBean.getCode()==200) {
                            ToastTools.showRightToast(_mActivity, "保存成功");
                        }else {
                            ToastTools.showWrongToast(_mActivity,baseResponseBean.getMessage());
                        }
                    }
                });
    }

}
