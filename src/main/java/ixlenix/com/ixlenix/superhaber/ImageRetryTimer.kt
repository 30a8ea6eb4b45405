/*
 * A CountDownTimer whose ticks do nothing. When it finishes, it calls İndirici.resimYükle again
 * with the stored link, view, placeholder and fade flag, plus true and the tag "timer".
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.widget.ImageView

class ImageRetryTimer(
    private val link: String?,
    private val imageView: ImageView?,
    private val placeHolder: Int?,
    private val noFade: Boolean,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        İndirici.resimYükle(link, imageView, placeHolder, noFade, true, "timer")
    }
}
