// Stand-in for the maker's web SDK page (its X5 core can't be had here; the page runs in
// Android's WebView, see DWebView): a toolbar (back, title), a progress bar and the web view.
// Page events go to the host's WebEventCallBack; the JS API calls handed on as messages reach
// its receivedMessage on the main thread.
package com.t3.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.t3.webview.callback.IClickEventListener;
import com.t3.webview.callback.WebEventCallBack;
import com.t3.webview.entity.NativeMethodObject;

public class WebFragment extends Fragment {
    private static final String ARG_PAGE = "web_page";

    public DWebView mWebView;
    private NativeMethodObject page;
    private WebEventCallBack webEventCallBack;
    private IClickEventListener clickEventListener;
    private ProgressBar progressBar;
    private View leftViewGroup;
    private final Handler messages = new Handler(Looper.getMainLooper(), message -> {
        if (webEventCallBack != null) {
            webEventCallBack.receivedMessage(message);
        }
        return true;
    });

    public static WebFragment newInstance(NativeMethodObject page) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    public void setWebEventCallBack(WebEventCallBack callBack) {
        webEventCallBack = callBack;
    }

    public void setClickEventListener(IClickEventListener listener) {
        clickEventListener = listener;
    }

    /** Installs the page's JS API; its calls come back through this page's handler. */
    public void setJavaScript(BaseJsApi api) {
        api.setHandler(messages);
        mWebView.addJavascriptObject(api, null);
    }

    public void hideLeftViewGroup() {
        if (leftViewGroup != null) {
            leftViewGroup.setVisibility(View.GONE);
        }
    }

    /** Goes back in the page's history, else closes the page (its activity), unless the host took the press. */
    public boolean onBackPressed() {
        if (clickEventListener != null && clickEventListener.backPressed()) {
            return true;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = (NativeMethodObject) requireArguments().getSerializable(ARG_PAGE);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (!page.toolbarHide) {
            FrameLayout toolbar = new FrameLayout(requireContext());
            toolbar.setBackgroundColor(page.toolbarColor);
            int height = (int) (48 * getResources().getDisplayMetrics().density);
            ImageView back = new ImageView(requireContext());
            if (page.backDrawable != 0) {
                back.setImageResource(page.backDrawable);
            }
            back.setOnClickListener(v -> {
                if (clickEventListener != null && clickEventListener.leftMenuClicked()) {
                    return;
                }
                onBackPressed();
            });
            leftViewGroup = back;
            toolbar.addView(back, new FrameLayout.LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
            TextView title = new TextView(requireContext());
            title.setText(page.titleText);
            title.setTextColor(page.titleColor);
            title.setTextSize(18);
            toolbar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));
        mWebView = new DWebView(requireContext());
        mWebView.getSettings().setCacheMode(page.useCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return webEventCallBack != null && webEventCallBack.shouldOverrideUrlLoading(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (webEventCallBack != null) {
                    webEventCallBack.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webEventCallBack != null) {
                    webEventCallBack.onPageFinished(url);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                if (webEventCallBack != null) {
                    webEventCallBack.onProgressChanged(newProgress);
                }
            }
        });
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (webEventCallBack != null) {
            webEventCallBack.initCompleted(mWebView);
        }
        mWebView.loadUrl(page.webUrl);
    }

    @Override
    public void onDestroyView() {
        mWebView.destroy();
        mWebView = null;
        super.onDestroyView();
    }
}
