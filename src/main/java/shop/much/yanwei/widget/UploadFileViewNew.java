/*
 * Shows the chosen pictures in a grid, plus one extra "add" cell while fewer than snum are held.
 * Tapping the add cell runs the Callback, tapping a picture opens PhotoViewFragment through the
 * fragment given to setBaseFragment, and a delete button removes the bean and reports it to
 * OnDeleteListener. listUrls is the state shared by the public methods and the adapter, and every
 * change to it is followed by notifyDataSetChanged so the grid redraws. Each bean's state decides
 * whether its cell shows a spinner, a failure image or the loaded picture.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import java.util.WeakHashMap;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class UploadFileViewNew extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    GridView gridV;
    Callback callback;
    Context context;
    /**
     * Most pictures the grid accepts; getCount and both add methods compare against it.
     */
    public int snum = 3;
    MyAdapter adapter;
    BaseFragment baseFragment;
    /**
     * Handed out as-is by getUrlinfos and getListUrls, so callers share this list rather than a
     * copy.
     */
    private List<UploadFileViewBean> listUrls = new ArrayList<>();
    OnDeleteListener onDeleteListener;
    boolean isRed = false;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public UploadFileViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates the grid layout into this LinearLayout itself, so the GridView below must be
        // looked up after this call.
        LayoutInflater.from(context).inflate(R.layout.view_upload_file, this);
        gridV = findViewById(R.id.upload_file_gridview);
        gridV.setOnItemClickListener(this);
        adapter = new MyAdapter();
        gridV.setAdapter(adapter);

    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setRed(boolean red) {
        isRed = red;
    }

    public UploadFileViewNew(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        if (callback != null)
            callback.callback();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from listUrls.size() upward are the add cell; with 2 pictures, position 2 is
        // the add cell and runs the callback.
        if (position + 1 > listUrls.size()) {
            onClick(view);
        } else {
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(listUrls.get(position).url);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("IMGS", imgs);
            if (baseFragment != null) {
                // Nothing opens when no fragment was set through setBaseFragment. The viewer gets
                // a one-element list holding the tapped picture, so it opens at index 0.
                baseFragment.start(PhotoViewFragment.newInstance(imgs, 0));
            }
        }
    }

    public List<UploadFileViewBean> getUrlinfos() {
        return listUrls;
    }

    public void addImageInfo(UploadFileViewBean bean) {
        // The bean is added once, inside addImage, which also applies the limit.
        addImage(bean);
    }

    public void addImageInfos(List<UploadFileViewBean> list) {
        // Replaces the contents. list1 is a copy of the new contents, which addIamge then appends
        // to the emptied list.
        listUrls.clear();
        List<UploadFileViewBean> list1 = new ArrayList<>();
        for (UploadFileViewBean bean : list) {
            list1.add(bean);
        }
        addIamge(list1);
    }

    public void addImage(UploadFileViewBean bean) {
        // With 0 or 1 pictures held, the bean is added without the limit check.
        if (listUrls != null && listUrls.size() > 1) {
            if (listUrls.size() == snum) {
                ToastUtil.showCenter("最多上传" + snum + "张");
            } else {
                listUrls.add(bean);
                adapter.notifyDataSetChanged();
            }
        } else {
            listUrls.add(bean);
            adapter.notifyDataSetChanged();
        }
    }

    public void addIamge(List<UploadFileViewBean> list) {
        // With 0 or 1 pictures held, every element of list is appended. addImageInfos always
        // reaches this branch because it clears first.
        if (listUrls != null && listUrls.size() > 1) {
            if (listUrls.size() == snum) {
                ToastUtil.showCenter("最多上传" + snum + "张");
            } else {
                // Adds only up to the free slots: with snum 3, 2 held and a list of 4, count is 1
                // and only the first element is added.
                int count = snum - listUrls.size();
                for (int i = 0; i < count && i < list.size(); i++) {
                    listUrls.add(list.get(i));
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            listUrls.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The listener is called before removal, so it receives the bean while it is still in the
     * list; an out-of-range position throws from get or remove.
     */
    public void removeImage(int position) {
        if (onDeleteListener != null)
            onDeleteListener.onDelete(listUrls.get(position));
        listUrls.remove(position);
        adapter.notifyDataSetChanged();
    }

    public void nofityData() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void cleanPics() {
        if (listUrls != null) {
            listUrls.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public List<UploadFileViewBean> getListUrls() {
        return listUrls;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    class MyAdapter extends BaseAdapter {
        /**
         * Holds one inflated cell per position, so getView reuses the view stored for a position
         * rather than the convertView the GridView offers.
         */
        WeakHashMap<Integer, View> map = new WeakHashMap<>();

        @Override
        public int getCount() {
            // With snum 3: 2 pictures give 3 cells (2 plus add), and 3 pictures give 3 cells with
            // no add cell.
            int length = listUrls.size();
            // one extra cell for the "add picture" button while below the limit
            if (length < snum) {
                return length + 1;
            }
            return length;
        }

        @Override
        public Object getItem(int position) {
            return listUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = map.get(position);
            Holderview holder;
            if (convertView == null) {
                holder = new Holderview();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_image_new, null);
                holder.image = convertView.findViewById(R.id.item_image);
                holder.delete = convertView.findViewById(R.id.item_delete);
                holder.loading = convertView.findViewById(R.id.loading);
                convertView.setTag(holder);
            } else {
                holder = (Holderview) convertView.getTag();
            }
            holder.image.setType(1);
            // Tints the spinner with the gray text color; MULTIPLY mixes that color into the
            // drawable's own pixels.
            holder.loading.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.text_black_gray), PorterDuff.Mode.MULTIPLY);
            if (position + 1 > listUrls.size()) {
                // Add-cell branch: rounded 4dp corners, no delete button and no spinner.
                holder.image.setBorderRadius(DpUtil.dp2px(context, 4.0f));
                if (isRed)
                    holder.image.setImageResource(R.mipmap.ic_upload_pic);
                else
                    holder.image.setImageResource(R.mipmap.ic_upload_pic);
                holder.delete.setVisibility(View.GONE);
                holder.loading.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
            } else {
                if (listUrls.size() > 0) {
                    String imgUrl = listUrls.get(position).url;
                    // Loads the picture at half its target size through Glide.
                    Glide.with(context).load(imgUrl).sizeMultiplier(0.5f).into(holder.image);
                    holder.delete.setVisibility(View.VISIBLE);
                }
            }
            if (isRed) {
                // In red mode the delete icon is moved to a 20dp square in the top-right corner of
                // its RelativeLayout parent.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DpUtil.dp2px(context, 20.0f), DpUtil.dp2px(context, 20.0f));
                param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                holder.delete.setLayoutParams(param);
                holder.delete.setImageResource(R.mipmap.ic_delete_pic);
            }
            // setOnClickListener makes the image clickable, so taps on the image come here instead
            // of to onItemClick; both paths apply the same add-cell versus picture rule.
            holder.image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position + 1 > listUrls.size()) {
                        if (callback != null)
                            callback.callback();
                    } else {
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.add(listUrls.get(position).url);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("IMGS", imgs);
                        if (baseFragment != null) {
                            baseFragment.start(PhotoViewFragment.newInstance(imgs, 0));
                        }
                    }
                }
            });

            holder.delete.setOnClickListener(new OnClickListener() {
                // The position is captured when the cell is bound; since each removal calls
                // notifyDataSetChanged and rebinds the cells, every button gets its new index.
                int k = position;

                @Override
                public void onClick(View v) {
                    removeImage(k);
                }
            });
            map.put(position, convertView);
            // Skips the add cell, whose position equals the list size. A state other than 0, 1 or
            // 2 leaves visibility as set above.
            if (listUrls.size() > 0 && position != listUrls.size()) {
                // upload state: 0 done, 1 uploading, 2 failed
                switch (listUrls.get(position).state) {
                    case 1:
                        holder.loading.setVisibility(View.VISIBLE);
                        // While uploading, the spinner takes the image's place.
                        holder.image.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.image.setVisibility(View.VISIBLE);
                        holder.loading.setVisibility(View.GONE);
                        // The failure icon replaces the picture Glide was asked to load above.
                        Glide.with(context).load(R.mipmap.ic_load_fail).into(holder.image);
                        break;
                    case 0:
                        holder.image.setVisibility(View.VISIBLE);
                        holder.loading.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Reached for the add cell or an empty list, and resets it to the upload icon.
                holder.image.setImageResource(R.mipmap.ic_upload_pic);
            }
            return convertView;
        }

        private class Holderview {
            RoundImageView image;
            ImageView delete;
            ContentLoadingProgressBar loading;
        }
    }

    public interface OnDeleteListener {
        void onDelete(UploadFileViewBean imgInfo);
    }
}
