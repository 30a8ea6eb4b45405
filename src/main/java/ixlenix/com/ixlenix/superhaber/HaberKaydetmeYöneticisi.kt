package ixlenix.com.ixlenix.superhaber

import android.preference.PreferenceManager
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.Toast

import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.KaydetTextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.WeakHashMap

/**
 * Saved posts: their ids are kept as a JSON array of strings under "bookmarksJson" in the default
 * preferences, which the "bookmarks" category reads (newest last, so the tab shows it first).
 */
object HaberKaydetmeYöneticisi {

    // The label shown beside each bookmark button, so a click can update both.
    private val yazılar = WeakHashMap<ImageView, KaydetTextView?>()

    private fun kayıtlıIdler(): ArrayList<String> {
        val json = PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).getString("bookmarksJson", "[]")
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson<ArrayList<String>>(json, type)
    }

    private fun kaydet(idler: ArrayList<String>) {
        PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().putString("bookmarksJson", Gson().toJson(idler)).apply()
    }

    fun kaydedilmeDurumunuResmeUygula(buton: ImageView, yazı: KaydetTextView?, önizleme: Önizleme) {
        yazılar[buton] = yazı
        if (kayıtlıIdler().contains(önizleme.id)) {
            buton.setColorFilter(ContextCompat.getColor(MainActivity.activity, R.color.bookmarked))
            yazı?.text = "Kaydedildi"
        } else {
            buton.clearColorFilter()
            yazı?.text = "Kaydet"
        }
    }

    fun dinleyiciEkle(activity: MainActivity, buton: ImageView, önizleme: Önizleme) {
        buton.setOnClickListener {
            val idler = kayıtlıIdler()
            if (idler.contains(önizleme.id)) {
                idler.remove(önizleme.id)
                Toasty.makeText(activity, "Haber kaydedilenlerden çıkarıldı.", Toast.LENGTH_SHORT)
            } else {
                idler.add(önizleme.id)
                Toasty.makeText(activity, "Haber kaydedildi.", Toast.LENGTH_SHORT)
            }
            kaydet(idler)
            kaydedilmeDurumunuResmeUygula(buton, yazılar[buton], önizleme)
        }
    }
}
