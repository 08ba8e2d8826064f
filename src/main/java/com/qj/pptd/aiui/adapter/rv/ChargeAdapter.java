/*
 * Shows a list of ChargeInfo purchase plans as selectable cards. Lifetime or permanent plans get a
 * richer card, with a struck-through original price and a countdown, but only when the list has
 * more than three entries. getItemViewType picks the card type, onCreateViewHolder builds the
 * matching holder, and each holder's bindData reads the item at its position along with the shared
 * selectedPosition and tagPosition. selectPosition moves the highlight and redraws just the old
 * and new rows. The permanent card keeps its offer deadline in SPUtils under one key, so every
 * permanent card counts down to the same moment.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.qj.baseutils.widget.GradientView;
import com.qj.pptd.R;
import com.qj.pptd.manager.bean.ChargeInfo;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

public class ChargeAdapter extends BaseItemAdapter<ChargeInfo> {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any value other than
     * TYPE_PERMANENT as the default card.
     */
    private static final int TYPE_PERMANENT = 1;
    private static final int TYPE_DEFAULT = 2;

    /**
     * Starts at 0, so the first plan is highlighted before any call to selectPosition.
     */
    private int selectedPosition = 0;
    /**
     * Row that shows the tag view; only the default card reads it, so it has no effect on a
     * permanent card.
     */
    public int tagPosition = 0;
    private int monthNum = 0;

    public ChargeAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        ChargeInfo item = getItem(position);
        // With three or fewer plans every row uses the default card, even a lifetime one; with
        // four plans, a title containing either word switches that row to the permanent card.
        if (getData().size() > 3 && !TextUtils.isEmpty(item.title)) {
            if (item.title.contains("终身") || item.title.contains("永久")) {
                return TYPE_PERMANENT;
            }
        }
        return TYPE_DEFAULT;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getMonthNum() {
        return monthNum;
    }

    @Override
    @NonNull
    public RecyclerClickAdapter<?>.ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType != TYPE_PERMANENT) {
            return new DefaultViewHolder();
        } else {
            return new PermanentViewHolder();
        }
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position is ignored and the old selection stays; otherwise only the new and
     * previous rows are rebound. For example, moving from 0 to 2 in a list of four redraws rows 2
     * and 0.
     */
    public void selectPosition(int position) {
        int last = selectedPosition;
        if (getData() != null && getData().size() > position) {
            selectedPosition = position;
            notifyItemChanged(position);

            // The -1 check lets the previous row be skipped when no valid selection was recorded.
            if (last != -1 && getData().size() > last) {
                notifyItemChanged(last);
            }
        }
    }

    private final class DefaultViewHolder
            extends RecyclerClickAdapter<RecyclerClickAdapter<?>.ItemHolder>.ItemHolder {

        private final FrameLayout vipLayout = findViewById(R.id.m_vip_fl);
        private final TextView timeText = findViewById(R.id.m_time_tv);
        private final TextView tipText = findViewById(R.id.m_tip_tv);
        private final TextView priceText = findViewById(R.id.m_price_tv);
        private final TextView unitText = findViewById(R.id.m_unit_tv);
        private final GradientView tagView = findViewById(R.id.m_tag_tv);

        private DefaultViewHolder() {
            super(R.layout.item_vip_default);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(int position) {
            ChargeInfo info = getItem(position);
            // Highlight colours and background depend only on whether this row equals
            // selectedPosition, so both branches must set every styled view to undo a recycled
            // holder's old state.
            if (selectedPosition == position) {
                vipLayout.setBackgroundResource(R.drawable.rect_vip_r10);
                timeText.setTextColor(getColor(R.color.vip));
                priceText.setTextColor(getColor(R.color.vip));
                unitText.setTextColor(getColor(R.color.vip));
            } else {
                vipLayout.setBackgroundResource(R.drawable.rect_unvip_r10);
                timeText.setTextColor(getColor(R.color.title_color));
                priceText.setTextColor(getColor(R.color.title_color));
                unitText.setTextColor(getColor(R.color.title_color));
            }

            if (position == tagPosition) {
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }

            // Without a title the plan is labelled by its quantity in months.
            if (StringUtil.isEmpty(info.getTitle())) {
                timeText.setText(info.getQuantity() + "个月");
            } else {
                timeText.setText(info.getTitle());
            }

            // The first per-day figure spreads the promotion price over quantity times 30 days,
            // e.g. price "30" and quantity "1" give 1. Integer.parseInt throws if the quantity is
            // not a whole number.
            float result = Utils.div(info.getPromotionPrice(), Integer.parseInt(info.getQuantity()) * 30 + "", 2);
            tipText.setText(result + "元/天");
            priceText.setText(Utils.setFormat("#.##", info.getPromotionPrice()));
            // The product id then overrides that figure. A "life" id always shows a fixed rate, a
            // "year" id divides by 365 (price 365 gives 1), and a "month" id divides by 30. Any
            // other id keeps the quantity-based value.
            if (info.productId.contains("life")) {
                tipText.setText("0.01元/天");
            } else if (info.productId.contains("year")) {
                String result1 = Utils.setFormat("#.##", Float.parseFloat(info.getPromotionPrice()) / 365 + "");
                tipText.setText(result1 + "元/天");
            } else if (info.productId.contains("month")) {
                String result1 = Utils.setFormat("#.##", Float.parseFloat(info.getPromotionPrice()) / 30 + "");
                tipText.setText(result1 + "元/天");
            }
        }
    }

    private final class PermanentViewHolder
            extends RecyclerClickAdapter<RecyclerClickAdapter<?>.ItemHolder>.ItemHolder {

        private final ImageView bgImage = findViewById(R.id.bg_iv);
        private final TextView timeText = findViewById(R.id.m_time_tv);
        private final TextView tipText = findViewById(R.id.m_tip_tv);
        private final TextView descriptionText = findViewById(R.id.description_tv);
        private final TextView priceText = findViewById(R.id.m_price_tv);
        private final TextView unitText = findViewById(R.id.m_unit_tv);
        private final TextView oldPriceText = findViewById(R.id.old_price_tv);
        private final CountdownView countdownView = findViewById(R.id.countdown_cv);

        private PermanentViewHolder() {
            super(R.layout.item_vip_permanent);
        }

        @Override
        public void bindData(int position) {
            ChargeInfo info = getItem(position);
            if (selectedPosition == position) {
                bgImage.setBackgroundResource(R.drawable.rect_vip_r10);
                timeText.setTextColor(getColor(R.color.vip));
                priceText.setTextColor(getColor(R.color.vip));
                unitText.setTextColor(getColor(R.color.vip));
            } else {
                bgImage.setBackgroundResource(R.drawable.rect_unvip_r10);
                timeText.setTextColor(getColor(R.color.title_color));
                priceText.setTextColor(getColor(R.color.title_color));
                unitText.setTextColor(getColor(R.color.title_color));
            }

            if (StringUtil.isEmpty(info.getTitle())) {
                timeText.setText(info.getQuantity() + "个月");
            } else {
                timeText.setText(info.getTitle());
            }

            // Here the division uses a scale of 1 instead of 2. The result is then raised to at
            // least 0.01, so price 0.2 over quantity 12 (360 days) shows 0.01.
            float result = Utils.div(info.getPromotionPrice(), Integer.parseInt(info.getQuantity()) * 30 + "", 1);
            float num = result;
            if (num < 0.01) {
                num = 0.01f;
            }
            tipText.setText(num + "元/天");
            priceText.setText(Utils.setFormat("#.##", info.getPromotionPrice()));
            oldPriceText.setText("原价" + Utils.setFormat("#.##", info.getPrice()));
            // setFlags replaces every paint flag with the strike-through flag, which is why
            // anti-aliasing is switched back on right after.
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceText.getPaint().setAntiAlias(true);

            // The offer deadline is stored in seconds; once it has passed it restarts for another day.
            long time = System.currentTimeMillis() / 1000;
            // A missing key reads as 0, which makes the interval negative, so the first bind also
            // stores a fresh deadline.
            long interval = (Long) SPUtils.get("vip_permanent", 0L) - time;
            // Only a strictly negative interval renews; a deadline equal to now starts the
            // countdown at zero.
            if (interval < 0) {
                interval = 24 * 60 * 60;
                SPUtils.put("vip_permanent", time + interval);
            }

            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            // The day field is shown only when more than 24 hours remain; one hour or less and up
            // to a day both use hours, minutes and seconds.
            if (interval <= 60 * 60) {
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else if (interval <= 24 * 60 * 60) {
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else {
                builder.setShowDay(true)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }
            DynamicConfig config = builder.build();

            countdownView.dynamicShow(config);
            // The countdown view takes milliseconds, while the interval is in seconds.
            countdownView.start(interval * 1000);
            // Reaching zero triggers no action in this adapter; the next bind after the deadline
            // stores a new one.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                }
            });
        }
    }
}
