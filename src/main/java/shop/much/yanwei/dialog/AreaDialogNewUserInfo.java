/*
 * Shows a bottom-sheet picker where the user chooses a province and then a city, writes the chosen
 * pair into the given TextView and passes the city's sid to the callback. The constructor inflates
 * the layout, sets up the shared ListView and starts loading provinces. onItemClick moves from the
 * province step to the city step and fetches that province's cities through getArea. Both steps
 * are drawn by one adapter backed by `lists`, which is refilled from lists1 (provinces) or lists2
 * (cities). numSheng, numShi and isShi record the current selection and step, and the adapter also
 * reads them to decide which row to highlight.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import shop.much.yanwei.R;
import shop.much.yanwei.bean.AreaBean;
import shop.much.yanwei.bean.ProvincesBean;
import shop.much.yanwei.callback.ObjectCallback;
import shop.much.yanwei.http.HttpUtil;

public class AreaDialogNewUserInfo extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    TextView txt;
    Context context;
    View view;
    /**
     * Province rows from the latest getProvinces response; numSheng is an index into this list.
     */
    List<ProvincesBean.DataBean> lists1 = new ArrayList<>();
    /**
     * City rows of the currently chosen province; numShi is an index into this list, and it is
     * emptied when the user goes back to the province tab.
     */
    List<AreaBean.DataBean.ChildrenBean> lists2 = new ArrayList<>();
    /**
     * The adapter's only data source. It holds either all of lists1 or all of lists2, so it must
     * be cleared, refilled and notified each time the step changes.
     */
    List<Object> lists = new ArrayList<>();
    /**
     * Index of the chosen province, or -1 before any pick; in the province step the adapter paints
     * this row red.
     */
    int numSheng = -1;
    boolean isSheng = true;
    int numShi = -1;
    /**
     * False while provinces are listed and true once a province has been tapped; onItemClick uses
     * it to decide which list a tapped position refers to.
     */
    boolean isShi = false;
    ObjectCallback callback;

    public AreaDialogNewUserInfo(Context context, TextView txt, ObjectCallback callback) {
        super(context);
        this.context = context;
        this.txt = txt;
        this.callback = callback;

        view = LayoutInflater.from(context).inflate(R.layout.dialog_area_userinfo, null);
        // The adapter keeps the same `lists` instance that the dialog later clears and refills, so
        // calling notifyDataSetChanged is enough to redraw the rows.
        adapter = new MyAdapter(context, lists);
        listV = view.findViewById(R.id.area_listv);
        queren = view.findViewById(R.id.queren);
        queren.setOnClickListener(this);

        areaSheng = view.findViewById(R.id.area_sheng);
        areaSheng.setOnClickListener(this);

        areaShi = view.findViewById(R.id.area_shi);
        areaShi.setOnClickListener(this);

        shengb = view.findViewById(R.id.sheng_bottom);
        shib = view.findViewById(R.id.shi_bottom);

        // Fixes the list at half the screen height, so a long province list scrolls inside the
        // sheet instead of making the sheet taller.
        listV.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2));
        listV.setPadding(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10));
        listV.setBackgroundColor(context.getResources().getColor(R.color.white));
        listV.setAdapter(adapter);
        listV.setOnItemClickListener(this);

        listV.setDivider(null);
        listV.setDividerHeight(0);
        adapter.notifyDataSetChanged();
        setContentView(view);
        getWindow().setWindowAnimations(R.style.timepopwindow_anim_style);

        // Provinces arrive asynchronously, so the list stays empty until onNext fills it.
        getProvinces();
    }

    TextView queren, areaSheng, areaShi;
    ListView listV;
    MyAdapter adapter;
    ImageView shengb, shib;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Going back to the province tab clears the city choice and the cached cities and
            // refills the adapter from lists1. numSheng is kept, so the earlier province stays
            // highlighted.
            case R.id.area_sheng:
                numShi = -1;
                isShi = false;
                lists.clear();
                lists.addAll(lists1);
                adapter.notifyDataSetChanged();
                lists2.clear();
                areaShi.setText("城市");
                // The two underline images show which tab is active.
                shengb.setVisibility(View.VISIBLE);
                shib.setVisibility(View.GONE);
                break;
            case R.id.queren:
                // Confirm does nothing while no cities are loaded. If cities are loaded but none
                // is picked (numShi == -1), it closes the dialog without touching txt and without
                // calling the callback.
                if (lists2.size() == 0) {
                    return;
                }
                if (numShi != -1) {
                    // 返回选中值
                    txt.setText(lists1.get(numSheng).getName() + " " + lists2.get(numShi).getName());

                    // Only the city's sid is reported; the province sid is not passed on.
                    callback.callback(lists2.get(numShi).getSid());
                }
                this.cancel();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes lists2 in the city step and lists1 in the province step.
        // Example: tapping row 3 among provinces sets numSheng = 3, switches to the city step and
        // requests the cities of lists1.get(3).
        if (isShi) {
            numShi = position;
            areaShi.setText(lists2.get(numShi).getName());
        } else {
            numSheng = position;
            areaSheng.setText(lists1.get(numSheng).getName());
            // isShi changes before the network reply arrives, so the step switches at once even
            // though `lists` still holds provinces until getArea responds.
            isShi = true;
            shengb.setVisibility(View.GONE);
            shib.setVisibility(View.VISIBLE);
            getArea(lists1.get(position).getSid(), 2);
        }
    }

    @Override
    public void show() {
        super.show();
        // Anchors the sheet to the bottom of the screen and spans the full screen width.
        setGravity(Gravity.BOTTOM);
        setSize(ScreenUtils.getScreenWidth(), 0);
    }

    /**
     * Draws each row as a plain TextView built in code and highlights the selected row in red. It
     * reads the dialog's isShi, numSheng and numShi directly, so these must be updated before
     * notifyDataSetChanged is called.
     */
    class MyAdapter extends BaseAdapter {
        List<Object> datas = new ArrayList<>();
        public Context context;

        public MyAdapter(Context context, List<Object> datas) {
            this.context = context;
            // Stores the list reference it is given, so it sees every later change the dialog
            // makes to `lists`.
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            TextView name;
            // A new TextView is stored as its own tag, so a recycled convertView is cast back from
            // getTag().
            if (convertView == null) {
                name = new TextView(context);
                ListView.LayoutParams params = new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(38));
                name.setLayoutParams(params);
                name.setPadding(ConvertUtils.dp2px(18), 0, ConvertUtils.dp2px(18), 0);
                name.setGravity(Gravity.CENTER_VERTICAL);
                name.setTextSize(15);
                name.setTag(name);
                view = name;
            } else {
                view = convertView;
                name = (TextView) view.getTag();
            }
            // The color is reset to black on every bind because a recycled view may still carry
            // another row's red highlight.
            name.setTextColor(context.getResources().getColor(R.color.mall_black));
            // The instanceof check covers the moment after a province tap: isShi is already true
            // but `lists` still holds provinces, so those rows fall through to the province
            // branch.
            if (isShi && datas.get(position) instanceof AreaBean.DataBean.ChildrenBean) {
                if (numShi == position) {
                    name.setTextColor(context.getResources().getColor(R.color.mall_red));
                }

                name.setText(((AreaBean.DataBean.ChildrenBean) datas.get(position)).getName());
            } else {
                if (numSheng == position) {
                    name.setTextColor(context.getResources().getColor(R.color.mall_red));
                }
                try {
                    name.setText(((ProvincesBean.DataBean) datas.get(position)).getName());
                } catch (Exception e) {

                }
            }
            return view;
        }
    }

    /**
     * Requests provinces on the io scheduler and delivers the result on the main thread, so onNext
     * can touch the adapter directly. onNext replaces lists1 and resets `lists` to the provinces
     * whatever step is showing.
     */
    private void getProvinces() {
        HttpUtil.getInstance().getApiService()
                .getProvinces()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProvincesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProvincesBean bean) {
                        lists1.clear();
                        for (ProvincesBean.DataBean dataBean : bean.getData()) {
                            lists1.add(dataBean);
                        }
                        lists.clear();
                        lists.addAll(lists1);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Loads the child areas of sid while a LoadingDialog is shown; onCompleted or onError
     * dismisses it. Only level 2 updates the lists, and from the response it takes the children of
     * the first data entry as the cities.
     */
    private void getArea(String sid, int level) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        HttpUtil.getInstance().getApiService()
                .getArea(sid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AreaBean>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        // After a failure the city list is emptied, so no rows are shown and
                        // confirm ignores taps because lists2 is empty.
                        if (level == 2) {
                            lists2.clear();
                            lists.clear();
                            lists.addAll(lists2);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(AreaBean areaBean) {
                        if (level == 2) {
                            lists2.clear();
                            for (AreaBean.DataBean.ChildrenBean childrenBean : areaBean.getData().get(0).getChildren()) {
                                lists2.add(childrenBean);
                            }
                            lists.clear();
                            lists.addAll(lists2);
                        }
                        adapter.notifyDataSetChanged();
                        // Scrolls back to the top, because the ListView would otherwise keep the
                        // scroll offset it had in the province list.
                        listV.smoothScrollToPosition(0);
                    }
                });
    }
}
