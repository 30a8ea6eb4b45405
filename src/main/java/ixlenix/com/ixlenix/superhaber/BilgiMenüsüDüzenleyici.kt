package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.widget.ImageView

import ixlenix.com.ixlenix.superhaber.Tipler.Bilgi
import ixlenix.com.superhaber.CustomFontTextView

/**
 * The info-pages menu, drawn below the categories in both menu layouts. The two menus wait for
 * each other: whichever list arrives second draws the categories first, and the categories' drawing
 * then calls bilgileriYazdır with stopLoop set to true, which adds the info rows after them.
 */
public class BilgiMenüsüDüzenleyici {
    companion object {
        public var bilgiMenüsüİndi = false
        /**
         * Filled by PagesResponseListener from /pages, in the server's order. A row's position is
         * its index here.
         */
        val bilgiler = ArrayList<Bilgi>()

        fun bilgileriYazdır(activity: MainActivity, stopLoop: Boolean = false) {
            bilgiMenüsüİndi = true
            // Until the categories have arrived nothing is drawn; kategorileriYazdır sees
            // bilgiMenüsüİndi and draws both menus once they do.
            if (KategoriMenüsüDüzenleyici.kategoriMenüsüİndi) {
                if (!stopLoop) {
                    // The categories came first and waited for this menu. They are drawn now, and
                    // their drawing comes back here with stopLoop true.
                    KategoriMenüsüDüzenleyici.kategorileriYazdır(activity)
                } else {
                    val globalMenuLayout = activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayout)
                    val globalMenuLayoutAlternative = activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayoutMurat)
                    for (bilgi in bilgiler) {
                        val newMenuButton = LayoutInflater.from(activity).inflate(R.layout.menu_button_layout, globalMenuLayout, false)
                        val newMenuButtonAlternative = LayoutInflater.from(activity).inflate(if (Config.menu_type == 2) R.layout.menu_button_layout_inthab else R.layout.menu_button_layout_murat, globalMenuLayoutAlternative, false)
                        newMenuButton.findViewById<ImageView>(R.id.expandImageView).visibility = ImageView.GONE
                        newMenuButtonAlternative.findViewById<ImageView>(R.id.expandImageView).visibility = ImageView.GONE
                        newMenuButton.findViewById<CustomFontTextView>(R.id.menuButtonTextView).text = bilgi.title
                        newMenuButtonAlternative.findViewById<CustomFontTextView>(R.id.menuButtonTextView).text = bilgi.title
                        newMenuButton.findViewById<CustomFontTextView>(R.id.menuButtonTextView).setTextColor(Config.barTextColor)
                        newMenuButton.setOnClickListener(BilgiMenüsüClickListener(activity, bilgi))
                        newMenuButtonAlternative.setOnClickListener(BilgiMenüsüClickListener(activity, bilgi))
                        globalMenuLayout?.addView(newMenuButton)
                        globalMenuLayoutAlternative?.addView(newMenuButtonAlternative)
                    }
                }
            }
        }

        /**
         * Developer mode, stored under "developer" in the default preferences and off unless set
         * there. It turns on the framework-version toast and, in debuggable builds, WebView
         * debugging.
         */
        fun isDeveloper(): Boolean {
            return PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getBoolean("developer", false)
        }
    }
}
