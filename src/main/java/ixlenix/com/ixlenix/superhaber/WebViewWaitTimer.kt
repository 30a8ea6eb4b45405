/*
 * Countdown timer that checks, on every tick, whether the post's web view is fully shown, and then
 * requests the comments once and stops. The shared BooleanRef lets the caller stop the checks and
 * also records that comments were requested.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.DetayWebView
import kotlin.jvm.internal.Ref

public class WebViewWaitTimer(private val isCancelled : Ref.BooleanRef, private val view : View, private val önizleme: Önizleme, millisInFuture: Long,
                       countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {

    }

    override fun onTick(millisUntilFinished: Long) {

        // Once the flag is set, by the caller or below, later ticks do nothing.
        if (!isCancelled.element) {


            // The page counts as ready only at alpha exactly 1f and VISIBLE; onFinish is empty, so
            // comments are never loaded if this does not happen before time runs out.
            if (view.findViewById<DetayWebView>(R.id.postType0WebView).alpha == 1f && view.findViewById<DetayWebView>(R.id.postType0WebView).visibility == View.VISIBLE) {
                //Sayfa yüklendi, artık yorumlar yüklenebilir
                İndirici.yorumlarıİndir("yorumlarıİndir G", önizleme, view.
                        findViewById<ConstraintLayout>(R.id.detayYorumlarıLayout),
                        ArrayList(), view.findViewById<ImageView>(R.id.postType0LoadingIcon))

                // The flag is set before cancel(), so a tick that is already running or queued
                // cannot request the comments again.
                isCancelled.element = true
                cancel()

            }

        }
    }



}
