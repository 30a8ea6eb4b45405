package ixlenix.com.ixlenix.superhaber

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import android.widget.ImageView

import com.android.volley.Request
import com.android.volley.toolbox.Volley

import ixlenix.com.superhaber.CustomFontTextView

/**
 * Shows one info page of the menu. The "id" extra names the page, whose body is downloaded from
 * /pages/{id}; the "title" extra is shown at once, until the page's own title arrives.
 */
class BilgiEkrani : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bilgi_ekrani)

        findViewById<CustomFontTextView>(R.id.bilgiBaşlıkTextView).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.bilgiGeriImageView).setOnClickListener {
            onBackPressed()
        }

        val url = ThisApp.baseUrl + "/pages/" + intent.getStringExtra("id")
        val jsonRequest = BilginJsonObjectRequest(Request.Method.POST, url,
                null,
                BilgiSayfasıListener(findViewById<CustomFontTextView>(R.id.bilgiBaşlıkTextView), findViewById<WebView>(R.id.bilgiWebView)),
                DetailErrorListener("Bilgi sayfası"))
        Volley.newRequestQueue(this).add(jsonRequest)
    }
}
