/*
 * When the toolbar's author label is tapped, lists the current detail's author news, unless the
 * detail was opened from the author search screen or the label is hidden.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View
import android.widget.TextView
import ixlenix.com.superhaber.ExpandableCustomListAdapter
import ixlenix.com.superhaber.YazarAramaAdaptörü

class ToolbarAuthorClickListener(private val viewPager: DetaylarViewPager) : View.OnClickListener {
    override fun onClick(view: View) {
        // This flag is cleared on every click, even when nothing is listed.
        ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı = false
        if (!YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı) {
            val yazar_ajansı_toolbar = MainActivity.activity.findViewById(R.id.yazar_ajansı_toolbar) as TextView
            if (yazar_ajansı_toolbar.visibility == View.VISIBLE) {
                val önizleme = DetayYöneticisi.mevcutDetayÖnizlemeleri.get(viewPager.getCurrentItem())
                DetayFragment.yazarHaberleriniListele(önizleme)
            }
        }
    }

}
