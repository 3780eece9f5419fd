/*
 * Screen for choosing which ad to promote. It shows a fixed "Personal" entry for random display,
 * appends the ads fetched from the server, and marks the entry that matches the incoming rule or
 * sid. ChooseAdAdapter holds the list and the user's selection. The confirm button reads the
 * adapter's chooseRule and chooseRuleName, returns them under result code 617 and closes the
 * screen.
 */
package shop.much.yanwei.architecture.mine.business;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.business.adapter.ChooseAdAdapter;
import shop.much.yanwei.architecture.mine.business.bean.ChooseAdBean;
import shop.much.yanwei.architecture.mine.business.bean.ChooseAdBeanRoot;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.helper.RecyclerViewHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

public class ChooseAdFragment extends BaseMainFragment implements View.OnClickListener {

    private ChooseAdAdapter adapter;
    /**
     * The Personal entry is added before the request, so it appears even when the ad list fails to
     * load.
     */
    private ArrayList<ChooseAdBean> list = new ArrayList<>();
    @BindView(R.id.choose_ad_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.bt_tuiguang_sure)
    TextView tvSure;
    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.title_content)
    TextView titleContent;
    private String chooseRule;//广告的规则

    private String chooseSid;

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String RUNLE_ID = "rule_id";
    private static final String ADSID_ID = "adsid_id";

    public static ChooseAdFragment newInstance(String rule, String adsid) {
        ChooseAdFragment adfragment = new ChooseAdFragment();
        Bundle bundle = new Bundle();
        bundle.putString(RUNLE_ID, rule);
        bundle.putString(ADSID_ID, adsid);
        adfragment.setArguments(bundle);
        return adfragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chooseRule = getArguments().getString(RUNLE_ID);
            chooseSid = getArguments().getString(ADSID_ID);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_choose_ad;
    }

    @Override
    public void initView() {
        // A missing rule becomes "", so Personal starts unchecked and server ads can still be
        // marked.
        if (chooseRule == null) {
            chooseRule = "";
        }
        tvSure.setOnClickListener(this);
        // The Personal entry is checked only when the incoming rule is exactly "Personal". It is
        // given type 1.
        ChooseAdBean personalBean =
                new ChooseAdBean("Personal", "Personal".equals(chooseRule), "随机展示");
        personalBean.setType(1);
        list.add(personalBean);
        titleContent.setText("选择推广广告");
        titleBack.setOnClickListener(this);

        HttpUtil.getInstance().getApiService().getShangJiaAdList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ChooseAdBeanRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure the adapter is still built, holding only the Personal
                        // entry.
                        Toast.makeText(_mActivity, "广告列表加载失败", Toast.LENGTH_SHORT).show();
                        adapter = new ChooseAdAdapter(list);
                        RecyclerViewHelper.initRecyclerViewV(_mActivity, recyclerView, false, adapter);
                    }

                    @Override
                    public void onNext(ChooseAdBeanRoot chooseAdBeanRoot) {
                        // While Personal is selected, no server ad is marked. Otherwise the ad
                        // whose sid equals chooseSid becomes checked with type 2. For example,
                        // rule "Ad" with sid "a1" marks the entry whose sid is "a1", and a null
                        // sid marks none.
                        boolean chooseable = !"Personal".equals(chooseRule);
                        for (ChooseAdBean bean : chooseAdBeanRoot.data) {
                            if (chooseable) { //未选定个人时，标记当前选中的广告
                                if (bean.sid.equals(chooseSid)) {
                                    bean.isChecked = true;
                                    bean.setType(2);
                                }
                            }
                            list.add(bean);
                        }
                        adapter = new ChooseAdAdapter(list);
                        RecyclerViewHelper.initRecyclerViewV(_mActivity, recyclerView, false, adapter);
                    }

                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tuiguang_sure:
                setResultData();
                break;
            case R.id.title_back:
                pop();
                break;
        }
    }

    /**
     * Reads the selection from the adapter, not from the list, and returns it under keys
     * "rule_id_return" and "rule_name_return".
     */
    private void setResultData() {
        Bundle bundle = new Bundle();
        // Before the list request answers there is no adapter, and the screen pops without sending
        // any result.
        if (adapter != null) {
            chooseRule = adapter.chooseRule;
            bundle.putString("rule_id_return", adapter.chooseRule);
            bundle.putString("rule_name_return", adapter.chooseRuleName);
            setFragmentResult(617, bundle);
        }
        pop();
    }

}
