/*
 * Binds one thread-size row: the five values from PitchModel go into the odd-numbered text views,
 * and the four labels in the even-numbered views are chosen by the model's type string. This lets
 * one layout serve metric, trapezoidal, NPT and inch threads, each with its own units.
 */
package com.solvavik.lveki.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvavik.lveki.R;
import com.solvavik.lveki.entity.PitchModel;

public final class PitchAdapter extends BaseRecyclerAdapter<PitchModel, BaseViewHolder> {
    public PitchAdapter() {
        super(R.layout.item_picth);
    }

    @Override
    protected void convert(BaseViewHolder holder, PitchModel item) {
        holder.setText(R.id.tv_1, item.getModel());
        holder.setText(R.id.tv_3, item.getPitch());
        holder.setText(R.id.tv_5, item.getDiameter());
        holder.setText(R.id.tv_7, item.getPath());
        holder.setText(R.id.tv_9, item.getDrillBit());
        // Labels are picked by exact string equality with the case constants; a type matching no
        // case leaves tv_2, tv_4, tv_6 and tv_8 with whatever text the layout or an earlier bind
        // gave them.
        String type = item.getType();
        switch (type) {
            case "公制粗牙螺纹":
            case "公制细牙螺纹":
                holder.setText(R.id.tv_2, "螺距 P (mm)");
                holder.setText(R.id.tv_4, "大径 d (mm)");
                holder.setText(R.id.tv_6, "内螺纹小径 D₁ (mm)");
                holder.setText(R.id.tv_8, "推荐钻头 (mm)");
                break;
            case "梯形螺纹":
                holder.setText(R.id.tv_2, "螺距 P (mm)");
                holder.setText(R.id.tv_4, "大径 d (mm)");
                holder.setText(R.id.tv_6, "外螺纹小径 d₃ (mm)");
                holder.setText(R.id.tv_8, "内螺纹小径 D₁ (mm)");
                break;
            // NPT and the inch threads label tv_2 as TPI rather than pitch in mm, since their
            // value counts threads per inch.
            case "NPT 圆锥管螺纹":
                holder.setText(R.id.tv_2, "TPI");
                holder.setText(R.id.tv_4, "基准大径 D (mm)");
                holder.setText(R.id.tv_6, "基准小径 D₁ (mm)");
                holder.setText(R.id.tv_8, "推荐钻头 (mm)");
                break;
            case "美制粗牙 UNC":
            case "美制细牙 UNF":
                holder.setText(R.id.tv_2, "TPI (牙 / 英寸)");
                holder.setText(R.id.tv_4, "大径 (inch)");
                holder.setText(R.id.tv_6, "小径 (inch)");
                holder.setText(R.id.tv_8, "推荐钻头 (inch/mm)");
                break;
        }
    }
}
