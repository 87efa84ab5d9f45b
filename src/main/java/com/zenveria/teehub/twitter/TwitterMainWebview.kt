/*
 * After each page load, reads operation names and query ids out of the page's bundled script
 * modules and records each pair through TwitterWebUrlHelper.setUrl. Module ids are evaluated one
 * at a time, and each callback starts the next.
 */
package com.zenveria.teehub.twitter

import android.content.Context
import android.util.AttributeSet
import com.zenveria.teehub.common.util.fromJsonToMap

class TwitterMainWebview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TwitterRequestWebView(context, attrs) {
    override fun onPageFinished(url : String?) {
        super.onPageFinished(url)

        // Starts the chain at index 0, and it stops once the index passes the last id.
        getQueryId(listOf("40558", "60445"), 0)
    }

    // Reads operation name and query id from the page's webpack modules, one module at a time
    private fun getQueryId(operationList: List<String>, index: Int) {
        if (index >= operationList.size) {
            return
        }

        evaluateJavascript(
            "window.teehub={};" +
                    "window.webpackChunk_twitter_responsive_web[2][1][${operationList[index]}](window.teehub);" +
                    "window.teehub.exports;"
        ) { value ->
            if (!value.isNullOrEmpty()) {
                // The script's last expression, window.teehub.exports, comes back as JSON, and
                // entries without a string operationName are skipped.
                value.fromJsonToMap()?.let {
                    (it["operationName"] as? String)?.let { name -> TwitterWebUrlHelper.setUrl(name, queryId = it["queryId"] as String?) }
                }
            }


            // The next call is made inside the callback, so each evaluation waits for the previous
            // one, and a null or empty result still moves on.
            getQueryId(operationList, index + 1)
        }
    }
}
