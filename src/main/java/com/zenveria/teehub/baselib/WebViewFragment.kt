/*
 * Shows a web page inside a fragment whose toolbar title field also works as an address bar, with
 * back, forward, reload, close and open-in-system buttons. The WebView is built lazily on first
 * use. Building it adds it to the container and sets up a chrome client for the progress bar and
 * title. It also sets up a view client that keeps navigation inside the view and updates the back
 * and forward buttons after each page. onViewCreated clears the container before that first use,
 * then loads url, so url must be set before the view is created.
 */
package com.zenveria.teehub.baselib

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.common.component.FixedWebView
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.download.FileDownloadUtil
import com.zenveria.teehub.common.fragment.BaseViewBindingFragment
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.LayoutWebviewSheetBinding

class WebViewFragment : BaseViewBindingFragment<LayoutWebviewSheetBinding>() {

    /**
     * Initial address, shown in the title field and loaded in onViewCreated. When it is null,
     * nothing loads until an address is entered.
     */
    var url: String? = null

    override val layoutResourceId = R.layout.layout_webview_sheet

    /**
     * Emptied each time a page finishes loading.
     */
    val mediaList = mutableListOf<String>()

    /**
     * Built on first access, not at fragment creation. The container gets a minimum height of one
     * screen, and the WebView is added to fill it. If viewBinding is null at that moment, the
     * WebView is created but never attached.
     */
    private val webView: FixedWebView by lazy {
        FixedWebView(requireContext()).apply {
            viewBinding?.flWebviewContainer?.minimumHeight =
                ScreenTools.screenHeight
            viewBinding?.flWebviewContainer?.addView(
                this,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    viewBinding?.loadingProgress?.progress = newProgress
                    // Any value other than 100 keeps the bar visible. For example, 40 shows the
                    // bar filled to 40, and 100 hides it.
                    if (newProgress == 100) {
                        // 页面加载完成，隐藏进度条
                        viewBinding?.loadingProgress?.visibility = View.INVISIBLE
                    } else {
                        // 页面正在加载，显示进度条
                        viewBinding?.loadingProgress?.visibility = View.VISIBLE
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    title?.let {
                        // The page title replaces whatever is in the editable field, including an
                        // address the user just typed.
                        viewBinding?.tvTitle?.setText(it, TextView.BufferType.EDITABLE)
                    }
                }
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // 页面加载完成回调
                    this@apply.visibility = View.VISIBLE
                    mediaList.clear()
                    // The button is enabled only when history has an entry in that direction.
                    // Otherwise it is disabled and dimmed to alpha 0.5.
                    viewBinding?.btnGoBack?.isEnabled = view.canGoBack()
                    viewBinding?.btnGoForward?.isEnabled = view.canGoForward()
                    viewBinding?.btnGoBack?.alpha = if (view.canGoBack()) 1f else 0.5f
                    viewBinding?.btnGoForward?.alpha = if (view.canGoForward()) 1f else 0.5f
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // 在WebView中加载URL，避免重定向到系统浏览器
                    view.loadUrl(url)
                    // Returning true after loading the URL here keeps every link navigation in
                    // this view.
                    return true
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    return super.shouldInterceptRequest(view, request)
                }
            }

            val webSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            // 只允许图片、视频等被动混合内容, 禁止脚本等主动混合内容
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            setDownloadListener { url, _, _, _, _ ->
                if (url.endsWith("mp4")) {
                    FileDownloadUtil.downloadVideoWithUrl(this@apply.url, url)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.tvTitle?.setTextColor2()
        viewBinding?.btnClose?.setTextColor2()
        viewBinding?.btnOpenInSystem?.setTextColor2()
        viewBinding?.btnReload?.setTextColor2()
        viewBinding?.btnGoBack?.setTextColor2()
        viewBinding?.btnGoForward?.setTextColor2()
        viewBinding?.bottomDivider?.setBackgroundColor(AppUIManager.uiProperty.tertiaryBackgroundColor)
        viewBinding?.rootBackground?.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding?.toolbarBackground?.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding?.toolbarBackground?.outlineProvider = RoundCornerViewOutlineProvider()
        viewBinding?.toolbarBackground?.clipToOutline = true
        viewBinding?.toolbarDivider?.setBackgroundColor(AppUIManager.uiProperty.tertiaryBackgroundColor)
        viewBinding?.btnOpenInSystem?.setOnClickListener(this)
        viewBinding?.btnClose?.setOnClickListener(this)
        viewBinding?.btnGoBack?.setOnClickListener(this)
        viewBinding?.btnGoForward?.setOnClickListener(this)
        viewBinding?.btnReload?.setOnClickListener(this)
        // Runs before the first webView access, so the lazy block's addView puts the only child
        // into the container.
        viewBinding?.flWebviewContainer?.removeAllViews()
        viewBinding?.tvTitle?.setText(url, TextView.BufferType.EDITABLE)
        // When a key event is present, only ENTER on key-down gets through, and anything else
        // returns false so default handling continues. A null event, such as an IME Go action,
        // goes straight on.
        viewBinding?.tvTitle?.setOnEditorActionListener { v, actionId, event ->
            if ((event != null) && (KeyEvent.KEYCODE_ENTER != event.keyCode || KeyEvent.ACTION_DOWN != event.action)) {
                return@setOnEditorActionListener false
            }
            val isUrl = viewBinding?.tvTitle?.text?.startsWith("http") ?: false
            if (isUrl) {
                webView.loadUrl("${viewBinding?.tvTitle?.text}")
            }
            true
        }
        url?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touches webView, so a WebView never created before this point is created here and then
        // destroyed.
        webView.destroy()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Each branch matches the clicked view by equality against the binding's buttons.
        when (v) {
            viewBinding?.btnOpenInSystem -> {
                // Opens the page currently shown, which may differ from the initial url after
                // navigation.
                WebUtils.openUrlInSystem(webView.url)
            }

            viewBinding?.btnGoBack -> {
                webView.goBack()
            }

            viewBinding?.btnGoForward -> {
                webView.goForward()
            }

            viewBinding?.btnClose -> {
                // Closing is handed to the activity's back handling.
                activity?.onBackPressed()
            }

            viewBinding?.btnReload -> {
                webView.reload()
            }
        }
    }
}
