/*
 * Shows a list of strings as a bottom sheet, using a ListView built in code. Choosing a row copies
 * that string into the TextView passed to the constructor, sends its index to an optional
 * IntCallback and closes the dialog. The same TextView drives the adapter's highlight, so on
 * reopening the row matching the field's current text is marked.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.adapter.ListBaseAdapter;
import shop.much.yanwei.callback.IntCallback;

public class ChoiceDialogNew extends BaseDialog implements AdapterView.OnItemClickListener{
    ListView listV;
    TextView txt;
    List<String> lists = new ArrayList<>();
    MyAdapter adapter ;
    Context context;
    LayoutInflater inflater;
    IntCallback callback;

    /**
     * The list is stored by reference, so callback positions index straight into the caller's own
     * list.
     */
    public ChoiceDialogNew(Context context, TextView textView, List<String> list) {
        super(context);
        this.context=context;
        lists=list;
        txt=textView;
        inflater = LayoutInflater.from(context);
        adapter = new MyAdapter(lists,context);
        listV = new ListView(context);
        listV.setPadding(0,ConvertUtils.dp2px(10),0,ConvertUtils.dp2px(30));
        listV.setBackgroundColor(Color.parseColor("#F4F4F4"));
        listV.setBackgroundColor(context.getResources().getColor(R.color.white));
        listV.setAdapter(adapter);
        listV.setOnItemClickListener(this);
        listV.setDivider(null);
        listV.setDividerHeight(0);
        adapter.notifyDataSetChanged();
        setContentView(listV);
        getWindow().setWindowAnimations(R.style.timepopwindow_anim_style);//设置动画
    }
    /**
     * Optional: without it, a selection still updates the TextView and closes the dialog.
     */
    public void setCallBack(IntCallback intCallback){
        this.callback=intCallback;
    }
    @Override
    public void show() {
        super.show();
        setGravity(Gravity.BOTTOM);
        // Full screen width and half its height; on a 1080×1920 px screen that is 1080×960 px.
        setSize(ScreenUtils.getScreenWidth(),ScreenUtils.getScreenHeight()/2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The text is set before the callback runs, so the callback can already read the new
        // value.
        txt.setText(lists.get(position));
        if(callback!=null){
           callback.callback(position);
        }
        cancel();
    }

    class  MyAdapter extends ListBaseAdapter<String> {
        public MyAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new 38dp-high centred row is built on every call.
            TextView tv =new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(38)));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(15);
            tv.setTextColor(context.getResources().getColor(R.color.mall_black));
            tv.setText(datas.get(position));
            // A row turns red when its text equals the TextView's current text, so if the list
            // holds the same string twice, both rows are marked.
            if(txt.getText().toString().equals(datas.get(position))){
                tv.setTextColor(context.getResources().getColor(R.color.mall_red));
            }
            return tv;
        }
    }
}
