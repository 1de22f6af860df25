/*
 * Renders one paper record row: paper name, start time, time used, an answered-out-of-total ratio,
 * the correct rate, and a circular bar of correct answers out of the total. The bar's colour
 * depends on the percentage of correct answers. All values come from the record bean inside the
 * item, and the item's click listener is applied to the whole row.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.velrono.data.server.cspro.entity.CSProPaperRecordListBean;
import com.zaltenex.newclass.cspro.model.PaperRecordItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.binding.PaperRecordBinding;

public class PaperRecordViewHolder extends BaseRecycleViewHolder<PaperRecordItem> {
    PaperRecordBinding binding;

    public PaperRecordViewHolder(View itemView) {
        super(itemView);
        binding = PaperRecordBinding.bind(itemView);
    }

    @Override
    public void bindData(Context context, PaperRecordItem data, int position) {
        super.bindData(context, data, position);

        CSProPaperRecordListBean item = data.getPaperRecord();
        // Without a record bean the row keeps whatever a previous binding showed.
        if (item == null) {
            return;
        }
        if (data.getClickListener() != null) {
            itemView.setOnClickListener(v -> {
                data.getClickListener().onClick(v);
            });
        }
        binding.titleText.setText(item.getPaperName());
        binding.timeText.setText(item.getStartTime());

        long useTime = item.getUseTime();
        String time = "";
        // Under a minute is shown in seconds; otherwise it is shown in minutes rounded up, so both
        // 61 and 120 seconds show 2 minutes.
        if (useTime < 60) {
            time = useTime + "秒";
        } else {
            time = new StringBuilder().append((useTime % 60 != 0) ? (useTime / 60 + 1) : (useTime / 60)).append("分钟").toString();
        }
        binding.lenText.setText(time);

        // With 20 questions and 5 unanswered the text is 15/20. The first two characters get the
        // darker colour and the rest, slash included, the lighter one.
        int count = item.getTotalCount() - item.getNoAnswerCount();
        String text = count + "/" + item.getTotalCount();
        int rightCountLenth = String.valueOf(count).length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(0xff2a2c35), 0, rightCountLenth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(0xff82849d), rightCountLenth, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.progressText.setText(style);

        // The float cast keeps the fraction: 12 right out of 20 gives 60, which falls in the
        // middle colour band. A total of zero yields NaN or infinity, which fails both comparisons
        // and takes the last colour.
        float pg = (float) item.getRightCount() / item.getTotalCount() * 100;
        String lan = item.getRightRate() + "%";
        int len = item.getRightRate().length();
        // The rate digits are sized 16dp and the percent sign 10dp.
        SpannableStringBuilder builder = new SpannableStringBuilder(lan);
        builder.setSpan(new AbsoluteSizeSpan(16, true), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(10, true), len, lan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.progressValue.setText(builder);
        // 颜色判断
        if (pg < 30) {
            binding.progressBar.setCricleProgressColor(0xffffe466);
        } else if (pg < 80) {
            binding.progressBar.setCricleProgressColor(0xff5a82ff);
        } else {
            binding.progressBar.setCricleProgressColor(0xff7ed8c0);
        }
        binding.progressBar.setMax(item.getTotalCount());
        binding.progressBar.setProgress(item.getRightCount());
        // This replaces the lambda set above with the listener itself, and a null listener clears
        // any click handler left from an earlier binding.
        itemView.setOnClickListener(data.getClickListener());

    }
}
