/*
 * Drives the settings tab of MainActivity, which is tab index 3, and the screens it opens. It
 * checks that the personalisation toggle survives a relaunch, that each item starts its activity
 * with the expected "type" extra, the About and Feedback screens, and PrivacyActivity's text.
 * PrivacyActivity is pointed at a local PolicyServer through the lveki.baseUrl system property.
 * The static record number, that property and the server are shared state, so tearDown resets all
 * three after every test.
 */
package com.solvavik.lveki;

import static com.solvavik.lveki.TestSupport.click;
import static com.solvavik.lveki.TestSupport.start;
import static com.solvavik.lveki.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.solvavik.lveki.activty.AboutActivity;
import com.solvavik.lveki.activty.FeedbackActivity;
import com.solvavik.lveki.activty.PrivacyActivity;
import com.solvavik.lveki.ad.AdConfig;
import com.solvavik.lveki.ad.PersonalizedAdSettings;
import com.solvavik.lveki.fragment.SettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import policyserver.PolicyServer;

/** The settings tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Only the two policy tests create a server; in every other test it stays null and tearDown
     * skips stopping it.
     */
    private PolicyServer server;

    @After
    public void tearDown() {
        // recordNumber is static, so a value set in one test would still show in later tests run
        // in the same JVM.
        AdConfig.recordNumber = "";
        System.clearProperty("lveki.baseUrl");
        if (server != null) server.stop();
    }

    private static View settingsTab(MainActivity activity) {
        // Selecting a tab queues a fragment transaction, and the idle runs it so the fragment
        // lookup finds the settings fragment.
        activity.tabSegment.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return AppStartTest.fragment(activity, SettingFragment.class).getView();
    }

    /** Clicks through ButterKnife's debouncer, which takes clicks again once the looper has run. */
    private static void tap(View tab, int id) {
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(View tab) {
        // getCreatedFromResId gives the resource the drawable was loaded from. This tells the open
        // and close icons apart without comparing any pixels.
        return shadowOf(((ImageView) tab.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toggleFlipsPersonalisationAndKeepsIt() {
        View tab = settingsTab(AppStartTest.launch());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.qib_user_notice).getVisibility());
        // The open icon is expected on a fresh launch, so this test needs personalisation to be
        // enabled when it starts.
        assertEquals(R.mipmap.icon_set_notice_open, icon(tab));
        tap(tab, R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, icon(tab));
        assertFalse(PersonalizedAdSettings.isEnabled());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        // A second launch builds the tab again from scratch. Seeing the close icon here shows that
        // the off state was stored and not just held by the first view. The second tap turns
        // personalisation back on.
        View again = settingsTab(AppStartTest.launch());
        assertEquals(R.mipmap.icon_set_notice_close, icon(again));
        tap(again, R.id.qib_user_notice);
        assertTrue(PersonalizedAdSettings.isEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, icon(again));
    }

    @Test
    public void itemsOpenTheirScreensAndTheRecordNumberShows() {
        // This is set before launch, because the tab reads it when it is created.
        AdConfig.recordNumber = "京ICP备00000000号";
        MainActivity activity = AppStartTest.launch();
        View tab = settingsTab(activity);
        assertEquals("京ICP备00000000号", ((android.widget.TextView) tab.findViewById(R.id.tvRecordNumber)).getText().toString());
        int[] items = {R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.layoutAbout};
        // Each entry is the started class name, then a space, then its "type" int extra, where -1
        // means the extra is absent. For example, the policy item gives PrivacyActivity with 1 and
        // the privacy item gives PrivacyActivity with 0.
        String[] expected = {FeedbackActivity.class.getName() + " -1", PrivacyActivity.class.getName() + " 1",
                PrivacyActivity.class.getName() + " 0", AboutActivity.class.getName() + " -1"};
        for (int i = 0; i < items.length; i++) {
            // getNextStartedActivity takes one intent off the queue per call, so each pass sees
            // only the intent from its own item. An item that started nothing would give null, and
            // the next line would throw.
            tap(tab, items[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[i], started.getComponent().getClassName() + " " + started.getIntExtra("type", -1));
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("数控计算器", text(about, R.id.tv_name));
        assertEquals("版本号：1.0", text(about, R.id.tv_version));
    }

    @Test
    public void feedbackNeedsTextAndHandsItOn() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // This first submit happens while the field is still empty. The test expects an error on
        // the field and the screen to stay open.
        click(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容", TestSupport.error(feedback, R.id.et_feedback));
        assertFalse(feedback.isFinishing());

        TestSupport.type(feedback, R.id.et_feedback, "希望增加英制换算");
        click(feedback, R.id.btn_submit);
        // The started intent is a wrapper that carries the send intent under EXTRA_INTENT, as a
        // chooser intent does. The send intent is read from there.
        Intent send = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("希望增加英制换算", send.getStringExtra(Intent.EXTRA_TEXT));
        // isFinishing being true shows that the screen closed itself once the text was handed on.
        assertTrue(feedback.isFinishing());
    }

    /**
     * Starts PrivacyActivity with the given type and waits for its content to finish loading. It
     * returns "title | content"; for type 0 the title is the privacy-policy heading.
     */
    private String policy(int type) {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(App.getInstance(), PrivacyActivity.class).putExtra("type", type)).setup().get();
        // The content loads off the main thread. waitUntil keeps idling the looper until the
        // posted result replaces the loading text, and fails after 10 s.
        TestSupport.waitUntil(() -> !text(privacy, R.id.tv_content).equals("加载中…"));
        return TestSupport.title(privacy.getWindow().getDecorView(), R.id.topbar) + " | " + text(privacy, R.id.tv_content);
    }

    @Test
    public void privacyAndAgreementComeFromThePolicyServer() throws Exception {
        // The port is given as 0, and the URL the app uses is read back from baseUrl() instead of
        // being built here.
        server = new PolicyServer(0, Paths.get("stubs/policyserver/policies.json"));
        System.setProperty("lveki.baseUrl", server.baseUrl());
        // trim() drops whitespace around the served text. The error messages in the next test are
        // compared without trimming.
        assertEquals("隐私政策 | 隐私政策\n\n本应用只在本机计算，不收集您的个人信息。", policy(0).trim());
        assertEquals("用户协议 | 用户协议\n\n计算结果仅供参考，加工前请核对图纸。", policy(1).trim());
    }

    @Test
    public void privacyShowsTheServersMessageOrAnError() throws Exception {
        Path data = Files.createTempFile("policies", ".json");
        // The only entry has type 0 but channelId "9". The not-found message expected below
        // therefore depends on the app matching the channel as well as the type.
        Files.writeString(data, "[{\"channelId\": \"9\", \"type\": 0, \"privContent\": \"vivo\"}]");
        server = new PolicyServer(0, data);
        System.setProperty("lveki.baseUrl", server.baseUrl());
        assertEquals("隐私政策 | 未找到对应的协议", policy(0));
        // Nothing listens on port 1, and nothing was cached for it.
        System.setProperty("lveki.baseUrl", "http://127.0.0.1:1/m/");
        assertEquals("用户协议 | 加载失败，请检查网络后重试", policy(1));
    }
}
