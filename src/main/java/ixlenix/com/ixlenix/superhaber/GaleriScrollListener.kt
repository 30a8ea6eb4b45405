/*
 * Keeps the horizontal gallery's position label and the parent-pager blocking in step with
 * scrolling. It reads positions from the gallery's LinearLayoutManager and the image count from
 * the YatayGaleriAdaptörü elementler list.
 */
package ixlenix.com.ixlenix.superhaber

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

class GaleriScrollListener(private val galeriRecyclerView: RecyclerViewInsideViewPager,
                           private val view:View) : RecyclerView.OnScrollListener()
{
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
    {
        val ilkTamGörünenView=(galeriRecyclerView.layoutManager)
                as LinearLayoutManager
        // This is -1 when no item is wholly on screen, such as partway through a swipe between two
        // images.
        val ilkTamGörünen= ilkTamGörünenView.findFirstCompletelyVisibleItemPosition()

        val sonGörünenView=(galeriRecyclerView.layoutManager)
                as LinearLayoutManager
        val sonGörünen= sonGörünenView.findLastVisibleItemPosition()
        val toplamGörsel=(galeriRecyclerView.adapter)
                as YatayGaleriAdaptörü
        val toplamGörsel_sayısı=toplamGörsel.elementler.size

        // The label is updated only when some item is visible and there are at least two images;
        // otherwise it is cleared, so a single image shows no counter.
        if (sonGörünen>=0&&toplamGörsel_sayısı>1)
        {
            // While no image is fully visible the label keeps its last text; with 5 images and
            // position 2 fully shown it reads "3/5".
            if (ilkTamGörünen>=0)
            {
                view.findViewById<TextView>(R.id.yatayGaleriSıraTextView).text="${ilkTamGörünen+1}/$toplamGörsel_sayısı"
            }

            // The parent pager may only be swiped while the first or the last image is shown
            val bloke= (ilkTamGörünen!=0)&&ilkTamGörünen!=(galeriRecyclerView.adapter as YatayGaleriAdaptörü).elementler.size-1
            // With 4 images, positions 1 and 2 block the pager and 0 and 3 release it; -1, when no
            // image is fully visible, also blocks it.
            galeriRecyclerView.setBlockParentViewPager(bloke)

        } else
        {
            view.findViewById<TextView>(R.id.yatayGaleriSıraTextView).text=""
        }
        super.onScrolled(recyclerView, dx, dy)
    }
}
