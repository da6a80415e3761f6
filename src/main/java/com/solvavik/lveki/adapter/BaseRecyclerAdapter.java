package com.solvavik.lveki.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Shared base for the list adapters here, so each subclass only passes its row layout id up to
 * BaseQuickAdapter.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}
