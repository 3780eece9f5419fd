/*
 * Shows child categories as cells from adapter_mall_cateroty_detail on the project's own
 * BaseQuickAdapter, binding each bean's icon and name in convert. The setters only store the
 * fragment and the list by reference.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.image.GlideHelper;

public class MallCategoriesDetailAdapter extends BaseQuickAdapter<CategoriesBean> {
    private List<CategoriesBean> temp;
    int type = 0;// 暂时用以区分 左侧顶级栏目的ID，现无用

    public void setTemp(List<CategoriesBean> temp) {
        this.temp = temp;
    }

    public void setBaseMainFragment(BaseMainFragment baseMainFragment) {
        this.baseMainFragment = baseMainFragment;
    }

    BaseMainFragment baseMainFragment;
    CategoriesBean mBean;

    /**
     * type is stored as given; the base constructor receives only the context.
     */
    public MallCategoriesDetailAdapter(Context mContext, int type) {
        super(mContext);
        this.type = type;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_mall_cateroty_detail;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CategoriesBean item) {
        // The icon comes from iconImagePath through loadSimplePic, while CategoryLevel3Adapter
        // reads getImgPath for the same layout.
        GlideHelper.loadSimplePic(mContext, item.iconImagePath, (ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, item.name);
        holder.getView(R.id.ll_category).setOnClickListener(v -> {
            if (item != null && mBean != null) {
                if (baseMainFragment != null) {
                }
            }
        });

    }
}
