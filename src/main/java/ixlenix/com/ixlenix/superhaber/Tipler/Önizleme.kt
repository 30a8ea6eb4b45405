/*
 * Holds one post preview's text, links, type flags, author, comment count and site details as a
 * Serializable data class, so copies compare by value and can go through Java serialization.
 */
package ixlenix.com.ixlenix.superhaber.Tipler

import ixlenix.com.superhaber.Tipler.Source

import java.io.Serializable

/**
 * Mutating a var field such as title, imgLink, yazar or yorumSayısı changes equals and hashCode.
 * Serializing succeeds only if the HaberTipi, Yazar and Source values held are Serializable too.
 */
data class Önizleme(val id: String,var title: String,var summary: String,var category: String,var date: String,var imgLink: String,var shareLink: String,
			 val postType: HaberTipi,val list: Boolean,val shortTitle: String         ,val spotTitle: String?,
			 val resimdeYazıGizli: Boolean,val kategoriRengi: String? ,var yazar: Yazar?
                      , var yorumSayısı: Int,val customImgLink: String,
                      val hitcounter_url:String,val source: Source?,val coverVideo: String ,val postTypeÖnizlemeTipi: Int
					  ,val siteId:String,val siteİsmi:String,val siteLogosu:String,val cleanContentUrl:String) : Serializable
