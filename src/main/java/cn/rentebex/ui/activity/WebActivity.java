/*
 * Shows a web page in a WebView with a title bar and a close button; the URL comes from the data
 * extra and the title from the tittle extra.
 */
package cn.rentebex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;

public class WebActivity extends BaseActivity implements View.OnClickListener,ActivityInitializer {
  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_tittle)
  TextView tvTittle;
  private String url;
  private String title;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    bindViews();
    initViews();
    initListeners();
  }

  @Override
  public void bindViews() {
    ButterKnife.bind(this);
  }

  @Override
  public void initViews() {
    // A plain WebViewClient is set below so that link navigation stays inside this WebView instead
    // of opening a browser.
    webView.getSettings().setJavaScriptEnabled(true);
    url = getIntent().getStringExtra("data");
    title = getIntent().getStringExtra("tittle");
    webView.setWebViewClient(new WebViewClient());

    // A missing or empty URL leaves the page blank, and a missing title keeps the layout's own
    // text.
    if(!TextUtils.isEmpty(url)) {
      webView.loadUrl(url);
    }

    if(!TextUtils.isEmpty(title)) {
      tvTittle.setText(title);
    }
  }

  @Override
  public void initListeners() {
    ivClose.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Tapping the close icon finishes the activity.
    if(v.getId()==ivClose.getId()) {
      finish();
    }
  }
}
