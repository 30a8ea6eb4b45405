package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.widget.EditText

import ixlenix.com.ixlenix.superhaber.Tipler.Yorum

/**
 * Writing comments and replies, and the comments this device reported: those are kept in the
 * default preferences and left out of every comment list from then on.
 */
object YorumYöneticisi {

    private var engellenenler: HashSet<String>? = null

    private fun engellenenYorumlar(): HashSet<String> {
        var küme = engellenenler
        if (küme == null) {
            küme = HashSet(PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getStringSet("engellenen_yorumlar", setOf<String>())!!)
            engellenenler = küme
        }
        return küme
    }

    /**
     * The dialog with a name and a comment field; "Gönder" sends them for the post haberId, as a
     * reply when cevabenYorumIdye is a comment's id. SendResultListener tells how it went.
     */
    fun yorumDiyaloğunuGöster(haberId: String, cevabenYorumIdye: String = "") {
        val activity = MainActivity.activity
        val view = LayoutInflater.from(activity).inflate(R.layout.yorum_diyalogu_layout, null)
        val isim = view.findViewById<EditText>(R.id.yorumDiyaloğuİsimEditText)
        val yorum = view.findViewById<EditText>(R.id.yorumDiyaloğuYorumEditText)

        AlertDialog.Builder(activity)
                .setTitle(if (cevabenYorumIdye != "") "Cevap yaz" else "Yorum yaz")
                .setView(view)
                .setPositiveButton("Gönder") { _, _ ->
                    İndirici.yorumGönder(isim.text.toString(), yorum.text.toString(), haberId, cevabenYorumIdye)
                }
                .setNegativeButton("Vazgeç", null)
                .show()
    }

    fun engelliMi(yorum: Yorum): Boolean {
        return engellenenYorumlar().contains(yorum.yorumTanımlayıcı)
    }

    /**
     * Called when the user reports a comment.
     */
    fun engelle(yorum: Yorum) {
        val küme = engellenenYorumlar()
        küme.add(yorum.yorumTanımlayıcı)
        PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().putStringSet("engellenen_yorumlar", HashSet(küme)).apply()
    }
}
