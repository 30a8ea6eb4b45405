/*
 * Toggles reading mode for the detail page the pager currently shows, using the state carried by
 * an OkumaModuTimer. A click first swaps the reading-mode icon in the activity. It then calls
 * İndirici.haberDetayınıİndir with the timer's preview, index and views. Last, it swaps which of
 * the page's two web views is visible and records the new state in DetayFragment.okumaModundaMı.
 * The page is looked up in DetayFragment.viewsHashMap by the pager's current item, so that page's
 * view must already be registered there.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.Handler
import android.view.View
import android.widget.ImageView

import ixlenix.com.superhaber.DetayWebView

import java.util.ArrayList

class OkumaModuClickListener(private val timer: OkumaModuTimer) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        // Clicks are ignored while İndirici.okumaModuUygunMu is false.
        if (İndirici.okumaModuUygunMu)
        {
            run {
                val okumaModuWebView=DetayFragment.viewsHashMap[timer.viewPager.currentItem]!!.findViewById<DetayWebView>(R.id.okuma_modu_webview)
                // The icon is set for the state being entered: icon_read_web when the reading view
                // is about to appear, icon_read_easy when it is about to hide.
                if (okumaModuWebView.visibility!=View.VISIBLE)
                {
                    try {
                        timer.fragment.activity!!.findViewById<ImageView>(R.id.okuma_modu_iconu).setImageResource(R.drawable.icon_read_web)
                    }
                    catch (ignored:Exception)
                    {

                    }
                } else
                try {
                    timer.fragment.activity!!.findViewById<ImageView>(R.id.okuma_modu_iconu).setImageResource(R.drawable.icon_read_easy)
                }
                catch (ignored:Exception)
                {
                    // If setting icon_read_easy throws, the same call is posted again on a Handler
                    // with a 300 ms delay; in the other branch a failure is silently dropped.
                    Handler().postDelayed({
                        timer.fragment.activity!!.findViewById<ImageView>(R.id.okuma_modu_iconu).setImageResource(R.drawable.icon_read_easy)
                    },300)
                }
            }

            // Both branches make the same download call; only visibility and the flag differ. The
            // branch follows the current page's reading view, as the icon does, since the flag
            // belongs to DetayFragment, not to a page, and every page shares it.
            if (DetayFragment.viewsHashMap[timer.viewPager.currentItem]!!.findViewById<DetayWebView>(R.id.okuma_modu_webview).visibility != View.VISIBLE)
            {
                // timer.list.element must hold an ArrayList or this cast throws. The last argument
                // is the current page's reading view, which can be a different page from
                // timer.view once the pager has moved.
                İndirici.haberDetayınıİndir(timer.önizleme.id,
                timer.view.findViewById(R.id.postType0WebView), null, null,
                "DetayYöneticisi.belirliHedef == i == ${timer.i}", timer.list.element as ArrayList<View>,
                timer.view.findViewById<ImageView>(R.id.postType0LoadingIcon), false, timer.önizleme,
                        timer.view.findViewById(R.id.postType2ContentWebView),
                        DetayFragment.viewsHashMap[timer.viewPager.currentItem]!!.findViewById<DetayWebView>(R.id.okuma_modu_webview))

                // After reading mode is entered, the reading view shows and postType0WebView hides
                // on the same page, so the next click takes the else branch.
                DetayFragment.viewsHashMap[timer.viewPager.currentItem]!!
                        .findViewById<DetayWebView>(R.id.okuma_modu_webview).visibility = View.VISIBLE

                DetayFragment.viewsHashMap[timer.viewPager.currentItem]!!
                        .findViewById<DetayWebView>(R.id.postType0WebView).visibility = View.GONE

                DetayFragment.okumaModundaMı = true

            } else
            {
                İndirici.haberDetayınıİndir(timer.önizleme.id,
                timer.view.findViewById(R.id.postType0WebView), null, null,
                "DetayYöneticisi.belirliHedef == i == ${timer.i}", timer.list.element as ArrayList<View>,
                timer.view.findViewById<ImageView>(R.id.postType0LoadingIcon), false, timer.önizleme,
                        timer.view.findViewById(R.id.postType2ContentWebView),
                        DetayFragment.viewsHashMap[timer.viewPager.currentItem]!!.findViewById<DetayWebView>(R.id.okuma_modu_webview))

                // Reverses the swap above, restoring postType0WebView on the current page.
                DetayFragment.viewsHashMap[timer.viewPager.currentItem]!!
                        .findViewById<DetayWebView>(R.id.okuma_modu_webview).visibility = View.GONE

                DetayFragment.viewsHashMap[timer.viewPager.currentItem]!!
                        .findViewById<DetayWebView>(R.id.postType0WebView).visibility = View.VISIBLE

                DetayFragment.okumaModundaMı = false
            }
        }
    }
}
