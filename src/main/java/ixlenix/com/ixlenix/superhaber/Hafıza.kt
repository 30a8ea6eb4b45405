package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager

/**
 * The comments this device liked or disliked, kept in the default preferences so the like and
 * dislike buttons show (and undo) the user's earlier choice after a restart.
 */
object Hafıza {

    val beğenilenYorumlar = HashSet<String>()
    val beğenilmeyenYorumlar = HashSet<String>()

    /**
     * Loads the stored ids; called once at start.
     */
    fun beğeniVeBeğenmemeleriHatırla() {
        val tercihler = PreferenceManager.getDefaultSharedPreferences(MainActivity.activity)
        beğenilenYorumlar.clear()
        beğenilenYorumlar.addAll(tercihler.getStringSet("beğenilen_yorumlar", setOf<String>())!!)
        beğenilmeyenYorumlar.clear()
        beğenilmeyenYorumlar.addAll(tercihler.getStringSet("beğenilmeyen_yorumlar", setOf<String>())!!)
    }

    /**
     * Records a like or dislike (or its undo, vazgeç) with the same arguments as
     * İndirici.yorumuBeğen, and stores both sets.
     */
    fun beğeniyiKaydet(yorumTanımlayıcı: String, vazgeç: Boolean, dislike: Boolean = false) {
        val küme = if (dislike) beğenilmeyenYorumlar else beğenilenYorumlar
        if (vazgeç) küme.remove(yorumTanımlayıcı) else küme.add(yorumTanımlayıcı)
        PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit()
                .putStringSet("beğenilen_yorumlar", HashSet(beğenilenYorumlar))
                .putStringSet("beğenilmeyen_yorumlar", HashSet(beğenilmeyenYorumlar))
                .apply()
    }
}
