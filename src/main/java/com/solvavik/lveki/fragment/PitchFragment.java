/*
 * Shows the pitch rows of one thread type. newInstance() stores the type in the fragment's
 * arguments. lazyLoad() reads it back, loads the rows from CncDataHelper on a worker thread and
 * posts them to PitchAdapter through the RecyclerView.
 */
package com.solvavik.lveki.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavik.lveki.R;
import com.solvavik.lveki.adapter.PitchAdapter;
import com.solvavik.lveki.base.BaseFragment;
import com.solvavik.lveki.database.CncDataHelper;
import com.solvavik.lveki.entity.PitchModel;

import java.util.List;

/**
 * One page of the thread-table tab: the rows of one thread type, read off the UI thread.
 */
public final class PitchFragment extends BaseFragment {
    public static BaseFragment newInstance(String type) {
        PitchFragment fragment = new PitchFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        // Arguments survive the system recreating the fragment, which a constructor parameter
        // would not.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pitch;
    }

    @Override
    protected void lazyLoad() {
        RecyclerView list = getView().findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        PitchAdapter adapter = new PitchAdapter();
        list.setAdapter(adapter);
        // requireArguments() throws IllegalStateException when the fragment has no arguments, as
        // happens if it was built without newInstance().
        String type = requireArguments().getString("type");
        new Thread(() -> {
            List<PitchModel> rows = CncDataHelper.loadThreadPitches(type);
            // post() runs the update on the UI thread, where the adapter has to be changed.
            list.post(() -> adapter.setNewInstance(rows));
        }).start();
    }
}
