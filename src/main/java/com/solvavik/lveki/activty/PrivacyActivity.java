/*
 * Loads either the user agreement or the privacy policy from the policy API and shows it as text.
 * start() carries the type as an int extra. init() builds the request URL, with the channel id and
 * type, on the UI thread. A worker thread then runs the call synchronously and posts the text
 * back.
 */
package com.solvavik.lveki.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvavik.lveki.R;
import com.solvavik.lveki.ad.BaseActivity;
import com.solvavik.lveki.entity.ApiConfig;
import com.solvavik.lveki.entity.ChannelIdConfig;
import com.solvavik.lveki.entity.PolicyInfoModel;
import com.solvavik.lveki.entity.PolicyModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.param.RxHttp;

/**
 * 用户协议 (type 1) or 隐私政策 (type 0), as the policy API answers for this build's channel.
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        // A missing extra gives 0, so the screen then shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(type == 1 ? "用户协议" : "隐私政策");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        TextView content = findViewById(R.id.tv_content);
        // The lveki.baseUrl property points the API at another server, such as a local stand-in.
        HttpUrl url = HttpUrl.get(System.getProperty("lveki.baseUrl", ApiConfig.baseUrl) + ApiConfig.getPolicyInfo).newBuilder()
                .addQueryParameter("channelId", String.valueOf(ChannelIdConfig.getValue()))
                .addQueryParameter("type", String.valueOf(type))
                .build();
        new Thread(() -> {
            CharSequence text;
            // The try-with-resources block closes the response on every path. Any failure,
            // including a network error or a body Gson cannot parse, ends in the retry message.
            try (Response response = RxHttp.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                PolicyInfoModel model = new Gson().fromJson(response.body().string(), PolicyInfoModel.class);
                // Only the success code renders the HTML content; any other code shows the
                // server's msg as plain text.
                text = model.getCode() == PolicyModel.SUCCESSCODE ? Html.fromHtml(model.getObj().getPrivContent()) : model.getMsg();
            } catch (Exception e) {
                text = "加载失败，请检查网络后重试";
            }
            // text is assigned in both the try and the catch, so it is not effectively final; this
            // copy is what the lambda can capture.
            CharSequence shown = text;
            runOnUiThread(() -> content.setText(shown));
        }).start();
    }
}
