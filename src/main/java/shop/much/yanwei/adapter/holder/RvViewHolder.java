/*
 * Page holder base; binding runs in the super constructor, so field initializers in a subclass run
 * afterwards and can overwrite bound views.
 */
package shop.much.yanwei.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ViewPager 页面的 holder: 构造时绑定子类用 @BindView 声明的控件, onBindData 填数据
 */
public abstract class RvViewHolder<T> {

    public RvViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public abstract void onBindData(int position, T item);
}
