package ixlenix.com.ixlenix.superhaber.Tipler

/**
 * A comment. like and dislike are null when the server sent none. A reply has cevap true and
 * üstYorum pointing at the comment it answers.
 */
data class Yorum(val yorum: String, val isim: String, val tarih: String, var like: Int?, var dislike: Int?, val cevap: Boolean,
                 val yorumTanımlayıcı: String, val kullanıcıTanımlayıcı: String, val üstYorum: Yorum?)
