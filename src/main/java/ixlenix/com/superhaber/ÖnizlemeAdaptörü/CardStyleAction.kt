package ixlenix.com.superhaber.ÖnizlemeAdaptörü

import android.view.View
import android.widget.ImageView

import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.ixlenix.superhaber.İndirici
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.changeResolution

import com.ixlenix.medyaradar.R

/**
 * Fills a preview card's own parts; bind does the category, date, summary and source. The image is
 * loaded at the card's quality level (padding: 1 for the small templates, 2 for the others), the
 * custom image taking precedence as in TekliManşet, and the loaded link is kept as the image's tag
 * for PageChangeListener. The type badge marks posts with a video. The category view is hidden
 * when the post has no category, as in the detail's CategoryRunnable.
 */
class CardStyleAction(private val önizleme: Önizleme, private val sekmeNo: Int, private val padding: Int, private val itemType: Int)
    : (ImageView, ImageView?, ImageView, CustomFontTextView, CustomFontTextView) -> Unit {

    override fun invoke(image: ImageView, image2: ImageView?, typeIcon: ImageView, title: CustomFontTextView, cat: CustomFontTextView) {
        title.text = önizleme.shortTitle

        val link = if (önizleme.customImgLink.isNotEmpty()) {
            changeResolution(önizleme.customImgLink, padding, "kart custom")
        } else {
            changeResolution(önizleme.imgLink, padding, "kart imgLink")
        }
        image.tag = link
        İndirici.resimYükle(link, image, R.drawable.placeholder, false, false, "kart $itemType sekme $sekmeNo")

        if (önizleme.postType == HaberTipi.VİDEO || önizleme.postType == HaberTipi.MULTİ) {
            typeIcon.setImageResource(R.drawable.play)
            typeIcon.visibility = View.VISIBLE
        } else {
            typeIcon.visibility = View.GONE
        }

        cat.visibility = if (önizleme.category.isEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
