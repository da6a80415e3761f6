/*
 * Renders a list of formula groups: each row is one list of InfoModel, whose first element
 * supplies the title, and the row's nested RecyclerView shows every model of that list through
 * InfoItemAdapter.
 */
package com.solvavik.lveki.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvavik.lveki.R;
import com.solvavik.lveki.entity.InfoModel;

import java.util.List;

public final class InfoGroupAdapter extends BaseRecyclerAdapter<List<InfoModel>, BaseViewHolder> {
    public InfoGroupAdapter() {
        super(R.layout.item_info_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, List<InfoModel> item) {
        // Because of item.get(0), each group list must hold at least one model, and only the first
        // model's category is shown as the title.
        holder.setText(R.id.tv_title, item.get(0).getCategory());
        RecyclerView view = holder.getView(R.id.rv);
        // A new child adapter and layout manager are made on every bind, so a recycled row keeps
        // nothing from the group it showed before.
        BaseQuickAdapter<InfoModel, BaseViewHolder> itemAdapter = new InfoItemAdapter();
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(itemAdapter);
        itemAdapter.setNewInstance(item);
    }
}
