/*
 * Collects feedback text and passes it to whatever app the user picks from a share chooser; this
 * screen neither sends nor stores it itself.
 */
package com.solvavik.lveki.activty;

import android.content.Intent;
import android.widget.EditText;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ad.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 意见反馈: the text typed is handed on to an app that can send it.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        EditText input = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            // Because of the trim, input of only spaces counts as empty and is refused with an
            // error on the field, and the screen stays open.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                input.setError("请输入反馈内容");
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, "意见反馈"));
            // The screen closes as soon as the chooser is started, whether or not the user goes on
            // to send.
            finish();
        });
    }
}
