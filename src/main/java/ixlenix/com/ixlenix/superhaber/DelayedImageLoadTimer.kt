/*
 * A CountDownTimer that does nothing on each tick. When time runs out, it passes both URLs, the
 * ImageView and true to İndirici.sıraylaResimYükle.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.widget.ImageView

class DelayedImageLoadTimer(private val highRes: String, private val lowRes: String, private val imageView: ImageView, millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        İndirici.sıraylaResimYükle(highRes, lowRes, imageView, true)
    }

}
