/*
 * Shows a titled top bar with a back button and the version name that the package manager reports
 * for this app's own package.
 */
package com.solvavik.lveki.activty;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ad.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 关于我们: the app's name and the version the package manager reports.
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the label shows 版本号： with nothing after
            // it.
            version = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + version);
    }
}
