/*
 * listUrls is the single source for the adapter: addImage and removeImage change it and then
 * refresh the grid. Taps on the grid and on the image inside each cell both go through
 * onCellClick, which uses the position to tell whether the add cell or a picture was hit. Until
 * setCallback or setBaseFragment is called, those taps do nothing.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Grid of picked image paths (the older String-based twin of UploadFileViewNew) with a trailing
 * "add" cell while fewer than snum images are held. Tapping the add cell runs callback, tapping an
 * image opens PhotoViewFragment through baseFragment, the delete mark removes that image.
 */
public class UploadFileView extends LinearLayout implements AdapterView.OnItemClickListener {
    GridView gridV;
    Callback callback;
    Context context;
    /**
     * Upload limit: the add cell is shown while fewer images are held, and addImage refuses more.
     */
    public int snum = 3;
    MyAdapter adapter;
    BaseFragment baseFragment;
    /**
     * The same instance that getListUrls hands out and that the adapter reads.
     */
    private final List<String> listUrls = new ArrayList<>();
    boolean isRed = false;

    public UploadFileView(Context context) {
        this(context, null);
    }

    public UploadFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_upload_file, this);
        gridV = findViewById(R.id.upload_file_gridview);
        adapter = new MyAdapter();
        // The grid is wired up only if the inflated layout contains it.
        if (gridV != null) {
            gridV.setOnItemClickListener(this);
            gridV.setAdapter(adapter);
        }
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Red style: the delete mark sits in the top-right corner as the red icon.
     */
    public void setRed(boolean red) {
        // The delete mark style is applied in getView, so refreshing redraws the visible cells
        // with it.
        isRed = red;
        adapter.notifyDataSetChanged();
    }

    /**
     * The live list of image paths, in the order they were added.
     */
    public List<String> getListUrls() {
        return listUrls;
    }

    public void addImage(String path) {
        if (path == null) {
            return;
        }
        // At the limit the path is dropped and a centred toast shows the limit, e.g. 最多上传3张 with
        // snum 3.
        if (listUrls.size() >= snum) {
            ToastUtil.showCenter("最多上传" + snum + "张");
            return;
        }
        listUrls.add(path);
        adapter.notifyDataSetChanged();
    }

    public void removeImage(int position) {
        // Positions outside the list are ignored, so a stale index does nothing.
        if (position >= 0 && position < listUrls.size()) {
            listUrls.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onCellClick(position);
    }

    private void onCellClick(int position) {
        // A position at or past the list size can only be the add cell, because getCount adds at
        // most one extra cell.
        if (position >= listUrls.size()) {
            // the add cell
            if (callback != null) {
                callback.callback();
            }
        } else if (baseFragment != null) {
            // The viewer gets a copy of the list, so later edits here do not change what it shows.
            baseFragment.start(PhotoViewFragment.newInstance(new ArrayList<>(listUrls), position));
        }
    }

    class MyAdapter extends BaseAdapter {

        /**
         * E.g. with snum 3, two images give three cells, the last being the add cell; three images
         * give three cells and no add cell.
         */
        @Override
        public int getCount() {
            // one extra cell for the "add picture" button while below the limit
            return listUrls.size() < snum ? listUrls.size() + 1 : listUrls.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so null is returned for it.
            return position < listUrls.size() ? listUrls.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holderview holder;
            // Cells are recycled, so the view lookups are done once and kept in a Holderview tag.
            if (convertView == null) {
                holder = new Holderview();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_image_new, parent, false);
                holder.image = convertView.findViewById(R.id.item_image);
                holder.delete = convertView.findViewById(R.id.item_delete);
                holder.loading = convertView.findViewById(R.id.loading);
                convertView.setTag(holder);
            } else {
                holder = (Holderview) convertView.getTag();
            }
            // paths are local files, nothing is uploading here
            holder.loading.setVisibility(View.GONE);
            // Every visible property is set on each bind, because a recycled cell may have shown
            // an image or the add cell before.
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setType(RoundImageView.TYPE_ROUND);
            holder.image.setBorderRadius(DpUtil.dp2px(context, 4.0f));
            if (position >= listUrls.size()) {
                holder.image.setImageResource(R.mipmap.ic_upload_pic);
                holder.delete.setVisibility(View.GONE);
            } else {
                // sizeMultiplier 0.5 makes Glide load the picture at half the target view size.
                Glide.with(context).load(listUrls.get(position)).sizeMultiplier(0.5f).into(holder.image);
                holder.delete.setVisibility(View.VISIBLE);
            }
            // The red style replaces the delete mark's params with a 20 dp square pinned
            // top-right. This happens only when its parent in the cell layout uses RelativeLayout
            // params.
            if (isRed && holder.delete.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DpUtil.dp2px(context, 20.0f), DpUtil.dp2px(context, 20.0f));
                param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                holder.delete.setLayoutParams(param);
                holder.delete.setImageResource(R.mipmap.ic_delete_pic);
            }
            // Listeners are rebound on every bind so that a recycled cell acts on its current
            // position, not the one it was first created for.
            holder.image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClick(position);
                }
            });
            holder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeImage(position);
                }
            });
            return convertView;
        }

        private class Holderview {
            RoundImageView image;
            ImageView delete;
            ContentLoadingProgressBar loading;
        }
    }
}
