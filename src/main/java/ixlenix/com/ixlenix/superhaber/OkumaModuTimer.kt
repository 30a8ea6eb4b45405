/*
 * A CountDownTimer that polls on each tick whether İndirici has reading-mode HTML. Once it has,
 * the timer reveals the reading-mode icon and wires it to an OkumaModuClickListener built from
 * this timer. Its public properties hold the state that listener reads. istekAtıldıMı is a shared
 * BooleanRef, so the HTML request is sent only once across ticks and across any other holder of
 * that ref.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

import kotlin.jvm.internal.Ref

class OkumaModuTimer constructor(val fragment: DetayFragment,
                                 val istekAtıldıMı: Ref.BooleanRef,
                                 val viewPager: DetaylarViewPager,
                                 val önizleme: Önizleme,
                                 val view: View,
                                 val i: Int,
                                 val list: Ref.ObjectRef<*>,
                                 millisInFuture: Long,
                                 countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval)
{
    /**
     * This is set once HTML has arrived, and the reveal runs on the following tick, one interval
     * after the data.
     */
    var isCancelled=false

    override fun onFinish()
    {}

    override fun onTick(millisUntilFinished: Long)
    {
        if (!isCancelled)
        {
            // An empty htmlData means the reading-mode HTML has not arrived yet.
            if (İndirici.htmlData=="")
            {
                // Requests the current page's cleanContentUrl once, then sets the shared flag so
                // that later ticks only wait.
                if (!istekAtıldıMı.element)
                {
                    İndirici.okumaModuHtmlİndir(DetayYöneticisi.mevcutDetayÖnizlemeleri[viewPager.currentItem].cleanContentUrl)
                    istekAtıldıMı.element = true
                }
            }  else isCancelled=true
        } else
        {
            if (İndirici.okumaModuUygunMu)
            {
                MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = View.VISIBLE
                MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).
                animate().setDuration(350).alpha(1f)

                MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).setOnClickListener(
                    OkumaModuClickListener(this))

            }

            // Stops further ticks whether or not reading mode is available; if the countdown runs
            // out first, onFinish does nothing and the icon is never shown.
            cancel()
        }
    }
}
