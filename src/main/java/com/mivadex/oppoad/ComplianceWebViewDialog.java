/*
 * Shows a full-screen dialog that loads a given URL into a WebView each time it is shown. It swaps
 * between a loading spinner, the page, a retry button and an SSL prompt, depending on which load
 * event arrives. The load callbacks and the button handlers share two pieces of state: the stored
 * SSL handler and a flag that marks a failed load. Every way of closing the dialog goes through
 * dismiss, which reports onClose to the callback before the window closes.
 */
package com.mivadex.oppoad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 隐私弹窗
 */
public class ComplianceWebViewDialog extends Dialog implements View.OnClickListener {

    private final static String TAG = "ConfirmDialogWebView";

    private TextView mCloseTV;
    private Button mRetryBn;
    private WebView mWebView;
    private TextView mTitleTV;
    private ProgressBar mLoadingProgress;
    /**
     * Set by onReceivedSslError and held until the user taps confirm or cancel. It is set back to
     * null after use so the handler is answered only once.
     */
    private SslErrorHandler mSSLErrorHandler;
    private RelativeLayout mSSLContainer;
    private TextView mSSLCancelBn;
    private TextView mSSLConfirmBn;

    /**
     * Set to true by either error callback and set back to false by each loadUrl. onPageFinished
     * checks it so that a finish event after an error leaves the retry button or the SSL panel on
     * screen.
     */
    private boolean mIsLoadingFail = false;

    private IComplianceCallback mComplianceCallback;
	
    private String mComplianceUrl;

    /**
     * Only stores the URL and builds the views here; no page is requested until show() runs.
     */
    public ComplianceWebViewDialog(Activity context, String url, String title, IComplianceCallback callback) {
        super(context, android.R.style.Theme_NoTitleBar);

        mComplianceCallback = callback;
        mComplianceUrl = url;

        // Tapping outside cancels, and Dialog.cancel calls dismiss(), which reports onClose like the
        // close button.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_native_compliance);

        mCloseTV = findViewById(R.id.compliance_web_back_bn);
        mCloseTV.setOnClickListener(this);
        
        mTitleTV = findViewById(R.id.compliance_web_title_tv);
        mTitleTV.setText(title);

        mRetryBn = findViewById(R.id.compliance_web_retry);
        mRetryBn.setOnClickListener(this);

        mSSLContainer = findViewById(R.id.ssl_tip_rl);
        mSSLCancelBn = findViewById(R.id.ssl_cancel_tv);
        mSSLCancelBn.setOnClickListener(this);
        mSSLConfirmBn = findViewById(R.id.ssl_confirm_tv);
        mSSLConfirmBn.setOnClickListener(this);

        mLoadingProgress = findViewById(R.id.compliance_progress_bar);

        mWebView = findViewById(R.id.compliance_web_content);
        initWebSettings(context);
        mWebView.setWebViewClient(new Client());
    }

    /**
     * Turns on JavaScript, DOM storage and a database in an app-private "database" directory, and
     * turns off file and content access. A null context returns early and leaves the WebView's
     * default settings.
     */
    private void initWebSettings(Context context) {
        if (null == context) return;

        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        String dbPath = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        ws.setDatabasePath(dbPath);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);

        ws.setSavePassword(false);
        ws.setAllowFileAccess(false);
        // The file-URL access setters exist only from API 16, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ws.setAllowFileAccessFromFileURLs(false);
            ws.setAllowUniversalAccessFromFileURLs(false);
        }

        // Third-party cookie acceptance and mixed-content mode can only be set from API 21; on 21
        // and up, HTTP resources inside an HTTPS page are blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        ws.setAllowContentAccess(false);
    }

    /**
     * The page is requested after the window is visible, so every call to show() loads it again.
     */
    @Override
    public void show() {
        super.show();
        loadUrl(mComplianceUrl);
    }

    /**
     * Cancelling the SSL prompt rejects the certificate and closes the dialog. Confirming tells
     * the handler to continue, hides the panel and loads the URL again.
     */
    @Override
    public void onClick(View v) {
        if (v == mCloseTV) {
            dismiss();
        } else if (v == mRetryBn) {
            mRetryBn.setVisibility(View.INVISIBLE);
            loadUrl(mComplianceUrl);
        } else if (v == mSSLCancelBn) {
            if (null != mSSLErrorHandler) {
                mSSLErrorHandler.cancel();
                mSSLErrorHandler = null;
            }
            dismiss();
        } else if (v == mSSLConfirmBn) {
            if (null != mSSLErrorHandler) {
                mSSLErrorHandler.proceed();
                mSSLErrorHandler = null;
            }
            mSSLContainer.setVisibility(View.INVISIBLE);
            loadUrl(mComplianceUrl);
        }
    }

    /**
     * Hides the WebView and shows the spinner until onPageFinished shows the page. It also clears
     * the failure flag for the new attempt.
     */
    private void loadUrl(String url) {
        mLoadingProgress.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.INVISIBLE);
        mWebView.loadUrl(url);
        mIsLoadingFail = false;
    }

    /**
     * The callback runs before super.dismiss. It is reached from the close button, the SSL cancel
     * button and a tap outside the dialog.
     */
    @Override
    public void dismiss() {
        if (null != mComplianceCallback) {
            mComplianceCallback.onClose();
        }
        super.dismiss();
    }

	/**
	 * 弹窗隐私关闭回调实例
	 */
    public interface IComplianceCallback {
        void onClose();
    }

    /**
     * Maps WebView load events onto which of the four areas (spinner, page, retry button, SSL
     * panel) is visible.
     */
    class Client extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (mIsLoadingFail) {//已有异常,不重置状态
                return;
            }

            // A load that finished without error shows only the page.
            mLoadingProgress.setVisibility(View.GONE);
            mRetryBn.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mSSLContainer.setVisibility(View.GONE);
        }

        /**
         * Replaces the page with the retry button. It sets the failure flag so that a later
         * onPageFinished does not hide the button again.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.w(TAG, "onReceivedError:errorCode=" + errorCode + ",description=" + (null == description ? "null" : description) + ",failingUrl=" + (null == failingUrl ? "null" : failingUrl));
            mLoadingProgress.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            mRetryBn.setVisibility(View.VISIBLE);
            mSSLContainer.setVisibility(View.GONE);
            mIsLoadingFail = true;
        }

        /**
         * Neither proceed nor cancel is called here. The handler is kept, and the load waits until
         * the user picks a button in the SSL panel.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.w(TAG, "onReceivedSslError:error=" + (null == error ? "null" : error.toString()));
            mSSLContainer.setVisibility(View.VISIBLE);
            mLoadingProgress.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            mRetryBn.setVisibility(View.GONE);
            mSSLErrorHandler = handler;
            mIsLoadingFail = true;
        }
    }
}
