package com.solvavik.lveki.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Shared base for the list adapters here, so each subclass only passes its row layout id up to
 * e.a.a.c.a.a.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends e.a.a.c.a.a<T, VH> {
    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}
