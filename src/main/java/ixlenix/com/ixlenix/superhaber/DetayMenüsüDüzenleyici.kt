/*
 * Wires the detail menu's views for one post and remembers the open menu and its backdrop in two
 * shared fields, so that closing and back handling act on whichever page opened it. menüyüUygula
 * inflates the content once per container, binds share, save and comment actions, starts the menu
 * and backdrop hidden, then installs the open listener. menüyüKapat clears the shared fields
 * before fading both views out, and tryCloseMenu routes back presses through it.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.KaydetTextView
import ixlenix.com.superhaber.SwipeDownScrollView

/**
 * The swipe gallery's menu: share, save, the comments and writing one, for the post of the page.
 * It opens and closes as the newspaper dropdown does (NewspaperMenuOpenClickListener,
 * NewspaperMenuCloseClickListener); while it is open the pages do not swipe, and back closes it
 * first.
 */
object DetayMenüsüDüzenleyici {

    /**
     * Set only by the open button's listener and cleared by menüyüKapat, so at most one menu is
     * tracked for all pages at once.
     */
    private var açıkMenü: ViewGroup? = null
    private var açıkDismissBg: View? = null

    fun menüyüUygula(menü: ViewGroup, buton: View, dismissBg: View, önizleme: Önizleme) {
        // Reuses content already inflated into this container, so binding the same menu again does
        // not add a second copy.
        var içerik = menü.findViewById<LinearLayout>(R.id.detayMenüsüLinearLayout)
        if (içerik == null) {
            // Inflated with attachToRoot false and added by hand, so the cast gets the
            // LinearLayout itself and not the container.
            içerik = LayoutInflater.from(MainActivity.activity).inflate(R.layout.detay_menusu_layout, menü, false) as LinearLayout
            menü.addView(içerik)
        }

        Paylaş.paylaşmaDinleyicileriniUygula(içerik.findViewById<LinearLayout>(R.id.detayMenüsüPaylaşLinearLayout), önizleme)

        HaberKaydetmeYöneticisi.kaydedilmeDurumunuResmeUygula(içerik.findViewById<ImageView>(R.id.detayMenüsüKaydetButonu), içerik.findViewById<KaydetTextView>(R.id.detayMenüsüKaydetText), önizleme)
        HaberKaydetmeYöneticisi.dinleyiciEkle(MainActivity.activity, içerik.findViewById<ImageView>(R.id.detayMenüsüKaydetButonu), önizleme)

        // A post without a comment count has its comments hidden, as on the other pages.
        val yorumlarGörünür = if (önizleme.yorumSayısı < 0) View.GONE else View.VISIBLE
        içerik.findViewById<View>(R.id.detayMenüsüYorumlarTextView).visibility = yorumlarGörünür
        // Closing first re-enables paging and swipe-down before the comments open.
        içerik.findViewById<View>(R.id.detayMenüsüYorumlarTextView).setOnClickListener {
            menüyüKapat()
            YorumlarGlobal.show()
        }
        içerik.findViewById<View>(R.id.detayMenüsüYorumYazTextView).visibility = yorumlarGörünür
        içerik.findViewById<View>(R.id.detayMenüsüYorumYazTextView).setOnClickListener {
            menüyüKapat()
            YorumYöneticisi.yorumDiyaloğunuGöster(önizleme.id)
        }

        // Starting from alpha 0 gives the open listener's fades their start: 0 to 1 for the menu
        // and 0 to 0.5 for the backdrop.
        menü.visibility = View.INVISIBLE
        menü.alpha = 0f
        dismissBg.visibility = View.INVISIBLE
        dismissBg.alpha = 0f

        buton.setOnClickListener {
            // Paging and the swipe-down gesture stay off until menüyüKapat turns both back on.
            MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setPagingEnabled(false)
            SwipeDownScrollView.dontSwipe = true
            açıkMenü = menü
            açıkDismissBg = dismissBg
            menü.visibility = View.VISIBLE
            menü.animate().alpha(1f).setDuration(300)
            dismissBg.visibility = View.VISIBLE
            dismissBg.animate().alpha(0.5f).setDuration(300)
        }

        dismissBg.setOnClickListener {
            menüyüKapat()
        }
    }

    private fun menüyüKapat() {
        // Returns early when nothing is open, so repeated backdrop taps or back presses do
        // nothing.
        val menü = açıkMenü ?: return
        val dismissBg = açıkDismissBg
        // Cleared before the 300 ms fades, so tryCloseMenu already reports no open menu while the
        // fade runs.
        açıkMenü = null
        açıkDismissBg = null
        MainActivity.activity.findViewById<DetaylarViewPager>(R.id.detaylarViewPager).setPagingEnabled(true)
        SwipeDownScrollView.dontSwipe = false
        // Made INVISIBLE only when the fade ends, so the menu stays on screen for the whole fade.
        menü.animate().alpha(0f).setDuration(300).withEndAction {
            menü.visibility = View.INVISIBLE
        }
        dismissBg?.animate()?.alpha(0f)?.setDuration(300)?.withEndAction {
            dismissBg.visibility = View.INVISIBLE
        }
    }

    /**
     * Back closes an open menu: true when there was one.
     */
    fun tryCloseMenu(): Boolean {
        if (açıkMenü == null) {
            return false
        }
        menüyüKapat()
        return true
    }
}
