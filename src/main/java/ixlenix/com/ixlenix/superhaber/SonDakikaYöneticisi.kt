package ixlenix.com.ixlenix.superhaber

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.android.volley.Request

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.CustomFontTextView

/**
 * The breaking-news strip in sonDakikalarLayout. MainActivity decides when the strip is shown;
 * this fills it. Callers download only while Config.breaking_news is on.
 */
object SonDakikaYöneticisi {

    fun indir() {
        val url = ThisApp.baseUrl + "/breaking-news"
        val jsonRequest = BilginJsonObjectRequest(Request.Method.POST, url,
                null,
                SonDakikaResponseListener,
                SilentErrorListener)
        MainActivity.activity.volleyQueue.add(jsonRequest)
    }

    /**
     * Replaces the strip's content with one title per item. An empty list leaves the strip empty,
     * so it takes no height even while it is visible.
     */
    fun çiz(haberler: ArrayList<Önizleme>) {
        val sonDakikalarLayout = MainActivity.activity.findViewById<ViewGroup>(R.id.sonDakikalarLayout)
        sonDakikalarLayout.removeAllViews()
        if (haberler.isEmpty()) {
            return
        }
        val şerit = LayoutInflater.from(MainActivity.activity).inflate(R.layout.son_dakikalar_layout, sonDakikalarLayout, false)
        val sonDakikalarLinearLayout = şerit.findViewById<LinearLayout>(R.id.sonDakikalarLinearLayout)
        for (i in 0 until haberler.size) {
            val haber = LayoutInflater.from(MainActivity.activity).inflate(R.layout.son_dakika_item_layout, sonDakikalarLinearLayout, false) as CustomFontTextView
            haber.text = haberler[i].title
            haber.setOnClickListener(SonDakikaClickListener(i, haberler))
            sonDakikalarLinearLayout.addView(haber)
        }
        sonDakikalarLayout.addView(şerit)
    }
}
