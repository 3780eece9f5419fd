/*
 * Shows the user's collected articles in a pull-to-refresh list with an edit mode for selecting
 * and deleting entries. The presenter loads data and calls back setNewData and onDelSuccess.
 * Selection is stored in each ArticleMutiBean's selected flag, which the adapter, the select-all
 * box and pinSelArtIds all read. A delete starts in one of two ways: a long press confirms and
 * deletes one row, or the bottom bar's button sends every selected id. delPosition is shared by
 * both paths and tells onDelSuccess whether to remove one row locally or reload the whole list.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.MyCollectAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.presenter.MyArticleCollectPresenter;
import shop.much.yanwei.architecture.article.view.IMyArticleCollectView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.toast.ToastUtil;

public class MyArticleCollectFragment extends BaseDelegate<IMyArticleCollectView, MyArticleCollectPresenter> implements IMyArticleCollectView{

    String temp_url = "https://api.collect-host.example:20000/app/userCollect/list";
    private MyCollectAdapter mAdapter;
    /**
     * False means browse mode; onTitleRightClick flips it and passes it to the adapter.
     */
    private boolean isEditing;

    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;

    @BindView(R.id.all_check_btn)
    RelativeLayout mAllCheckBtn;

    @BindView(R.id.all_check_box)
    CheckBox mAllCheckBox;

    @BindView(R.id.delete_btn)
    TextView mDeleteBtn;

    /**
     * Tracks whether every row is selected. The adapter's selection callback sets it, and
     * checkAllDeal toggles it.
     */
    private boolean isAllCheck;

    @Override
    public Object setLayout() {
        return R.layout.article_collect_layout;
    }

    @Override
    public MyArticleCollectPresenter createPresenter() {
        return new MyArticleCollectPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("文章收藏");
        setTitleRight("编辑");
        mAdapter = new MyCollectAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);
        mMultiStatusView = multiStatusView;
        // A pull passes true and the first load passes false; setNewData ends the refresh
        // indicator in both cases.
        RefreshHelper.initRefresh(getContext(), mPtrFrameLayout, () -> mPresenter.getNewDatas(true));
        bindListener();
        mPresenter.getNewDatas(false);
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        // Both the label and the bottom bar are chosen from the old isEditing value before it is
        // flipped, so entering edit mode shows the second label and reveals the bar.
        setTitleRight(isEditing ? "编辑" : "完成");
        mBottomLayout.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        isEditing = !isEditing;
        mAdapter.setEditing(isEditing);
        // A full refresh makes every visible row rebind under the new editing flag.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.all_check_btn, R.id.delete_btn})
    void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.all_check_btn:
                checkAllDeal();
                break;
            case R.id.delete_btn:
                // Ids are joined as "a,b,c"; an empty result means nothing is selected and no
                // delete request is sent. No long-pressed row is pending, so the list loads again.
                delPosition = -1;
                String selData = pinSelArtIds();
                if (!TextUtils.isEmpty(selData))
                    mPresenter.deleteRecord(selData);
                else
                    ToastUtil.showBottom("文章信息不存在");
                break;
        }
    }

    @Override
    public void setNewData(List<ArticleMutiBean> datas) {
        // Stops the pull-to-refresh indicator, whichever load delivered the data, and then
        // replaces the rows.
        mPtrFrameLayout.refreshComplete();
        mAdapter.setNewData(datas);
    }

    /**
     * The long-pressed row; -1 when the delete came from the bottom bar's button.
     */
    private int delPosition = 0;

    @Override
    public void onDelSuccess(boolean reLoadData) {
        // A long press removes its own row locally; a delete from the button fetches the list
        // again.
        if (reLoadData || delPosition < 0)
            mPresenter.getNewDatas(false);
        else
            mAdapter.remove(delPosition);
    }

    @Override
    public void onDelError() {

    }

    @Override
    public void setMoreDate(List<ArticleMutiBean> datas) {

    }

    private void bindListener() {
        mAdapter.setOnSelectListener(selCount -> {
            // Example: with 3 rows, 3 selected sets isAllCheck and 2 selected clears it. An empty
            // list reports 0 == 0, which also counts as all selected.
            if (selCount == mAdapter.getData().size())
                isAllCheck = true;
            else
                isAllCheck = false;

            mAllCheckBox.setChecked(isAllCheck);
            // Delete stays enabled only while at least one row is selected.
            mDeleteBtn.setEnabled(selCount != 0);
        });

        // The detail screen receives the clicked position, not the article id.
        mAdapter.setOnItemClickListener(position -> start(ArticleDetailDelegate.newInstance(position)));

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            String articleId = mAdapter.getData().get(position).getContentId() + "";
            // Stored before the dialog opens so onDelSuccess can remove this row. If the dialog is
            // dismissed, the value stays until the next delete overwrites it.
            delPosition = position;
            showDeleteDialog(articleId);
            // Returning true consumes the long press so it is not also handled as a click.
            return true;
        });
    }

    private void checkAllDeal() {
        // Toggles from the remembered flag, not from the checkbox, then writes the result into
        // every row.
        isAllCheck = !isAllCheck;

        List<ArticleMutiBean> datas = mAdapter.getData();
        for (ArticleMutiBean data : datas) {
            data.setSelected(isAllCheck);
        }

        mAllCheckBox.setChecked(isAllCheck);
        mAdapter.notifyDataSetChanged();
        // Turning select-all off leaves no row selected, so the button is disabled. On an empty
        // list, turning it on still enables the button, and pinSelArtIds then returns an empty
        // string.
        mDeleteBtn.setEnabled(isAllCheck);
    }

    private String pinSelArtIds() {
        List<ArticleMutiBean> datas = mAdapter.getData();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()) {
                sb.append(datas.get(i).getContentId());
                sb.append(",");
            }
        }

        // Drops the trailing comma: ids 12 and 15 build "12,15," and return "12,15". With no
        // selected rows the result is an empty string.
        return sb.length() != 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(String cid) {
        new ConfirmDialog(getContext(), () -> {
            // Sends only this article's id; onDelSuccess then removes the row at delPosition or
            // reloads.
            mPresenter.deleteRecord(cid);
        }).setContent("确定删除当前收藏？").show();
    }
}
