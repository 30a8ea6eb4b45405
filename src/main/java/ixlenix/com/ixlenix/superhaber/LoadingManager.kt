package ixlenix.com.ixlenix.superhaber

import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * One action the user waits for, such as a post opened from a link that is still downloading: its
 * message is shown in the log bar and the bar's loading icon spins until the post with that id
 * arrives (checked every 100 ms), or until the action is dismissed.
 */
object LoadingManager {

    private var bekleyenId: String? = null
    private var iptalEdilebilir = false
    private val handler = Handler(Looper.getMainLooper())

    val hasAction: Boolean
        get() = bekleyenId != null

    /**
     * iptalEdilebilir: Back dismisses the action. Otherwise Back is only swallowed while it waits,
     * since the post opens anyway when it arrives.
     */
    fun setAction(message: String, id: String, iptalEdilebilir: Boolean) {
        if (bekleyenId == null) MainActivity.activity.yüklenenlerSayısına(1, "LoadingManager")
        bekleyenId = id
        this.iptalEdilebilir = iptalEdilebilir
        MainActivity.activity.setLog(message)
        handler.removeCallbacks(BekleyenHaberKontrolü)
        handler.postDelayed(BekleyenHaberKontrolü, 100)
    }

    /**
     * Back while an action is shown: true when the action took the press.
     */
    fun tryToDismiss(): Boolean {
        if (bekleyenId == null) return false
        if (iptalEdilebilir) forceDismiss()
        return true
    }

    fun forceDismiss() {
        if (bekleyenId == null) return
        Log.i("loadingmanager", "kapatıldı: $bekleyenId")
        bekleyenId = null
        handler.removeCallbacks(BekleyenHaberKontrolü)
        MainActivity.activity.yüklenenlerSayısına(-1, "LoadingManager")
    }

    /**
     * Clears the action once the post it waits for has been downloaded; otherwise checks again.
     */
    internal fun kontrolEt() {
        val id = bekleyenId ?: return
        if (ÖnizlemeDüzenleyici.kayıtlıÖnizlemeyiGetir(id) != null) forceDismiss()
        else handler.postDelayed(BekleyenHaberKontrolü, 100)
    }
}
