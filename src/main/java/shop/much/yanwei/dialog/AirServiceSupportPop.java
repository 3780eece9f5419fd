/*
 * Dialog listing air service protection entries, each with a title and a content text, parsed from
 * a JSON string. newInstance stores the JSON under "air". initView wires the back button to
 * dismiss and installs an empty adapter. It then hands the stored JSON to updateAirSupport, which
 * parses it with GsonUtil and replaces the adapter's data.
 */
package shop.much.yanwei.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.bean.AirInfoBean;
import shop.much.yanwei.util.GsonUtil;

public class AirServiceSupportPop extends BaseDialogFragment {

    private RecyclerView mSupportRecycler;
    private SupportAdapter mAdapter;

    @Override
    public int getLayout() {
        return R.layout.air_service_pop_layout;
    }

    @Override
    public void initView(@NotNull View view) {
        view.findViewById(R.id.top_back).setOnClickListener(view1 -> dismiss());
        mSupportRecycler = view.findViewById(R.id.support_recycler);
        mSupportRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter starts empty and must exist before updateAirSupport runs, since that method
        // writes into mAdapter. Calling it before initView would find mAdapter null.
        mAdapter = new SupportAdapter(new ArrayList<>());
        mSupportRecycler.setAdapter(mAdapter);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String air = arguments.getString("air");
            // With no arguments the dialog opens showing an empty list.
            updateAirSupport(air);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static AirServiceSupportPop newInstance(String air) {
        AirServiceSupportPop airServiceSupportPop = new AirServiceSupportPop();
        Bundle bundle = new Bundle();
        bundle.putString("air", air);
        airServiceSupportPop.setArguments(bundle);
        return airServiceSupportPop;
    }

    @Override
    public int dialogStyle() {
        setMaxWidget(0.56f);
        return 2;
    }

    /**
     * Can also be called again later to swap in new entries. On a JsonSyntaxException the
     * exception is only printed and the rows already shown stay unchanged.
     */
    public void updateAirSupport(String air) {
        try {
            List<AirInfoBean.AirProtectContent> airProtectContents = GsonUtil.jsonToList(air,
                AirInfoBean.AirProtectContent.class);
            mAdapter.setNewData(airProtectContents);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private class SupportAdapter extends BaseQuickAdapter<AirInfoBean.AirProtectContent, BaseViewHolder> {

        SupportAdapter(@Nullable List<AirInfoBean.AirProtectContent> data) {
            super(R.layout.item_air_service_pop_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AirInfoBean.AirProtectContent item) {
            // Each row shows the entry's title above its protection content.
            helper.setText(R.id.tv_support_title, item.getTitle());
            helper.setText(R.id.tv_support_content, item.getProtectContent());
        }
    }
}
