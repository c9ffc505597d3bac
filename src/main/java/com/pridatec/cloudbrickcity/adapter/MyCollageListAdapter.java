/*
 * Shows the user's order items in a RecyclerView with one extra footer row after the data. Each
 * data row shows goods text, quantity, discount and image. When the goods sta is 1, the row also
 * counts down from the server time given to setNewTime to the goods end time; otherwise the clock
 * shows a status text. Running timers are kept in countDownMap so that cancelAllTimers can stop
 * them. Pages are appended by updateList, which also sets the hasMore flag that decides the footer
 * text.
 */
package com.pridatec.cloudbrickcity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.activity.collage.CollageDetailsActivity;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.bean.MyCollageBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Timers keyed by the hash code of each row's clock view. Rebinding the same holder puts its
     * new timer under the same key, replacing the old entry.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    private Context context;
    private List<MyCollageBean.DataBean> data = new ArrayList<>();
    /**
     * View types returned by getItemViewType: 0 for data rows and 1 for the single footer row.
     */
    private int normalType = 0;
    private int footType = 1;
    /**
     * Whether more pages can be loaded. It decides the footer text and is replaced on every
     * updateList call.
     */
    private boolean hasMore = true;
    /**
     * Only read through isFadeTips. Footer binding sets it false while hasMore is true.
     */
    private boolean fadeTips = false;
    /**
     * Server current time used as the countdown start. Rows bound before setNewTime is called use
     * 0.
     */
    private int newTime = 0;

    public MyCollageListAdapter(List<MyCollageBean.DataBean> data, Context context, boolean hasMore) {
        this.data = data;
        this.context = context;
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder is made for viewType 1, and a NormalHolder for every other type.
        return viewType == normalType ? new NormalHolder(LayoutInflater.from(context).inflate(R.layout.item_list_my_collage, null)) :
                new FootHolder(LayoutInflater.from(context).inflate(R.layout.foot_load_more, null));

    }

    /**
     * Cancels every stored timer. The entries stay in the map, and later binds overwrite them by
     * key.
     */
    public void cancelAllTimers() {
        if (countDownMap != null) {
            int length = countDownMap.size();
            for (int i = 0; i < length; i++) {
                CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }
    }

    public void setNewTime(int newTime) {
        this.newTime = newTime;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Data rows are filled from their position; the footer is the only other holder type.
        if (holder instanceof NormalHolder) {
            final NormalHolder normalHolder = (NormalHolder) holder;
            normalHolder.title.setText(data.get(position).getGoodsinfo().getTitle());
            normalHolder.ctime.setText(data.get(position).getCtime());
            normalHolder.description.setText(data.get(position).getGoodsinfo().getDescription());

            // The discount shows only when it is non-null and non-empty. Otherwise it is set GONE,
            // so a recycled row does not keep the old text.
            if (data.get(position).getGoodsinfo().getDiscounts() != null && !data.get(position).getGoodsinfo().getDiscounts().isEmpty()) {
                normalHolder.discount.setVisibility(View.VISIBLE);
                normalHolder.discount.setText(data.get(position).getGoodsinfo().getDiscounts());
            } else {
                normalHolder.discount.setVisibility(View.GONE);
            }

            // A symbol of 0 shows the plain quantity and unit, so nums 10 gives 10 followed by the
            // unit. Any other value adds a ≥ prefix, giving ≥10 followed by the unit.
            if (data.get(position).getGoodsinfo().getSymbol() == 0) {
                normalHolder.num.setText(data.get(position).getGoodsinfo().getNums() + data.get(position).getGoodsinfo().getUnit());
            } else {
                normalHolder.num.setText("≥" + data.get(position).getGoodsinfo().getNums() + data.get(position).getGoodsinfo().getUnit());
            }

            App.setImage(context, "http://cdn.example/uploads/" + data.get(position).getGoodsinfo().getPhoto(), normalHolder.img);
            // Tapping the row opens CollageDetailsActivity with the goods id as the "id" extra.
            normalHolder.allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, CollageDetailsActivity.class).putExtra("id", data.get(position).getGoodsinfo().getId()));
                }
            });

            // Both times are formatted by DateUtils from their long values. The difference is
            // multiplied by 1000 because CountDownTimer counts in milliseconds.
            String nowTime = DateUtils.FormateStringLongToString(newTime + ""), endTime = DateUtils.FormateStringLongToString(data.get(position).getGoodsinfo().getEtimes() + "");
            long betweenDate = DateUtils.getTimeDifference(nowTime, endTime) * 1000L;
            // A recycled holder may still own a running timer from its previous item. Cancelling
            // it stops that timer from writing into this row's clock.
            if (normalHolder.countDownTimer != null) {
                normalHolder.countDownTimer.cancel();
            }
            // A sta of 1 runs a countdown, but a difference of zero or less starts no timer.
            if (data.get(position).getGoodsinfo().getSta() == 1) {
                if (betweenDate > 0) {
                    // Ticks once per second until the end time. onFinish does nothing, so the last
                    // text shown stays.
                    normalHolder.countDownTimer = new CountDownTimer(betweenDate, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            long ss = 1000;
                            int hour = 3600;
                            long min = 60;
                            long tms = millisUntilFinished / ss;

                            // Splits whole seconds into hours, minutes and seconds. For example,
                            // 3725000 ms gives tms 3725, hh 1, mm 125/60 = 2 and ss1 125%60 = 5,
                            // shown as 01:02:05.
                            int hh = (int) (tms / hour);
                            int mm = (int) (tms % hour / min);
                            int ss1 = (int) (tms % hour % min);

                            StringBuffer sBuffer = new StringBuffer();
                            sBuffer.append(addZeroPrefix(hh));
                            sBuffer.append(":");
                            sBuffer.append(addZeroPrefix(mm));
                            sBuffer.append(":");
                            sBuffer.append(addZeroPrefix(ss1));

                            normalHolder.clock.setTextColor(context.getResources().getColor(R.color.lightblue));
                            normalHolder.clock.setText("剩余时间" + sBuffer.toString());

                        }

                        @Override
                        public void onFinish() {
                        }
                    }.start();
                    // Stored here so cancelAllTimers can reach it.
                    countDownMap.put(normalHolder.clock.hashCode(), normalHolder.countDownTimer);
                }
            } else {
                // Without a countdown, statuses 5 and 10 each get their own colour and text. Any
                // other status leaves the clock as it was.
                if(data.get(position).getStatus() == 5){
                    normalHolder.clock.setTextColor(context.getResources().getColor(R.color.green_18a201));
                    normalHolder.clock.setText("拼单成功");
                } else if(data.get(position).getStatus() == 10){
                    normalHolder.clock.setTextColor(context.getResources().getColor(R.color.gray_666666));
                    normalHolder.clock.setText("拼单失败");
                }
            }
        } else {
            ((FootHolder) holder).tips.setVisibility(View.VISIBLE);
            // While more pages exist, the footer shows the loading text. Otherwise it shows the
            // end text and hasMore is set back to true, so the next footer bind shows loading
            // unless updateList passes false again. Both texts are set only when there is at least
            // one data item.
            if (hasMore) {
                //显示加载中
                fadeTips = false;
                if (data.size() > 0) {
                    ((FootHolder) holder).tips.setText("正在加载更多...");
                }
            } else {
                if (data.size() > 0) {
                    ((FootHolder) holder).tips.setText("没有更多数据了");
                    hasMore = true;
                }
            }
        }

    }

    /**
     * Pads 0 to 9 with one leading zero, so 7 gives "07". Values of 10 and above, and negative
     * values, are returned unchanged.
     */
    public static String addZeroPrefix(int number) {
        return (number >= 0 && number < 10 ? "0" + number : "" + number);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, so 3 items give a count of 4.
        return data.size() + 1;
    }

    public int getRealLastPosition() {
        // Equals the footer's position, since data rows take positions 0 to size - 1.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 3 items, position 3 returns footType.
        return position == getItemCount() - 1 ? footType : normalType;
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    /**
     * Holds a data row's views and the countdown timer currently writing into its clock.
     */
    class NormalHolder extends RecyclerView.ViewHolder {


        TextView clock;
        TextView ctime;
        TextView title;
        TextView num;
        TextView discount;
        TextView description;
        ImageView img;
        View line;
        LinearLayout allView;

        CountDownTimer countDownTimer;

        public NormalHolder( View itemView) {
            super(itemView);

            clock = (TextView) itemView.findViewById(R.id.tv_collageste);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            description = (TextView) itemView.findViewById(R.id.tv_description);
            ctime = (TextView) itemView.findViewById(R.id.tv_ctime);
            num = (TextView) itemView.findViewById(R.id.tv_num);
            discount = (TextView) itemView.findViewById(R.id.tv_discount);
            img = (ImageView) itemView.findViewById(R.id.iv_img);

            line = itemView.findViewById(R.id.view_line);
            allView = (LinearLayout) itemView.findViewById(R.id.ll_view);
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {

        private TextView tips;

        public FootHolder(View itemView) {
            super(itemView);

            tips = (TextView) itemView.findViewById(R.id.tv_load_more);
        }
    }

    public void resetDatas() {
        // Replaces the list, detaching it from the one passed to the constructor. It does not
        // notify the view; the next updateList refresh shows the change.
        data = new ArrayList<>();
    }

    /**
     * Appends a page. A null page keeps the current items but still stores hasMore and refreshes
     * the rows, which rebinds them and restarts their countdowns.
     */
    public void updateList(List<MyCollageBean.DataBean> newDatas, boolean hasMore) {
        if (newDatas != null) {
            data.addAll(newDatas);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }
}
