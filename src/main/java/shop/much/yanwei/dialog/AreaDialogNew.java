/*
 * Bottom dialog for picking a province, city and district in turn. The constructor requests
 * provinces. Tapping a row records its index for the current level and requests the next level
 * through getArea. Each response refills the shared list `lists` that the adapter draws. The flags
 * isShi and isQu decide which level a tap or a row refers to, and numSheng, numShi and numQu hold
 * the chosen index per level, which the adapter colors red. The province and city tabs step back
 * and clear the deeper levels. Confirm writes the chosen names into txt and passes the deepest
 * chosen sid to callback.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

/**
 * 地区选择弹框
 */

public class AreaDialogNew extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    ObjectCallback callback;
    Context context;
    MyAdapter adapter;
    ListView listV;
    View view;
    TextView txt;
    TextView areaSheng;
    TextView areaShi;
    TextView areaQu;
    TextView queren;
    ImageView shengb;
    ImageView shib;
    ImageView qub;
    /**
     * 省市区的数据源
     */
    List<ProvincesBean.DataBean> lists1 = new ArrayList<>();
    /**
     * lists2 holds the cities of the chosen province and lists3 the districts of the chosen city.
     */
    List<AreaBean.DataBean.ChildrenBean> lists2 = new ArrayList<>();
    List<AreaBean.DataBean.ChildrenBean> lists3 = new ArrayList<>();
    /**
     * 当前的数据源
     */
    List<Object> lists = new ArrayList<>();
    /**
     * 选中的下标（为了实现单选）
     */
    int numSheng = -1;
    boolean isSheng = true;
    int numShi = -1;
    /**
     * Set once a province is tapped; while isQu is false, taps then pick a city.
     */
    boolean isShi = false;
    int numQu = -1;
    /**
     * Set once a city is tapped; from then on, taps pick a district.
     */
    boolean isQu = false;

    public AreaDialogNew(Context context, TextView txt, ObjectCallback callback) {
        super(context);
        this.context = context;
        this.txt = txt;
        this.callback = callback;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_area, null);
        // The adapter keeps the same `lists` object. Clearing and refilling it, then calling
        // notifyDataSetChanged, changes the rows without a new adapter.
        adapter = new MyAdapter(context, lists);

        listV = (ListView) view.findViewById(R.id.area_listv);
        queren = (TextView) view.findViewById(R.id.queren);
        queren.setOnClickListener(this);
        areaSheng = (TextView) view.findViewById(R.id.area_sheng);
        areaSheng.setOnClickListener(this);
        areaShi = (TextView) view.findViewById(R.id.area_shi);
        areaShi.setOnClickListener(this);
        areaQu = (TextView) view.findViewById(R.id.area_qu);
        areaQu.setOnClickListener(this);

        shengb = (ImageView) view.findViewById(R.id.sheng_bottom);
        shib = (ImageView) view.findViewById(R.id.shi_bottom);
        qub = (ImageView) view.findViewById(R.id.qu_bottom);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight() / 2);
        listV.setLayoutParams(layoutParams);
        listV.setPadding(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10));
        listV.setBackgroundColor(context.getResources().getColor(R.color.white));
        listV.setAdapter(adapter);
        listV.setOnItemClickListener(this);
        listV.setDivider(null);
        listV.setDividerHeight(0);
        adapter.notifyDataSetChanged();
        this.setContentView(view);
        getWindow().setWindowAnimations(R.style.timepopwindow_anim_style);
        // Provinces are requested at construction, so they may arrive before or after show.
        getProvinces();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns to province mode by clearing both flags and the deeper selections. numSheng
            // is kept, so the old province stays highlighted until another is tapped.
            case R.id.area_sheng:
                numShi = -1;
                isShi = false;
                numQu = -1;
                isQu = false;
                lists.clear();
                lists.addAll(lists1);
                adapter.notifyDataSetChanged();
                lists2.clear();
                lists3.clear();
                areaQu.setText("区县");
                areaShi.setText("城市");
                shengb.setVisibility(View.VISIBLE);
                shib.setVisibility(View.GONE);
                qub.setVisibility(View.GONE);
                break;
            case R.id.area_shi:  //市
                // Works only after a province has been chosen and its cities loaded. It clears the
                // district state, and since isShi stays true, taps pick a city again.
                if (numSheng == -1) {
                    return;
                }
                if (lists2.size() == 0) {
                    return;
                }
                numQu = -1;
                isQu = false;
                lists.clear();
                lists.addAll(lists2);
                adapter.notifyDataSetChanged();
                lists3.clear();
                areaQu.setText("区县");
                shengb.setVisibility(View.GONE);
                shib.setVisibility(View.VISIBLE);
                qub.setVisibility(View.GONE);
                break;
            case R.id.queren:   //确认
                // Nothing happens and the dialog stays open until districts are loaded. For
                // example, with numSheng=2, numShi=0 and numQu=3, txt becomes "province city
                // district" separated by spaces and callback gets the district's sid. With
                // districts loaded but none chosen, the city name and sid are used instead.
                if (lists3.size() == 0) {
                    return;
                }
                if (numQu != -1) {//如果选择了市区
                    txt.setText(lists1.get(numSheng).getName() + " " + lists2.get(numShi).getName() + " " + lists3.get(numQu).getName());
                    callback.callback(lists3.get(numQu).getSid());
                } else if (numShi != -1) {//选择了市没选择区
                    // This branch only writes the text when the city name is present.
                    if (lists2.get(numShi).getName() != null) {
                        txt.setText(lists1.get(numSheng).getName() + " " + lists2.get(numShi).getName());
                        callback.callback(lists2.get(numShi).getSid());
                    }
                }
                cancel();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // isQu is tested first because isShi stays true while districts are shown.
        if (isQu) {
            numQu = position;
            areaQu.setText(lists3.get(numQu).getName());
            adapter.notifyDataSetChanged();
        } else if (isShi) {
            numShi = position;
            // position is checked against lists2 before indexing it, both here and before the
            // request below.
            if (numShi < lists2.size()) {
                areaShi.setText(lists2.get(numShi).getName());
            }
            //选择区县 搜索
            isQu = true;
            shengb.setVisibility(View.GONE);
            shib.setVisibility(View.GONE);
            qub.setVisibility(View.VISIBLE);
            if (position < lists2.size()) {
                getArea(lists2.get(position).getSid(), 3);
            }
        } else {
            numSheng = position;
            areaSheng.setText(lists1.get(numSheng).getName());
            //选择市 搜索
            isShi = true;
            shengb.setVisibility(View.GONE);
            shib.setVisibility(View.VISIBLE);
            qub.setVisibility(View.GONE);
            // The province's sid is used to fetch its cities (type 2).
            getArea(lists1.get(position).getSid(), 2);
        }
    }

    @Override
    public void show() {
        super.show();
        // Gravity and size are applied after super.show, with the width set to the full screen
        // width.
        this.setGravity(Gravity.BOTTOM);
        this.setSize(ScreenUtils.getScreenWidth(), 0);
    }

    //获取省
    private void getProvinces() {
        // Runs on the io scheduler and delivers on the main thread. Errors are ignored, so the
        // list stays empty if the request fails.
        HttpUtil.getInstance().getApiService().getProvinces().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProvincesBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ProvincesBean bean) {
                        // A new response fully replaces the province list and shows it.
                        lists1.clear();
                        for (ProvincesBean.DataBean x : bean.getData()) {
                            lists1.add(x);
                        }
                        lists.clear();
                        lists.addAll(lists1);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * type = 2 市   type = 3 区
     */
    private void getArea(String a, final int type) {
        // A loading dialog covers each request and is dismissed in onCompleted or onError.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // Requests the children of sid a. On success, the children of the first data entry fill
        // lists2 or lists3 according to type, and then become the visible rows.
        HttpUtil.getInstance().getApiService().getArea(a).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AreaBean>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // On failure the requested level is emptied and the list shows no rows.
                        // The city tab and confirm then return early.
                        if (type == 2) {//请求市
                            lists2.clear();
                            lists.clear();
                            lists.addAll(lists2);
                        } else if (type == 3) {//请求区
                            lists3.clear();
                            lists.clear();
                            lists.addAll(lists3);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(AreaBean bean) {
                        if (type == 2) {//请求市
                            lists2.clear();
                            // Expects at least one entry in data; only the children of the first
                            // entry are used.
                            for (AreaBean.DataBean.ChildrenBean x : bean.getData().get(0).getChildren()) {
                                lists2.add(x);
                            }
                            lists.clear();
                            lists.addAll(lists2);
                        } else if (type == 3) {//请求区
                            lists3.clear();
                            for (AreaBean.DataBean.ChildrenBean x : bean.getData().get(0).getChildren()) {
                                lists3.add(x);
                            }
                            lists.clear();
                            lists.addAll(lists3);
                        }
                        adapter.notifyDataSetChanged();
                        // Scrolls back to the top so the new level starts at its first row.
                        listV.smoothScrollToPosition(0);
                    }
                });
    }

    class MyAdapter extends BaseAdapter {
        public Context context;
        List<Object> datas = new ArrayList<>();

        public MyAdapter(Context context, List<Object> list) {
            this.context = context;
            // Keeps a reference to the dialog's `lists`, so the dialog's edits to that list are
            // what the adapter shows.
            this.datas = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            TextView txt;
            if (convertView == null) {
                // Rows are plain TextViews that tag themselves, so a recycled view is its own
                // holder.
                view = txt = new TextView(context);
                txt.setLayoutParams(new AbsListView.LayoutParams(-1, ConvertUtils.dp2px(38)));
                txt.setPadding(ConvertUtils.dp2px(18), 0, ConvertUtils.dp2px(18), 0);
                txt.setGravity(Gravity.CENTER_VERTICAL);
                txt.setTextSize(15);
                txt.setTag(txt);
            } else {
                view = convertView;
                txt = (TextView) view.getTag();
            }
            // Color is reset on every bind because a recycled row may still be red from an earlier
            // selection.
            txt.setTextColor(context.getResources().getColor(R.color.mall_black));
            // Uses the same flag priority as onItemClick, so the highlighted index matches the
            // level being picked.
            if (isQu) {
                if (numQu == position) {
                    txt.setTextColor(context.getResources().getColor(R.color.mall_red));
                }
                // Rows that are not city or district entries, such as leftover provinces shown
                // before the response arrives, keep the text of the recycled view.
                if (datas.get(position) instanceof AreaBean.DataBean.ChildrenBean) {
                    txt.setText(((AreaBean.DataBean.ChildrenBean) datas.get(position)).getName());
                }
            } else if (isShi) {
                if (numShi == position) {
                    txt.setTextColor(context.getResources().getColor(R.color.mall_red));
                }
                if (datas.get(position) instanceof AreaBean.DataBean.ChildrenBean) {
                    txt.setText(((AreaBean.DataBean.ChildrenBean) datas.get(position)).getName());
                }
            } else {
                if (numSheng == position) {
                    txt.setTextColor(context.getResources().getColor(R.color.mall_red));
                }
                // A failed cast is swallowed, so a non-province row in province mode keeps its
                // previous text.
                try {
                    txt.setText(((ProvincesBean.DataBean) datas.get(position)).getName());
                } catch (Exception e) {

                }
            }
            return view;
        }
    }
}
