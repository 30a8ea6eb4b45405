package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.DetayWebView
import kotlin.jvm.internal.Ref

/**
 * Starts the detail download for a video or multi post. The list reference is read when invoked,
 * so it passes whatever list it holds then.
 */
class VideoDetailDownload(private val önizleme: Önizleme, private val view: View, private val list: Ref.ObjectRef<*>) : () -> Unit {
    override fun invoke() {
        val messageToDetail = önizleme.id
        val detayWebView = view.findViewById(R.id.postType2VideoWebView) as DetayWebView
        val smallVideoLayout = view.findViewById(R.id.smallVideoLayout) as ViewGroup
        val fullVideoLayout = view.findViewById(R.id.fullVideoLayout) as ViewGroup
        val postType2LoadingIcon = view.findViewById(R.id.postType2LoadingIcon) as ImageView
        // A missing content web view is passed on as null rather than failing the cast.
        val postType2ContentWebView = view.findViewById(R.id.postType2ContentWebView) as DetayWebView?
        İndirici.haberDetayınıİndir(messageToDetail, detayWebView, smallVideoLayout, fullVideoLayout, "HaberTipi.VİDEO || HaberTipi.MULTİ", list.element as java.util.ArrayList<View>, postType2LoadingIcon, false, önizleme, postType2ContentWebView, null)
    }

}
