package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.view.View
import android.webkit.WebView

import ixlenix.com.ixlenix.superhaber.Config
import ixlenix.com.ixlenix.superhaber.R
import ixlenix.com.ixlenix.superhaber.Tipler.ListComponent

class ListWebView {
    companion object {
        /**
         * Fills the web view cell at list position iInput from its component: the component's id
         * is the page, a URL or HTML. With a width and height the cell keeps that ratio across the
         * full list width. A recycled cell loads again only when its page changes.
         */
        fun bind(itemView: View,
                 iInput: Int,
                 components: ArrayList<ListComponent>) {
            val component = components[Config.getComponentLocations(components, "ListWebView").indexOf(iInput)]
            val webView = itemView.findViewById<WebView>(R.id.listWebView)

            if (component.width > 0 && component.height > 0) {
                val layoutParams = webView.layoutParams
                layoutParams.height = itemView.resources.displayMetrics.widthPixels * component.height / component.width
                webView.layoutParams = layoutParams
            }

            if (webView.tag != component.id) {
                webView.tag = component.id
                if (component.id.startsWith("http")) {
                    webView.loadUrl(component.id)
                } else {
                    webView.loadDataWithBaseURL(null, component.id, "text/html", "UTF-8", null)
                }
            }
        }
    }
}
