package ixlenix.com.superhaber

import android.net.Uri
import android.util.Log

import ixlenix.com.ixlenix.superhaber.SalihFuncLib

/**
 * The image at quality level n: 2 is the full image, as the link gives it; 1 and 0 ask the
 * image server for a copy half and a quarter of the screen width wide (parameter "w", in
 * pixels), shown while the full one loads. caller names the asker in the log.
 */
fun changeResolution(url: String, n: Int, caller: String): String {
    if (n >= 2 || url.isEmpty()) return url
    val genişlik = SalihFuncLib.getScreenDisplay().width / (if (n == 1) 2 else 4)
    val yeni = Uri.parse(url).buildUpon().appendQueryParameter("w", genişlik.toString()).build().toString()
    Log.i("changeResolution", "$caller: $n -> $yeni")
    return yeni
}
