/*
 * Shows a card screen, marked deprecated, that loads the user's card on start and may send that
 * card back to the server when leaving. The haveChange flag picks the exit path: unset means the
 * screen just pops, and set means setResultData posts a result and saves the card before popping.
 * The back button in the title and the system back both go through the same choice.
 */
package shop.much.yanwei.architecture.mine.business;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.business.bean.CardBeanRoot;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

@Deprecated
public class TuiGuangCardFragment extends BaseMainFragment implements View.OnClickListener {
    @BindView(R.id.frame_tuiguang_content)
    FrameLayout frameContent;
    @BindView(R.id.tv_tuiguang_content)
    TextView tvTuiGuangContent;
    @BindView(R.id.guanlian_shanghu)
    TextView tvGuanLianShangHu;
    @BindView(R.id.title_back)
    TextView tvBack;
    @BindView(R.id.title_content)
    TextView titleContent;

    private CardBeanRoot.DataBean cardData;

    private boolean haveChange = false;//其他内容是否有变化

    public static TuiGuangCardFragment newInstance() {
        TuiGuangCardFragment fragment = new TuiGuangCardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_tui_guang_card;
    }

    @Override
    public void initView() {
        titleContent.setText("推广广告");
        frameContent.setOnClickListener(this);
        tvBack.setOnClickListener(this);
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
                    }

                    @Override
                    public void onNext(CardBeanRoot cardBeanRoot) {
                        // Stores whatever data the reply holds without checking its code, so
                        // cardData may stay null. Load errors are ignored.
                        cardData = cardBeanRoot.getData();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_tuiguang_content:
                // Before the card has loaded, a tap on the content area returns early and leaves
                // haveChange untouched.
                if (cardData == null) {
                    return;
                }
                break;
            case R.id.title_back:
                if (!haveChange) {
                    pop();
                    return;
                } else {
                    setResultData();
                }
                break;
        }
        // Reached after a content tap with a loaded card, or after a title-back tap that already
        // started saving. In either case later exits take the save path.
        haveChange = true;
    }


    private void setResultData() {
        // The result is posted before the save, so the caller gets it even when cardData is null
        // or the request fails.
        setFragmentResult(568, new Bundle());
        if (cardData == null) {
            pop();
        } else {
            HttpUtil.getInstance()
                    .getApiService()
                    .alterUserCard(HttpUtil.createBody(cardData))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<BaseResponseBean>() {
                        // Success and failure both pop, so the screen closes whatever the save
                        // outcome.
                        @Override
                        public void onCompleted() {
                            pop();
                        }

                        @Override
                        public void onError(Throwable e) {
                            pop();
                        }

                        @Override
                        public void onNext(BaseResponseBean baseResponseBean) {
                        }
                    });
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Makes the same choice as the title back button: an unchanged state pops at once, and
        // otherwise the card is saved first.
        if (!haveChange) {
            pop();
        } else {
            setResultData();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 616 && resultCode == 617) {
            data.getString("rule_id_return");
            data.getString("rule_name_return");
        }
    }

}
