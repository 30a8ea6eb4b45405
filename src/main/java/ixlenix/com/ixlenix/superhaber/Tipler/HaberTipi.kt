package ixlenix.com.ixlenix.superhaber.Tipler

/**
 * Kind of a post. Enums are Serializable, so an Önizleme holding one can travel in an Intent
 * extra. SalihFuncLib maps the server's post type numbers to these constants and back; NULL
 * stands for a tab with no post type.
 */
enum class HaberTipi { NORMAL, GALERİ, VİDEO, YAZAR, MULTİ, YÖNLENDİRME, GAZETE, NULL }
