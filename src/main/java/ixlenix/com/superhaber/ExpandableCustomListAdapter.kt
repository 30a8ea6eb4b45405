/*
 * Builds the navigation drawer's two-level menu. Top rows come from
 * KategoriMenüsüDüzenleyici.kategoriler, with icons taken from üstMenüResimleri at the same index.
 * Child rows depend on the row position: group 0 has no children, group 1 lists
 * tümGazetelerGazeteOku, and every other group looks up expandableMenuVerileri by its category
 * name. Tapping a child first resets shared screen flags. It then either opens all newspapers in
 * the detail view and closes the drawer, or records the selection in the companion fields and asks
 * MainActivity to select a category.
 */
package ixlenix.com.superhaber

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import ixlenix.com.ixlenix.superhaber.DetayFragment
import ixlenix.com.ixlenix.superhaber.KategoriMenüsüDüzenleyici
import ixlenix.com.ixlenix.superhaber.MainActivity
import ixlenix.com.ixlenix.superhaber.MyDrawerLayout
import ixlenix.com.ixlenix.superhaber.R as SuperHaberR
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.ixlenix.superhaber.İndirici

import com.ixlenix.medyaradar.R

import de.hdodenhof.circleimageview.CircleImageView

class ExpandableCustomListAdapter: BaseExpandableListAdapter() {

    /**
     * Static state shared by every adapter instance. It is written only by the child click
     * listener and is left for other code to read after a tap.
     */
    companion object {
        var yazarHaberlerindenMiAçıldı: Boolean = false
        var seçilenItemIndex : Int? = null
        var seçilenMenuİsmi : String? = null
        var seçilenAltMenuİsmi : String? = null
        var seçilenAltMenuLogosu : String? = null
        var expandableMenudenMiAçıldı : Boolean = false
        /**
         * Indexed by group position with !!, so it must be non-null and hold at least as many
         * entries as kategoriler, or binding a group row throws.
         */
        var üstMenüResimleri : ArrayList<String>? = arrayListOf()
    }

    override fun getGroup(groupPosition: Int): String {
        return KategoriMenüsüDüzenleyici.kategoriler[groupPosition].name
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val groupName = getGroup(groupPosition)
        var lv: View? = convertView
        // A recycled row is reused as it is; a new one is inflated only when none is passed in.
        if (lv == null) {
            val inflater = MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            lv = inflater.inflate(R.layout.expandable_listgroup, null)
        }
        val textView = lv!!.findViewById<TextView>(R.id.üstmenü_text)
        val imageView = lv.findViewById<CircleImageView>(R.id.üstmenü_ikon)
        textView.text = KategoriMenüsüDüzenleyici.kategoriler[groupPosition].name
        // Icons run parallel to categories, so group 3 shows üstMenüResimleri[3] and the
        // placeholder until it loads.
        İndirici.resimYükle(üstMenüResimleri!![groupPosition],imageView,R.drawable.placeholder,false,true,"F1")
        return lv
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        var childrenCount = 0
        // Group position decides the data source. Group 0 reports zero children, so getChild and
        // getChildView are never asked for it.
        if (groupPosition == 1) childrenCount = KategoriMenüsüDüzenleyici.tümGazetelerGazeteOku!!.size
        else if (groupPosition == 0) childrenCount = 0
        else {
            // The !! throws if the category's name has no entry in expandableMenuVerileri.
            childrenCount = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[groupPosition].name]!!.size
        }
        return childrenCount
    }

    override fun getChild(groupPosition: Int, childPosition: Int): String {
        var string = ""
        if (groupPosition == 1) string = KategoriMenüsüDüzenleyici.tümGazetelerGazeteOku!![childPosition].name
        else {
            // Group 0 would also land here, but its zero child count keeps it from being reached.
            string = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[groupPosition].name]!![childPosition].name
        }
        return string
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val childText = getChild(groupPosition,childPosition)
        var lv: View? = convertView
        if (lv == null) {
            val inflater = MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            lv = inflater.inflate(R.layout.expandable_list_item, null)
        }
        val textView = lv!!.findViewById<TextView>(R.id.alt_menu_text)
        val imageView = lv.findViewById<CircleImageView>(R.id.alt_menu_logo)
        // The logo comes from the same list that getChild used for the text, with no placeholder
        // drawable.
        if (groupPosition == 1) İndirici.resimYükle(KategoriMenüsüDüzenleyici.tümGazetelerGazeteOku!![childPosition].logo,imageView,null,false,true,"F1")
        else İndirici.resimYükle(KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[groupPosition].name]!![childPosition].image,imageView,null,false,true,"F1")
        textView.text = childText
        // A new listener is set on every bind, so a recycled row always acts on the positions it
        // currently shows.
        lv.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                // All screen-origin flags are cleared before branching, so state left by an
                // earlier screen does not carry into this tap.
                MainActivity.gazeteEkranındaMı = false
                MainActivity.gazeteEkranındaMıExpMenu = false
                YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı = false
                expandableMenudenMiAçıldı = false
                val toolbarText = MainActivity.activity.findViewById<TextView>(SuperHaberR.id.yazar_ajansı_toolbar)
                toolbarText.visibility = View.GONE
                if (groupPosition == 1) {
                    DetayFragment.okumaModundaMı = false
                    MainActivity.gazeteEkranındaMıExpMenu = true
                    yazarHaberlerindenMiAçıldı = false
                    val urlEklenecekVersiyon = KategoriMenüsüDüzenleyici.tümGazetelerGazeteOku!!
                    val urlsizVersiyon = arrayListOf<Önizleme>()
                    // Each newspaper becomes a GAZETE preview. Its name fills several text fields
                    // and its image fills both image fields.
                    for (i in urlEklenecekVersiyon) urlsizVersiyon.add(Önizleme(i.image,i.name,i.name,"Gazeteler","",i.image,i.name,HaberTipi.GAZETE, false,i.name,null,false,null,null,-1,"","",null,"",100,"","","",""))
                    // The preview list keeps the newspaper order, so childPosition opens the
                    // tapped newspaper first.
                    MainActivity.activity.detaylarıAç(childPosition,urlsizVersiyon,null,null, arrayListOf())
                    MainActivity.activity.findViewById<MyDrawerLayout>(SuperHaberR.id.drawer_layout).closeDrawer(Gravity.START)
                } else {
                    // The selection fields are filled before performSelectCategory runs, so any
                    // code it triggers that reads them sees this tap.
                    expandableMenudenMiAçıldı = true
                    seçilenAltMenuİsmi = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[groupPosition].name]!![childPosition].name
                    seçilenAltMenuLogosu = KategoriMenüsüDüzenleyici.expandableMenuVerileri[KategoriMenüsüDüzenleyici.kategoriler[groupPosition].name]!![childPosition].image
                    // Only group 2 marks the selection as coming from author news.
                    if (groupPosition == 2) {
                        yazarHaberlerindenMiAçıldı = true
                    } else {
                        yazarHaberlerindenMiAçıldı = false
                    }
                    seçilenItemIndex = childPosition
                    seçilenMenuİsmi = KategoriMenüsüDüzenleyici.kategoriler[groupPosition].name
                    MainActivity.activity.performSelectCategory(2, "click listener")
                }
            }

        })
        return lv
    }

    override fun getGroupCount(): Int {
        return KategoriMenüsüDüzenleyici.kategoriler.size
    }

    /**
     * Ids are plain positions and say nothing about the data itself. hasStableIds therefore
     * returns false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

}
