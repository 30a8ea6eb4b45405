/*
 * Shows one numbered tab of previews, whose tab number arrives as the "Text" string argument. Each
 * time the view is built, it is stored in the shared templateView list, its DikeyRecyclerView is
 * reset, and İndirici.önizlemeleriİndir is asked to fill it; swipe-to-refresh repeats that
 * request. refreshFavoriteAuthor runs the same reset and request for a tab through templateView,
 * and onDestroyView frees the tab's slot.
 */
package ixlenix.com.ixlenix.superhaber

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ixlenix.com.superhaber.PreCachingLayoutManager
import java.util.ArrayList

class SekmeFragment : Fragment() {

   var text: String = ""

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // A missing argument makes this the string "null", and every Integer.parseInt(text) below
      // then throws NumberFormatException.
      text = arguments?.get("Text").toString()

   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      return inflater.inflate(R.layout.sekme_layout, container, false)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

      // Each view is kept at its tab number's index, which refreshFavoriteAuthor and MainActivity
      // look it up by; onDestroyView empties its place.
      while (templateView!!.size <= Integer.parseInt(text)) templateView!!.add(null)
      // Example: with the list empty and text "2", the loop adds three nulls and the view goes to
      // index 2; a negative number adds nothing and stores nothing.
      if (Integer.parseInt(text) >= 0) templateView!![Integer.parseInt(text)] = view
      Log.i("başlat", "text = $text")

      view.findViewById<DikeyRecyclerView>(R.id.önizlemelerView).tag = Integer.parseInt(text)

      // Dropping the adapter and setting a new layout manager empties the list before the download
      // below fills it; refreshFavoriteAuthor repeats these steps in the same order.
      view.findViewById<DikeyRecyclerView>(R.id.önizlemelerView).adapter = null

      view.findViewById<DikeyRecyclerView>(R.id.önizlemelerView).layoutManager = PreCachingLayoutManager(context, RecyclerView.VERTICAL, false)
      // Only the label string differs between this call, the refresh listener's and
      // refreshFavoriteAuthor's; the lists passed are new and empty in each.
      İndirici.önizlemeleriİndir("onViewCreated", ArrayList(), view.findViewById(R.id.önizlemelerView), Integer.parseInt(text), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), view.findViewById(R.id.önizlemeSwipeRefreshLayout))

      view.findViewById<DikeyRecyclerView>(R.id.önizlemelerView).scrollTo(0, 0)
      view.findViewById<DikeyRecyclerView>(R.id.önizlemelerView).visibility = View.VISIBLE
      view.visibility = View.VISIBLE

      (view.findViewById<SwipeRefreshLayout>(R.id.önizlemeSwipeRefreshLayout)).setOnRefreshListener {
         // The flag is set before the download starts, and breaking news is fetched again only
         // when Config.breaking_news is on.
         ÖnizlemeAdaptörü.isRefreshRan = true
         if (Config.breaking_news) {
            SonDakikaYöneticisi.indir()
         }
         // the swipe layout is looked up on the fragment's current view, not the captured one
         İndirici.önizlemeleriİndir("refresh listener", ArrayList(), view.findViewById(R.id.önizlemelerView), Integer.parseInt(text), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), this@SekmeFragment.view!!.findViewById(R.id.önizlemeSwipeRefreshLayout))
      }
      super.onViewCreated(view, savedInstanceState)
   }

   override fun onDestroyView() {
      // The identity check leaves the slot alone if another view for the same tab has already
      // replaced this one, and getOrNull gives null instead of throwing for an index outside the
      // list.
      if (templateView?.getOrNull(Integer.parseInt(text)) === view) templateView!![Integer.parseInt(text)] = null
      super.onDestroyView()
   }


   companion object {
      /**
       * Shared by every instance: the view that each tab has now, at its tab number.
       */
      var templateView: ArrayList<View?>? = ArrayList()

      fun newInstance(text: String, activity: MainActivity): SekmeFragment {
         val sekmeFragment = SekmeFragment()
         val bundle = Bundle()
         bundle.putString("Text", text)
         sekmeFragment.arguments = bundle

         return sekmeFragment
      }

      var favoriYazarlarYenileniyor = false
      /**
       * sekmeNumarası must be below templateView's size, or get throws IndexOutOfBoundsException. The
       * flag is true only while this call runs.
       */
      fun refreshFavoriteAuthor(sekmeNumarası: Int) {

         println("mcmcmc favori sekmesi yenileme fonk çalıştı.")

         // Work that önizlemeleriİndir does before returning sees true; anything that runs after
         // this method returns sees false.
         favoriYazarlarYenileniyor = true

         templateView?.get(sekmeNumarası)?.findViewById<DikeyRecyclerView>(R.id.önizlemelerView)?.tag = sekmeNumarası
         templateView?.get(sekmeNumarası)?.findViewById<DikeyRecyclerView>(R.id.önizlemelerView)?.adapter = null
         templateView?.get(sekmeNumarası)?.findViewById<DikeyRecyclerView>(R.id.önizlemelerView)?.layoutManager = PreCachingLayoutManager(MainActivity.activity, RecyclerView.VERTICAL, false)
         // When the tab's slot holds null, every lookup here yields null and the download is still
         // requested with null views.
         İndirici.önizlemeleriİndir("onViewCreated", ArrayList(), templateView?.get(sekmeNumarası)?.findViewById<DikeyRecyclerView>(R.id.önizlemelerView), sekmeNumarası, ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), templateView?.get(sekmeNumarası)?.findViewById(R.id.önizlemeSwipeRefreshLayout))

         templateView?.get(sekmeNumarası)?.findViewById<DikeyRecyclerView>(R.id.önizlemelerView)?.scrollTo(0, 0)
         templateView?.get(sekmeNumarası)?.findViewById<DikeyRecyclerView>(R.id.önizlemelerView)?.visibility = View.VISIBLE
         templateView?.get(sekmeNumarası)?.visibility = View.VISIBLE

         favoriYazarlarYenileniyor = false
      }

   }
}
