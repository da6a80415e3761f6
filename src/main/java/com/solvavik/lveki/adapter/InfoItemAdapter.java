/*
 * Binds one InfoModel per row: name, expression and description are always set, while the unit and
 * precautions lines show only when non-empty, and the divider is hidden on the last row.
 */
package com.solvavik.lveki.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvavik.lveki.R;
import com.solvavik.lveki.entity.InfoModel;

public final class InfoItemAdapter extends BaseRecyclerAdapter<InfoModel, BaseViewHolder> {
    public InfoItemAdapter() {
        super(R.layout.item_info_2);
    }

    @Override
    protected void convert(BaseViewHolder holder, InfoModel item) {
        holder.setText(R.id.tv_1, item.getFormulaName() + "：");
        holder.setText(R.id.tv_2, String.valueOf(item.getFormulaExpression()));
        holder.setText(R.id.tv_3, "参数说明：" + item.getDescription());
        // Visibility is set in both branches because holders are recycled; a line hidden for one
        // model would otherwise stay hidden when the holder is reused for a model that has a
        // value.
        if (item.getUnit() == null || item.getUnit().length() == 0) {
            holder.setGone(R.id.tv_4, true);
        } else {
            holder.setVisible(R.id.tv_4, true);
            holder.setText(R.id.tv_4, "统一单位：" + item.getUnit());
        }

        if (item.getPrecautions() == null || item.getPrecautions().length() == 0) {
            holder.setGone(R.id.tv_5, true);
        } else {
            holder.setVisible(R.id.tv_5, true);
            holder.setText(R.id.tv_5, "钻孔专属注意事项：" + item.getPrecautions());
        }
        // getItemPosition looks the model up in the data list; with 3 models, the one at index 2
        // equals getItemCount() - 1, so it loses its split line.
        if (getItemPosition(item) == getItemCount() - 1) {
            holder.setGone(R.id.split, true);
        } else {
            holder.setVisible(R.id.split, true);
        }
    }
}
