/*
 * Shows a full-screen swipeable pager of photos, opened through the launch methods with either a
 * string list or an integer list and a start position. Tapping a photo or the back title closes
 * the screen. The adapter's URL callback opens a dialog for saving that image. An indicator shows
 * the current page number over the total and is updated each time the page changes.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.PhotoPagerAdapter;
import shop.much.yanwei.dialog.SavePhotoAlbumDialog;
import shop.much.yanwei.widget.PhotoViewPager;
import shop.much.yanwei.widget.YanweiTextView;

public class MallBigPhotoActivity extends BaseWithEmptyActivity implements View.OnClickListener {

    @BindView(R.id.photo_viewpager)
    PhotoViewPager viewPager;
    @BindView(R.id.page_indicator)
    TextView tvIndicator;
    @BindView(R.id.title_back)
    YanweiTextView titleBack;

    int currentPosition;
    int totalIndi;
    PhotoPagerAdapter adapter;
    ArrayList<String> list;
    ArrayList<Integer> listInt;
    boolean isNeedLoadMore;
    int positionNow;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mall_big_photo;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        list = intent.getStringArrayListExtra("list_str");
        listInt = intent.getIntegerArrayListExtra("list_int");
        currentPosition = intent.getIntExtra("position", 0);
        isNeedLoadMore = intent.getBooleanExtra("is_need_load_more", false);
        titleBack.setText("");
        // The string list is used when present; otherwise the integer list must have been
        // supplied, or size() is called on null.
        totalIndi = list != null ? list.size() : listInt.size();
        if (list != null) {
            adapter = new PhotoPagerAdapter(this, (List) list);
        } else {
            adapter = new PhotoPagerAdapter(this, listInt);
        }
        viewPager.setAdapter(adapter);
        adapter.setTapListener(new PhotoPagerAdapter.OnTapListener() {
            @Override
            public void onPhotoClick() {
                finish();
            }
        });
        adapter.setUrlListener(url -> {
            SavePhotoAlbumDialog alertDialog = SavePhotoAlbumDialog.newInstance(url);
            alertDialog.show(MallBigPhotoActivity.this);
        });

        // Registered before the initial setCurrentItem, so a start position other than 0 also
        // updates the indicator through this listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItemWithIndi(position);
                positionNow = position;
            }
        });

        viewPager.setCurrentItem(currentPosition);
        // Called directly because moving to page 0 on a fresh pager does not fire onPageSelected,
        // which would leave the indicator empty.
        setCurrentItemWithIndi(currentPosition);

        titleBack.setOnClickListener(this);
    }

    public static void launch(Context context, ArrayList<String> imgList, int currentPosition) {
        Intent intent = new Intent(context, MallBigPhotoActivity.class);
        intent.putStringArrayListExtra("list_str", imgList);
        intent.putExtra("position", currentPosition);

        context.startActivity(intent);
    }

    public static void launch(Context context, ArrayList<String> imgList, int currentPosition, boolean isNeedLoadMore) {
        Intent intent = new Intent(context, MallBigPhotoActivity.class);
        intent.putStringArrayListExtra("list_str", imgList);
        intent.putExtra("position", currentPosition);
        intent.putExtra("is_need_load_more", isNeedLoadMore);

        context.startActivity(intent);
    }

    /**
     * The integer list comes last here, because with the same parameter order this overload would
     * erase to the same signature as the string overload above and fail to compile.
     */
    public static void launch(Context context, int currentPosition, boolean isNeedLoadMore, ArrayList<Integer> imgIntList) {
        Intent intent = new Intent(context, MallBigPhotoActivity.class);
        intent.putIntegerArrayListExtra("list_int", imgIntList);
        intent.putExtra("position", currentPosition);
        intent.putExtra("is_need_load_more", isNeedLoadMore);

        context.startActivity(intent);
    }


    /**
     * Pads positions below 9 with a zero, so index 2 of 5 shows "03/5" and index 9 shows "10/5".
     * The total is never padded.
     */
    private void setCurrentItemWithIndi(int position) {
        // When called from onPageSelected the pager is already on this page.
        viewPager.setCurrentItem(position);
        StringBuilder builder = new StringBuilder();
        if (position < 9) {
            builder.append("0");
        }
        builder.append(position + 1)
                .append("/")
                .append(totalIndi);
        tvIndicator.setText(builder.toString());

        if (!isNeedLoadMore) return;

        if (totalIndi == positionNow) {

        }

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
