/*
 * Stand-in for the loading-and-retry view library (not served): puts a content view into a layout
 * that shows one of content, loading, empty and retry; a click on the retry view calls the listener.
 */
package xiaomi.publicview.loadingandretry

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

class LoadingAndRetryLayout(@JvmField val contentView: View) : FrameLayout(contentView.context) {

    @JvmField val loadingView: View = ProgressBar(context)
    @JvmField val emptyView: View = TextView(context).apply { text = "暂无内容" }
    @JvmField val retryView: View = TextView(context).apply { text = "加载失败，点击重试" }

    init {
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        for (view in listOf(loadingView, emptyView, retryView)) {
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        showContent()
    }

    private fun show(view: View) {
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (getChildAt(i) === view) View.VISIBLE else View.GONE
        }
    }

    fun showLoading() = show(loadingView)

    fun showContent() = show(contentView)

    fun showEmpty() = show(emptyView)

    fun showRetry() = show(retryView)
}

class LoadingAndRetryManager private constructor(content: View, retryListener: View.OnClickListener) {

    @JvmField val layout: LoadingAndRetryLayout

    init {
        val parent = content.parent as ViewGroup
        val index = parent.indexOfChild(content)
        val params = content.layoutParams
        parent.removeView(content)
        layout = LoadingAndRetryLayout(content)
        parent.addView(layout, index, params)
        layout.retryView.setOnClickListener(retryListener)
    }

    companion object {
        fun create(content: View, retryListener: View.OnClickListener) = LoadingAndRetryManager(content, retryListener)
    }
}
