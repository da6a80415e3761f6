/*
 * Settings tab that shows an ad in its frame, a toggle icon for personalized ads and an optional
 * record number, and routes row taps to policy, privacy, about or feedback screens. Its view
 * fields are set by SettingFragment_ViewBinding, which also sends all five clickable views to
 * viewClick.
 */
package com.solvavik.lveki.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvavik.lveki.R;
import com.solvavik.lveki.activty.AboutActivity;
import com.solvavik.lveki.activty.FeedbackActivity;
import com.solvavik.lveki.activty.PrivacyActivity;
import com.solvavik.lveki.ad.AdConfig;
import com.solvavik.lveki.ad.AdFragment;
import com.solvavik.lveki.ad.PersonalizedAdSettings;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        bindAdContainer(fl);
        topBar.setTitle("我的");
        // The icon mirrors the stored personalized-ad state when the view is built; the click
        // handler keeps the two in step afterwards.
        if (PersonalizedAdSettings.isEnabled()){
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        }else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The toggle is visible only when the build's channel string equals one of three listed
        // values; any other channel hides it with GONE, so it takes no layout space.
        if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel))){
            qib_user_notice.setVisibility(View.VISIBLE);
        }else {
            qib_user_notice.setVisibility(View.GONE);
        }
        // An empty or null record number leaves the layout's own text in place.
        if (!TextUtils.isEmpty(AdConfig.recordNumber)){
            tvRecordNumber.setText(AdConfig.recordNumber);
        }
    }

    @OnClick({R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.layoutAbout})
    public void viewClick(View view) {
        // Stays null for the toggle, so only the about and feedback cases start an activity at the
        // end.
        Intent intent = null;
        switch (view.getId()) {
            // The two privacy rows share PrivacyActivity, told apart by the 1 or 0 argument, and
            // return at once.
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                return;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                return;
            case R.id.layoutAbout:
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                break;
            case R.id.qib_user_notice:
                // Flips the setting; the icon and toast report the new state.
                if (PersonalizedAdSettings.isEnabled()){
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    PersonalizedAdSettings.setEnabled(false);
                    Toast.makeText(getActivity(),"个性化推荐已关闭",Toast.LENGTH_SHORT).show();
                }else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    PersonalizedAdSettings.setEnabled(true);
                    Toast.makeText(getActivity(),"个性化推荐已开启",Toast.LENGTH_SHORT).show();
                }
                break;

        }
        if (intent != null) startActivity(intent);
    }
}
