/*
 * Countdown timer that, when it finishes, posts a task to the gazette image view that loads the
 * preview's image link into it through İndirici.resimYükle.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.view.View
import ixlenix.com.superhaber.PinchImageView
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme

public class GazeteResimTimer(private val view : View, private val önizleme: Önizleme, millisInFuture: Long,
                              countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval){
    override fun onFinish() {
        // If the view is missing, ?. skips the post and no image is loaded.
        view.findViewById<PinchImageView>(R.id.postType100GazeteResmi)?.post(object : Runnable {
            override fun run() {
                İndirici.resimYükle(önizleme.imgLink, view.findViewById<PinchImageView>(R.id.postType100GazeteResmi), null, true, false, "GazetelerAdaptörü TARGET")
            }

        })


    }

    /**
     * Ticks do nothing; only the delay before onFinish matters.
     */
    override fun onTick(millisUntilFinished: Long) {

    }
}
