/*
 * Shows channels in a popup as a four-column grid, with vertical translate animations for showing
 * and dismissing. onCreateContentView inflates the layout, builds the adapter and wires both click
 * paths. setDatas then fills the adapter. A channel tap marks one item selected, refreshes the
 * grid and passes the tapped channel to the listener, and the close area dismisses the popup.
 */
package shop.much.yanwei.architecture.mall.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.adapter.ChannelAdapter;
import shop.much.yanwei.architecture.mall.entity.ChannelBean;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

public class ChannelDialog extends BasePopupWindow {

    private RecyclerView mRecyclerView;
    private RelativeLayout mCloseLayout;
    private ChannelAdapter mAdapter;
    /**
     * Null until setOnItemSelectListener is called; while it is null, a channel tap changes no
     * selection and reports nothing.
     */
    private OnItemSelectListener mOnItemSelectListener;

    public ChannelDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.channel_popu_layout);

        mRecyclerView = v.findViewById(R.id.recycle);
        mCloseLayout = v.findViewById(R.id.close_popu_layout);

        mAdapter = new ChannelAdapter();
        SpacesItemDecoration decoration = new SpacesItemDecoration(10, 10);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);

        // Selection is single-choice by code: every item whose code equals the tapped one becomes
        // selected and all others are cleared, so items sharing a code end up selected together.
        // Each item's code must be non-null, since equals is called on it.
        mAdapter.setOnClickChannel(channelBean -> {
            if (mOnItemSelectListener != null) {

                for (ChannelBean item : mAdapter.getData()) {
                    if (item.getCode().equals(channelBean.getCode())) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
                // The full-list refresh redraws both the old and the new selection before the
                // listener runs.
                mAdapter.notifyDataSetChanged();

                mOnItemSelectListener.onItemSelect(channelBean);
            }
        });

        mCloseLayout.setOnClickListener(view -> dismiss());

        return v;
    }

    /**
     * mAdapter is only assigned in onCreateContentView, so this needs the content view to have
     * been created first.
     */
    public void setDatas(List<ChannelBean> list) {
        mAdapter.setNewData(list);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss use mirrored translations, -1 to 0 and 0 to -1, with the same 300
        // argument, so the popup leaves along the path it came in.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(-1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0, -1, 300);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(ChannelBean element);
    }
}
