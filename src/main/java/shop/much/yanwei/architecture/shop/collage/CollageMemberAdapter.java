/*
 * Lists the members of a group buy, each row showing the first user's name and avatar, how many
 * people are still needed, and a live countdown to the deadline. Each bound row starts its own
 * CountDownTimer and records it in countDownMap so that cancelTimers can stop them all. When a
 * countdown ends, or is already over at bind time, the listener's updateMember is called. Button
 * taps report the member and either 0 or the bind time.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;

public class CollageMemberAdapter extends RecyclerView.Adapter<CollageMemberAdapter.ViewHolder> {

    /**
     * Countdown tick period in milliseconds.
     */
    private static final int INTERVAL = 1000;
    private Context mContext;

    private OnitemClickListener mOnitemClickListener;

    /**
     * Running timers keyed by the hashCode of each holder's time TextView, so there is one entry
     * per holder view, replaced when that holder is bound again.
     */
    private SparseArray<CountDownTimer> countDownMap;

    private List<CollageMemberEntity.Member > datas;

    public CollageMemberAdapter(Context context){
        mContext = context;
        countDownMap = new SparseArray<>();
    }

    public void setDatas(List<CollageMemberEntity.Member > data) {
        datas = data;
        notifyDataSetChanged();
    }

    public void setOnitemClickListener(OnitemClickListener onitemClickListener){
        mOnitemClickListener = onitemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collage_member_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so onBindViewHolder never reads from an empty
        // list.
        return (datas!=null&&!datas.isEmpty())?datas.size():0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CollageMemberEntity.Member  member = datas.get(position);
        if (null!=member.getUsers()&&member.getUsers().size()>0){
            CollageMemberEntity.Member.User user = member.getUsers().get(0);
            holder.name.setText(user.getUserName());
            GlideHelper.loadImage(mContext,user.getAvatarUrl(),holder.header,R.drawable.icon_avator_default);
        }
        holder.goupNum.setText("还差"+member.getNeedPeopleNumber()+"人拼成");
        String limit = member.getRemainingTimestamp();
        // Remaining time in milliseconds. A null or empty value becomes 0 and takes the
        // already-ended branch; a non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        final  long limitTime = Long.valueOf(TextUtils.isEmpty(limit)?"0":limit);
        
        // A recycled holder may still run the timer of the item it showed before; cancelling it
        // stops that timer from writing into this row.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Bind time; the countdown is measured from it, and it is passed to the click listener
        // while the row is still counting.
        final long beforeTime = System.currentTimeMillis();

        if (limitTime > 0) {
            holder.limit.setText(formatTime(limitTime));
            holder.countDownTimer = new CountDownTimer(limitTime, INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Derived from the wall clock instead of millisUntilFinished. For example,
                    // with limitTime 5000 and 1200 ms elapsed, l is 3800 and the row shows
                    // 00:00:03.
                    long l = limitTime - (System.currentTimeMillis() - beforeTime);
                    if (l > 0) {
                        holder.limit.setText(formatTime(l));
                    }
                }

                @Override
                public void onFinish() {
                    // Shows the end text and lets the listener refresh the members.
                    holder.limit.setText(Util.getTimeEnd());
                    if (mOnitemClickListener!=null){
                        mOnitemClickListener.updateMember();
                    }

                }
            };
            holder.countDownTimer.start();
            countDownMap.put(holder.limit.hashCode(), holder.countDownTimer);
        } else {
            // Time already over at bind: the end text is shown at once, and updateMember runs on
            // every such bind.
            holder.limit.setText(Util.getTimeEnd());
            if (mOnitemClickListener!=null){
                mOnitemClickListener.updateMember();
            }
        }

        holder.btn.setOnClickListener(view -> {
            if(mOnitemClickListener!=null){
                // The ended state is read from the label text, so 0 is passed once the end text is
                // shown and the bind time is passed otherwise.
                if (holder.limit.getText().equals(Util.getTimeEnd())){
                    mOnitemClickListener.onItemClickListener(member,0);
                }else {
                    mOnitemClickListener.onItemClickListener(member,beforeTime);
                }
            }
        });
    }

    /**
     * Stops every recorded timer without removing entries from the map.
     */
    public void cancelTimers() {
        if (countDownMap == null)
            return;
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            int key = countDownMap.keyAt(i);
            CountDownTimer countDownTimer = countDownMap.get(key);
            if (countDownTimer != null)
                countDownTimer.cancel();
        }
    }

    /**
     * Splits milliseconds into days and h:m:s. For example, 90061000 gives 1 day and 01:01:01, and
     * the day part is shown only when it is above 0.
     */
    private String formatTime(long millis) {
        long day = millis / (1000 * 60 * 60 * 24);
        long hours = (millis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long second = (millis % (1000 * 60)) / 1000;
        String m = String.valueOf(millis / 100);
        String mLast = m.substring(m.length() - 1);
        if(day>0){
            return String.format("剩余%s天  %02d:%02d:%02d", day, hours, minute, second);
        }else {
            return String.format("剩余  %02d:%02d:%02d", hours, minute, second );
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, goupNum, limit,btn;
        ImageView header;
        CountDownTimer countDownTimer;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.item_name);
            goupNum = (TextView) view.findViewById(R.id.item_num);
            limit = (TextView) view.findViewById(R.id.item_time);
            header = (ImageView) view.findViewById(R.id.item_avator);
            btn = (TextView) view.findViewById(R.id.item_btn);
        }
    }

    /**
     * Row callbacks: a button tap with the member and a time value, and a request to reload the
     * members after a countdown ends.
     */
    interface OnitemClickListener{
        void onItemClickListener(CollageMemberEntity.Member  info,long time);
        void updateMember();
    }
}
