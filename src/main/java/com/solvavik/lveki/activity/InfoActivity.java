/*
 * Shows one formula type as groups of categories. start() passes the title, and init() uses it
 * both as the top-bar title and as the key handed to CncDataHelper.loadDrillingInfo. A worker
 * thread groups the returned models, and the grouped lists then go to InfoGroupAdapter on the UI
 * thread.
 */
package com.solvavik.lveki.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ad.BaseActivity;
import com.solvavik.lveki.adapter.InfoGroupAdapter;
import com.solvavik.lveki.database.CncDataHelper;
import com.solvavik.lveki.entity.InfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Formula screen of one type (车削公式, 铣削公式 or 钻孔公式): the formulas read from the bundled
 * database, grouped by category in the order they are stored.
 */
public final class InfoActivity extends BaseActivity {
    /**
     * The title extra is the only input; without it, init() reads null for both the title and the
     * load key.
     */
    public static void start(FragmentActivity activity, String title) {
        activity.startActivity(new Intent(activity, InfoActivity.class).putExtra("title", title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void init() {
        String type = getIntent().getStringExtra("title");
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(type);
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        InfoGroupAdapter adapter = new InfoGroupAdapter();
        list.setAdapter(adapter);
        // The database read runs off the UI thread, so the adapter starts empty and is filled only
        // when the thread posts back.
        new Thread(() -> {
            Map<String, List<InfoModel>> groups = new LinkedHashMap<>();
            for (InfoModel model : CncDataHelper.loadDrillingInfo(type)) {
                // The LinkedHashMap keeps categories in the order their first model arrives, and
                // each list keeps load order, so rows A1, B1, A2 become the groups [A1, A2] then
                // [B1].
                groups.computeIfAbsent(model.getCategory(), category -> new ArrayList<>()).add(model);
            }
            runOnUiThread(() -> adapter.setNewInstance(new ArrayList<>(groups.values())));
        }).start();
    }
}
