/*
 * Shows a list of image URLs as a horizontal, one-page-at-a-time gallery with a "current/total"
 * counter. newInstance packs the list and a start index into the fragment arguments, and onCreate
 * reads them back before initView builds the RecyclerView. initView snaps scrolling to whole
 * pages, jumps to the start index and keeps the counter in step while scrolling. Tapping a photo
 * closes the fragment, and long-pressing it opens a save dialog for that photo's URL.
 */
package shop.much.yanwei.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.dialog.SavePhotoAlbumDialog;
import shop.much.yanwei.util.image.GlideHelper;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewFragment extends BaseMainFragment {

    @BindView(R.id.image_recycler)
    RecyclerView imageRecycler;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    /**
     * These argument keys must match between newInstance, which writes them, and onCreate, which
     * reads them.
     */
    private static final String KEY_URL_LIST = "image_list";
    private static final String KEY_POSITION = "position";

    private ArrayList<String> urls;
    private PhotoViewAdapter adapter;
    private int position;
    private int total;

    public static PhotoViewFragment newInstance(ArrayList<String> list, int position) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle=new Bundle();
        bundle.putStringArrayList(KEY_URL_LIST,list);
        bundle.putInt(KEY_POSITION,position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            urls = getArguments().getStringArrayList(KEY_URL_LIST);
            position = getArguments().getInt(KEY_POSITION);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        if (urls!=null){
            adapter = new PhotoViewAdapter(urls);
        }
        // The snap helper settles each fling on a single item, so the RecyclerView pages like a
        // pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(imageRecycler);
        imageRecycler.setLayoutManager(new LinearLayoutManager(_mActivity,LinearLayoutManager.HORIZONTAL,false));
        imageRecycler.setAdapter(adapter);
        imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Current page index derived from the horizontal scroll offset
                int offset = imageRecycler.computeHorizontalScrollOffset()/ScreenUtils.getScreenWidth();
                tvPosition.setText(offset+1+"/"+urls.size());
            }
        });
        // Index 0 needs no scroll because the list already starts there. A negative index also
        // falls through to the "1/N" label.
        if (position>0){
            imageRecycler.scrollToPosition(position);
            tvPosition.setText(position+1+"/"+urls.size());
        }else {
            tvPosition.setText("1/"+urls.size());
        }
        // Tapping anywhere on an item, not only on the photo, also leaves the gallery.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            pop();
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_phone_view;
    }

    private class PhotoViewAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public PhotoViewAdapter(@Nullable List<String> data) {
            super(R.layout.item_photo_view_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            PhotoView photoView = (PhotoView) helper.itemView.findViewById(R.id.photo_view);
            GlideHelper.loadLongPic(getContext(),item,photoView);
            // A single tap on the zoomable photo closes the gallery.
            photoView.setOnViewTapListener((view, x, y) -> {
                pop();
            });
            photoView.setOnLongClickListener(view -> {
                SavePhotoAlbumDialog.newInstance(item).show(_mActivity);
                // Returning false leaves the long press unconsumed, so other handlers can still
                // receive it.
                return false;
            });
        }
    }
}
