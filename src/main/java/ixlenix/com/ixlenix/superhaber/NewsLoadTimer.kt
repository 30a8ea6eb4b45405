/*
 * Polls for a stored preview of id on every tick. When one appears, it stops itself and opens the
 * details for it. If time runs out first, it dismisses loading, loads pending images and logs a
 * failure. A caller holding the same isCancelled Ref can suppress both outcomes.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

class NewsLoadTimer(val isCancelled: Ref.BooleanRef, val id: String, millisInFuture: Long, countDownInterval: Long)
    : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        if (!(isCancelled.element)) {
            LoadingManager.forceDismiss()
            İndirici.bekleyenResimleriYükle()
            MainActivity.activity.setLog("Haber yüklenemedi.")
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!isCancelled.element) {
            val kontrol = ÖnizlemeDüzenleyici.kayıtlıÖnizlemeyiGetir(id)
            if (kontrol != null) {
                // Setting the shared flag stops later ticks and onFinish from acting even if one
                // is already queued.
                isCancelled.element = true
                cancel()
                MainActivity.activity.detaylarıAç(0, arrayListOf(kontrol), null, null, ArrayList())
            }
        }
    }
}
