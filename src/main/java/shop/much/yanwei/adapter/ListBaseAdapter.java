/*
 * Base for ListView adapters: holds the list and Context for subclasses, counts and indexes the
 * list, and leaves getView to them.
 */
package shop.much.yanwei.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类: 数据和 Context 由子类直接用, 子类只写 getView
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected List<T> datas;
    protected Context context;

    public ListBaseAdapter(List<T> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }
}
