/*
 * Builds the navigation drawer's category menu and, for one particular home page, an expandable
 * menu, its info-page list and the author search. kategorileriYazdır waits until
 * BilgiMenüsüDüzenleyici reports its menu as loaded, then retries on a 100 ms timer until one pass
 * inflates two buttons per category, one into the normal menu layout and one into the alternative
 * layout, both driven by a single click handler. Child categories become hidden buttons tagged
 * with their parent's id, and tapping the parent shows them. setType picks the drawer's width and
 * which layout shows from Config.menu_type. resize sets the drawer's height from the first
 * button's measured height, which is cached so that later setType calls can apply it again.
 */
package ixlenix.com.ixlenix.superhaber

import android.content.Intent
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.design.widget.NavigationView
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import ixlenix.com.ixlenix.superhaber.Tipler.GazetelerGazeteoku
import ixlenix.com.ixlenix.superhaber.Tipler.HaberTipi
import ixlenix.com.ixlenix.superhaber.Tipler.Kategori
import ixlenix.com.ixlenix.superhaber.Tipler.TümYazarlar
import ixlenix.com.ixlenix.superhaber.Tipler.YazarveHaberAjansıGazeteoku
import ixlenix.com.ixlenix.superhaber.Tipler.Önizleme
import ixlenix.com.superhaber.CustomFontTextView
import ixlenix.com.superhaber.ExpandableCustomListAdapter
import ixlenix.com.superhaber.YazarAramaAdaptörü
import ixlenix.com.superhaber.YayınAkışı

import de.hdodenhof.circleimageview.CircleImageView

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

/**
 * All state and helpers live in the companion object, so every caller shares a single copy; the
 * class itself only hosts the nested timer and runnable types.
 */
public class KategoriMenüsüDüzenleyici {
    companion object {
        /**
         * Height in pixels of the first menu button, as measured after layout. It stays 0 until
         * resize runs, and setType only calls resize once it is positive.
         */
        var cachedSampleChildHeight = 0
        var kategori_image: ImageView?=null
        /**
         * Set to true as soon as kategorileriYazdır is called, even when the build is deferred
         * because the info menu has not arrived yet.
         */
        public var kategoriMenüsüİndi=false
        var menüBasıldı=false
        /**
         * The author search results. The text watcher in yazarAramaBilgileriniYazdır clears and
         * refills this list on each change, then notifies the adapter.
         */
        var filtrelenmişYazarİsimleriListesi: ArrayList<TümYazarlar>? =ArrayList<TümYazarlar>()

        var tümGazetelerGazeteOku: ArrayList<GazetelerGazeteoku>? = ArrayList<GazetelerGazeteoku>()
        var tümYazarAjanslarıGazeteOku: ArrayList<YazarveHaberAjansıGazeteoku>? = ArrayList<YazarveHaberAjansıGazeteoku>()
        var tümHaberAjanslarıGazeteOku: ArrayList<YazarveHaberAjansıGazeteoku>? = ArrayList<YazarveHaberAjansıGazeteoku>()
        /**
         * Child entries of the expandable menu, keyed by category name. The group-expand listener
         * looks up kategoriler[groupPosition].name here with !!, so every group past 1 needs an
         * entry. Its size plus one is also used as the number of group rows.
         */
        var expandableMenuVerileri=HashMap<String,ArrayList<YazarveHaberAjansıGazeteoku>>()

        /**
         * The categories in menu order. The position of a category in this list, children
         * included, is the index passed to performSelectCategory.
         */
        var kategoriler=ArrayList<Kategori>()

        /**
         * Both views are null until esnekMenüÜstKategorileriYazdır sets them to the views found in
         * the layout.
         */
        var expandableListView: ExpandableListView? =null
        /**
         * The scroll container around the expandable list. Its height is changed together with the
         * list's height whenever a group expands or collapses.
         */
        var expandableListScrollLayout: ScrollView? =null

        /**
         * Width by menu_type: 0 gives 200, 1 and 2 give 250, and 4 gives 270, each converted with
         * convertToPx. Any other value leaves the width unchanged.
         */
        public fun setType() {
            val navigationView = MainActivity.activity.findViewById<NavigationView>(R.id.nav_view)
            val lpm = navigationView.layoutParams
            if (Config.menu_type == 0) {
                lpm.width = SalihFuncLib.convertToPx(200f)
            } else if(Config.menu_type == 1) {
                lpm.width = SalihFuncLib.convertToPx(250f)
            }
            else if(Config.menu_type == 2) {
                lpm.width = SalihFuncLib.convertToPx(250f)
            }
            else if(Config.menu_type == 4) {
                lpm.width = SalihFuncLib.convertToPx(270f)
            }
            navigationView.layoutParams = lpm
            val normal_menu: ConstraintLayout? = MainActivity.activity.findViewById(R.id.globalMenuConstraintLayout)
            val alternative_menu: ConstraintLayout? = MainActivity.activity.findViewById(R.id.globalMenuConstraintLayoutMurat)
            // Type 0 shows the normal layout and types 1 and 2 show the alternative one. Every
            // other type, 4 included, leaves both visibilities unchanged.
            if (Config.menu_type == 0) {
                normal_menu?.visibility = ConstraintLayout.VISIBLE
                alternative_menu?.visibility = ConstraintLayout.GONE
            } else if(Config.menu_type == 1 || Config.menu_type == 2) {
                normal_menu?.visibility = ConstraintLayout.GONE
                alternative_menu?.visibility = ConstraintLayout.VISIBLE
            }
            // If either layout cannot be found yet, SetTypeTimer calls setType again 100 ms later.
            // This repeats until both layouts exist.
            if (normal_menu == null || alternative_menu == null) {
                var timer = SetTypeTimer(100, 100)
                timer.start()
            }
            // Reapplies the drawer height after the width change, but only once a button has been
            // measured.
            if (cachedSampleChildHeight > 0) {
                resize(cachedSampleChildHeight)
            }
        }

        /**
         * With stopLoop false, a successful build also calls
         * BilgiMenüsüDüzenleyici.bilgileriYazdır(activity, true). With true it does not.
         */
        fun kategorileriYazdır(activity: MainActivity, stopLoop: Boolean=false) {
            kategoriMenüsüİndi=true
            // Categories are only drawn after the info menu has arrived. Otherwise the call just
            // logs and builds nothing.
            if(BilgiMenüsüDüzenleyici.bilgiMenüsüİndi) {
                SalihFuncLib.logTime("Bilgi menüsü inmiş. Dolayısıyla kategoriler basılıyor.")
                İndirici.kategorilerİndi=true
                menüBasıldı=true
                var başarıldı=false
                var cancelled=false
                // Up to 5 s of ticks 100 ms apart, so about 50 attempts. Each tick retries the
                // whole build until one pass completes without an exception.
                object : CountDownTimer(5000, 100) {

                    override fun onFinish() {
                        if (!başarıldı) {
                            cancelled
                        }
                    }

                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun onTick(millisUntilFinished: Long) {
                        // Guards against ticks still delivered after cancel() was called.
                        if (cancelled) {

                        } else {

                            // On one particular home page the expandable menu is rebuilt on every
                            // attempt. Expanding group 2 afterwards fires the expand listener set
                            // in esnekMenüÜstKategorileriYazdır, which sizes the list for that
                            // group.
                            if (ThisApp.homePageUrl == "gazeteoku.com") {
                                esnekMenüAltKategorileriYazdır()
                                esnekMenüÜstKategorileriYazdır()
                                expandableListView?.expandGroup(2)
                            }


                            // These lookups can return null before the drawer is inflated. The
                            // calls on them below then throw, the catch logs the error and the
                            // next tick tries again.
                            val globalMenuLayout = MainActivity.activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayout)
                            val globalMenuLayoutAlternative = MainActivity.activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayoutMurat)
                            try {
                                globalMenuLayout.post({
                                    globalMenuLayout.visibility = MyMenuLinearLayout.VISIBLE
                                })
                                globalMenuLayoutAlternative.post({
                                    globalMenuLayoutAlternative.visibility = MyMenuLinearLayout.VISIBLE
                                })
                                // setType runs after the layouts are made visible, so
                                // Config.menu_type decides which container actually shows.
                                setType()

                                try {
                                    // The over-scroll effect is optional, so any failure to set it
                                    // up is ignored.
                                    OverScrollDecoratorHelper.setUpOverScroll(MainActivity.activity.findViewById<ScrollView>(R.id.globalMenuScrollView))
                                } catch (e: Exception) {

                                }
                                var navigationView = activity.findViewById<View>(R.id.nav_view) as NavigationView
                                var tempCounter = 0
                                // Each category yields two buttons. For the alternative layout the
                                // layout resource depends on whether menu_type is 2.
                                for (category in kategoriler) {
                                    val newMenuButton = LayoutInflater.from(MainActivity.activity).inflate(R.layout.menu_button_layout, globalMenuLayout, false)
                                    val newMenuButtonAlternative = LayoutInflater.from(MainActivity.activity).inflate(if (Config.menu_type == 2) R.layout.menu_button_layout_inthab else R.layout.menu_button_layout_murat, globalMenuLayoutAlternative, false)
                                    val params0: ConstraintLayout.LayoutParams?
                                    val params1: ConstraintLayout.LayoutParams?
                                    if (category.parentId != null) {
                                        newMenuButton.visibility = View.GONE
                                        newMenuButtonAlternative.visibility = View.GONE

                                        newMenuButton.findViewById<ImageView>(R.id.expandImageView).visibility = ImageView.GONE
                                        newMenuButtonAlternative.findViewById<ImageView>(R.id.expandImageView).visibility = ImageView.GONE

                                        newMenuButton.tag = category.parentId
                                        newMenuButtonAlternative.tag = category.parentId
                                        val margin = SalihFuncLib.convertToPx(32f)
                                        params0 = newMenuButton.findViewById<CustomFontTextView>(R.id.menuButtonTextView).layoutParams as ConstraintLayout.LayoutParams
                                        params1 = newMenuButtonAlternative.findViewById<CustomFontTextView>(R.id.menuButtonTextView).layoutParams as ConstraintLayout.LayoutParams
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            params0.marginStart = margin
                                            params1.marginStart = margin
                                        }
                                        params0.leftMargin = margin
                                        params1.leftMargin = margin
                                    } else {
                                        // A top-level button shows the arrow when the category has
                                        // children, and always when menu_type is 1. Top-level
                                        // buttons carry no String tag, which is how collapseAll
                                        // and setVisibilityByTag tell them apart from children.
                                        if (Config.categoryHasChild(category) || Config.menu_type == 1) {
                                            newMenuButton.findViewById<ImageView>(R.id.expandImageView).visibility = ImageView.VISIBLE
                                            newMenuButtonAlternative.findViewById<ImageView>(R.id.expandImageView).visibility = ImageView.VISIBLE
                                        } else {
                                            newMenuButton.findViewById<ImageView>(R.id.expandImageView).visibility = ImageView.GONE
                                            newMenuButtonAlternative.findViewById<ImageView>(R.id.expandImageView).visibility = ImageView.GONE
                                        }
                                    }
                                    newMenuButton.findViewById<CustomFontTextView>(R.id.menuButtonTextView).text = category.name
                                    newMenuButtonAlternative.findViewById<CustomFontTextView>(R.id.menuButtonTextView).text = category.name
                                    // On one particular home page the alternative layout's labels
                                    // are drawn in bold.
                                    if (ThisApp.homePageUrl == "intell4.com") {
                                        newMenuButtonAlternative.findViewById<CustomFontTextView>(R.id.menuButtonTextView).setTypeface(null, Typeface.BOLD)
                                    }
                                    // Freezes this category's index for the click listener, since
                                    // tempCounter keeps counting. Because every category is
                                    // counted, the index matches the category's position in
                                    // kategoriler.
                                    val cachedIndex = tempCounter
                                    newMenuButton.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View?) {
                                            // Opens the category. Every category except
                                            // "programlar" hides the schedule first. A category
                                            // without tabs is an action and closes the drawer:
                                            // "programlar" loads the schedule, an id containing
                                            // "launchexternally=true" is handed to Paylaş.urlAç,
                                            // and any other id opens as a single YÖNLENDİRME
                                            // detail page. A category with tabs is selected by its
                                            // index.
                                            fun openCategory() {
                                                if (category.id != "programlar") {
                                                    YayınAkışı.gizle()
                                                }
                                                if (category.sekmeler.isEmpty()) {
                                                    MainActivity.activity.findViewById<MyDrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                                                    if (category.id == "programlar") {
                                                        YayınAkışı.yükle()
                                                    } else if (category.id.contains("launchexternally=true", ignoreCase = true)) {
                                                        Paylaş.urlAç(category.id, MainActivity.activity)
                                                    } else {
                                                        // The category's id fills several of the preview's
                                                        // text fields. The result is the only page opened,
                                                        // at index 0.
                                                        val preview = Önizleme(category.id, category.id, category.id, "Link", "", "", category.id!!, HaberTipi.YÖNLENDİRME, false, "", null, false, null, null, -1, "", "", null, "", 99, "", "", "", "")
                                                        MainActivity.activity.detaylarıAç(0, arrayListOf(preview), null, null, ArrayList())
                                                    }
                                                } else {
                                                    MainActivity.activity.performSelectCategory(cachedIndex, "click listener")
                                                }
                                            }

                                            // Returns the visibility of the first child button
                                            // tagged with parentId, which tells whether that
                                            // parent is expanded. Returns false when no such child
                                            // exists.
                                            fun isChildVisible(inLinearLayout: LinearLayout, parentId: String): Boolean {
                                                var r = false
                                                for (i in 0 until inLinearLayout.childCount) {
                                                    val view = inLinearLayout.getChildAt(i)
                                                    if (view.tag is String) {
                                                        val child = view.tag as String
                                                        if (child == parentId) {
                                                            r = view.visibility == View.VISIBLE
                                                            break
                                                        }
                                                    }
                                                }
                                                return r
                                            }

                                            // Turns every arrow back to 0° and hides every tagged
                                            // child button. Untagged top-level buttons stay
                                            // visible.
                                            fun collapseAll(inLinearLayout: LinearLayout) {
                                                for (i in 0 until inLinearLayout.childCount) {
                                                    val view = inLinearLayout.getChildAt(i)
                                                    val imageView = view.findViewById<ImageView>(R.id.expandImageView)
                                                    imageView?.animate()?.rotation(0f)?.setDuration(200)
                                                    try {
                                                        if (view.tag is String) {
                                                            view.visibility = View.GONE
                                                        }
                                                    } catch (e: Exception) {
                                                    }
                                                }
                                            }

                                            // Shows the children of ofParentId and hides every
                                            // other child. This keeps at most one parent expanded
                                            // within that layout.
                                            fun setVisibilityByTag(inLinearLayout: LinearLayout, ofParentId: String) {
                                                for (i in 0 until inLinearLayout.childCount) {
                                                    val view = inLinearLayout.getChildAt(i)
                                                    try {
                                                        if (view.tag is String) {
                                                            val child = view.tag as String
                                                            if (child == ofParentId) {
                                                                view.visibility = View.VISIBLE
                                                            } else {
                                                                view.visibility = View.GONE
                                                            }
                                                        }
                                                    } catch (e: Exception) {
                                                    }
                                                }
                                            }

                                            // A top-level category with children acts as a toggle.
                                            // Whether it is open is read from the normal layout
                                            // only, then both layouts are collapsed. If it was
                                            // closed, its arrow turns to 90° and its children are
                                            // shown in both layouts. All other buttons open their
                                            // category.
                                            if (category.parentId == null) {
                                                if (Config.categoryHasChild(category)) {
                                                    val childVisible = isChildVisible(MainActivity.activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayout), category.id)
                                                    collapseAll(MainActivity.activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayout))
                                                    collapseAll(MainActivity.activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayoutMurat))
                                                    if (childVisible) {
                                                        collapseAll(MainActivity.activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayout))
                                                        collapseAll(MainActivity.activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayoutMurat))
                                                        MainActivity.activity.setLog("Already expanded", Toast.LENGTH_SHORT)
                                                    } else {
                                                        newMenuButton.findViewById<ImageView>(R.id.expandImageView)?.animate()?.rotation(90f)!!.setDuration(200)
                                                        newMenuButtonAlternative.findViewById<ImageView>(R.id.expandImageView)?.animate()?.rotation(90f)!!.setDuration(200)
                                                        setVisibilityByTag(MainActivity.activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayout), category.id)
                                                        setVisibilityByTag(MainActivity.activity.findViewById<MyMenuLinearLayout>(R.id.globalMenuLinearLayoutMurat), category.id)
                                                        MainActivity.activity.setLog("Expand", Toast.LENGTH_SHORT)
                                                    }
                                                } else {
                                                    openCategory()
                                                }
                                            } else {
                                                openCategory()
                                            }
                                        }
                                    })
                                    // The alternative button replays the click on its twin, so
                                    // both layouts share one handler and the expand state is
                                    // always judged from the normal layout.
                                    newMenuButtonAlternative.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View?) {
                                            newMenuButton.performClick()
                                        }
                                    })
                                    // Failures while adding the buttons are ignored. The bar text
                                    // colour is applied only to the normal layout's button.
                                    try {
                                        globalMenuLayout?.addView(newMenuButton)
                                        globalMenuLayoutAlternative?.addView(newMenuButtonAlternative)
                                        newMenuButton.findViewById<CustomFontTextView>(R.id.menuButtonTextView).setTextColor(Config.barTextColor)
                                    } catch (e: Exception) {
                                    }
                                    // Only the first button is measured. The posted runnable runs
                                    // after layout, when the button has a height, and that height
                                    // is passed to resize as the height of one row.
                                    if (tempCounter == 0)
                                    {
                                        globalMenuLayout.post(Runnable {
                                            resize(newMenuButton.height)
                                        })
                                    }
                                    tempCounter += 1
                                }
                                // Redraws the drawer after all buttons are added, then stops the
                                // timer. The flags are set so that ticks already queued do
                                // nothing.
                                navigationView.invalidate()
                                if(!stopLoop) {
                                    BilgiMenüsüDüzenleyici.bilgileriYazdır(activity, true)
                                }
                                cancel()
                                cancelled=true
                                başarıldı=true
                            } catch (e: Exception) {
                                Log.e("menüera", e.toString())
                            }
                        }
                    }
                }.start()
            }
            else{
                SalihFuncLib.logTime("Bilgi menüsü İNMEMİŞ. Kategorilerin basılması ertelendi.")
            }
        }

        /**
         * Drawer height. For type 0 with the normal layout present, the height is rows × row
         * height, capped by app bar height × Config.menu_height_ratio. For example, with a 168 px
         * app bar, a ratio of 4 and 48 px rows, 10 rows give 480 px. 20 rows give 960, which is
         * over 672, so ResizeRunnable sets 672 − 24 = 648. Types 1, 2 and 4 fill the parent.
         */
        fun resize(sampleChildHeight: Int) {
            cachedSampleChildHeight = sampleChildHeight
            val navigationView = MainActivity.activity.findViewById<NavigationView>(R.id.nav_view)

            // The NavigationView's first child is the view that holds its items. Its scrollbar is
            // moved to the left side.
            val navigationMenuView = navigationView.getChildAt(0)
            navigationMenuView?.verticalScrollbarPosition = View.SCROLLBAR_POSITION_LEFT

            val globalMenuLayout: MyMenuLinearLayout? = MainActivity.activity.findViewById(R.id.globalMenuLinearLayout)
            if (Config.menu_type == 0 && globalMenuLayout!=null)
            {
                val appBar = MainActivity.activity.findViewById<View>(R.id.app_bar)
                val appBarHeight = appBar.height
                val maxHeight = appBarHeight * Config.menu_height_ratio
                // childCount includes hidden child buttons, so collapsed children still count
                // toward the height.
                val navLayoutHeight = globalMenuLayout.childCount * sampleChildHeight

                if (navLayoutHeight < maxHeight)
                {
                    val cachedNavHeight = navLayoutHeight/2
                    Log.i("menusize", "A")
                    val lpn = navigationView.layoutParams as DrawerLayout.LayoutParams
                    lpn.height = navLayoutHeight
                    navigationView.layoutParams = lpn
                }
                else
                {
                    Log.i("menusize", "B")
                    // The capped height is applied in a posted runnable, which subtracts half a
                    // row.
                    navigationView.post(ResizeRunnable(navigationView, maxHeight, sampleChildHeight))
                }
            }
            else if(Config.menu_type == 1 || Config.menu_type == 2 || Config.menu_type == 4)
            {
                val lpn = navigationView.layoutParams as DrawerLayout.LayoutParams
                lpn.height = DrawerLayout.LayoutParams.MATCH_PARENT
                navigationView.layoutParams = lpn
            }
            else
            {
                var timer=ResizeTimer(100, 100)
                timer.start()
            }
        }

        /**
         * Only on one particular home page: finds the expandable menu's views, loads the header
         * image into kategori_image, then sets the adapter and the click and expand listeners.
         * height is the display's height in pixels. It becomes the container height when a group
         * other than 0 is collapsed.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        public fun esnekMenüÜstKategorileriYazdır() {
            if (ThisApp.homePageUrl == "gazeteoku.com")
            {
                val display: Display = MainActivity.activity.getWindowManager().getDefaultDisplay()
                val size = Point()
                display.getSize(size)
                val height = size.y.toFloat()

                expandableListView = MainActivity.activity.findViewById(R.id.expandableListView)
                kategori_image = MainActivity.activity.findViewById(R.id.kategori_header_image)
                expandableListScrollLayout = MainActivity.activity.findViewById<ScrollView>(R.id.expandable_menu_constraint)
                try {
                    // A failure to load the header image is ignored.
                    İndirici.resimYükle(Config.readMaleHeaderLink(), kategori_image, null, false, true,"F1")
                } catch (e: Exception) {

                }
                expandableListView?.visibility = View.VISIBLE

                var expandableListAdapter = ExpandableCustomListAdapter()
                expandableListView?.setAdapter(expandableListAdapter)

                // Any child, in any group, selects category index 3. Returning false leaves the
                // click's default handling in place.
                expandableListView?.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
                    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
                        MainActivity.activity.performSelectCategory(3, "onNavigationItemSelected")
                        return false
                    }
                })

                // Returning true means this listener does all expanding and collapsing itself.
                // Tapping an expanded group 0 does not collapse it: it reselects category 0, turns
                // reading mode off, hides the author views in the toolbar and lets the container
                // fill its parent. Tapping another expanded group collapses it. Tapping a
                // collapsed group expands it without animation, which runs the expand listener.
                expandableListView?.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
                    override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
                        if (parent?.isGroupExpanded(groupPosition)!!) {
                            if (groupPosition == 0) {
                                DetayFragment.okumaModundaMı = false
                                MainActivity.activity.performSelectCategory(0, "click listener")
                                System.out.println("mcmcmc gazete toolbarı invisible yapıldı. 365")
                                MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = LinearLayout.GONE
                                MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = LinearLayout.GONE
                                MainActivity.activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).visibility = LinearLayout.GONE
                                MainActivity.activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = LinearLayout.GONE

                                val lpCons = expandableListScrollLayout?.layoutParams
                                val lpList = expandableListView?.layoutParams as ViewGroup.LayoutParams
                                if (lpCons != null) {
                                    lpCons.height = LinearLayout.LayoutParams.MATCH_PARENT
                                }
                                lpList.height = LinearLayout.LayoutParams.WRAP_CONTENT

                                expandableListScrollLayout?.layoutParams = lpCons
                                expandableListView?.layoutParams = lpList
                            } else {
                                parent?.collapseGroup(groupPosition)

                                val lpCons = expandableListScrollLayout?.layoutParams
                                val lpList = expandableListView?.layoutParams as ViewGroup.LayoutParams
                                if (lpCons != null) {
                                    lpCons.height = height.toInt()
                                }
                                lpList.height = LinearLayout.LayoutParams.WRAP_CONTENT

                                expandableListScrollLayout?.layoutParams = lpCons
                                expandableListView?.layoutParams = lpList

                            }
                        } else {
                            parent?.expandGroup(groupPosition, false)
                        }
                        return true
                    }
                })

                // previousGroup belongs to this listener object, so it holds across expansions for
                // as long as the listener is set. It is never set to 0, because group 0 returns
                // early in its own branch.
                expandableListView?.setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
                    var previousGroup: Int = -1

                    override fun onGroupExpand(groupPosition: Int) {
                        // Group 0 resets the newspaper, author and search flags, selects category
                        // 0 and hides the toolbar's author views. It does not collapse any other
                        // group.
                        if (groupPosition == 0) {
                            MainActivity.gazeteEkranındaMı = false
                            MainActivity.gazeteEkranındaMıExpMenu=false
                            ExpandableCustomListAdapter.yazarHaberlerindenMiAçıldı=false
                            MainActivity.activity.performSelectCategory(0, "onNavigationItemSelected")
                            YazarAramaAdaptörü.yazarAramaEkranındanMıAçıldı = false
                            System.out.println("mcmcmc gazete toolbarı invisible yapıldı. 400")
                            MainActivity.activity.findViewById<TextView>(R.id.yazar_ismi_toolbar).visibility = LinearLayout.GONE
                            MainActivity.activity.findViewById<ImageView>(R.id.okuma_modu_iconu).visibility = LinearLayout.GONE
                            MainActivity.activity.findViewById<CircleImageView>(R.id.yazar_resmi_toolbar).visibility = LinearLayout.GONE
                            MainActivity.activity.findViewById<TextView>(R.id.yazar_ajansı_toolbar).visibility = LinearLayout.GONE
                        } else {
                            // Heights are counted in rows of convertToPx(55f): one row per entry
                            // in expandableMenuVerileri plus one, plus one row per child. For
                            // group 1 the children are the newspapers. Other groups read their
                            // children from expandableMenuVerileri under the name of kategoriler
                            // at the same index, so group order must follow kategoriler.
                            val lpCons = expandableListScrollLayout?.layoutParams
                            val lpList = expandableListView?.layoutParams as ViewGroup.LayoutParams
                            if (groupPosition == 1) {
                                if (lpCons != null) {
                                    // The container adds a 45 header, 16, 55, one 55 row per info
                                    // page and 5. For example, with 4 entries, 10 newspapers and 3
                                    // info pages, group 1 gives a list of 5·55 + 10·55 = 825 and a
                                    // container of 45 + 825 + 16 + 55 + 165 + 5 = 1111, each term
                                    // converted separately.
                                    lpCons.height = (SalihFuncLib.convertToPx(45f)+(expandableMenuVerileri.size +1)* SalihFuncLib.convertToPx(55f))+
                                            tümGazetelerGazeteOku?.size!!*SalihFuncLib.convertToPx(55f)+
                                            SalihFuncLib.convertToPx(16f)+
                                            SalihFuncLib.convertToPx(55f)+
                                            SalihFuncLib.convertToPx(BilgiMenüsüDüzenleyici.bilgiler.size*55)+
                                            SalihFuncLib.convertToPx(5f)
                                }
                                lpList.height = (expandableMenuVerileri.size +1)* SalihFuncLib.convertToPx(55f)+
                                        tümGazetelerGazeteOku?.size!!*SalihFuncLib.convertToPx(55f);
                            } else {
                                if (lpCons != null) {
                                    lpCons.height = (SalihFuncLib.convertToPx(45f)+(expandableMenuVerileri.size +1)* SalihFuncLib.convertToPx(55f))+
                                                    expandableMenuVerileri.get(kategoriler.get(groupPosition).name)!!.size*SalihFuncLib.convertToPx(55f)+
                                            SalihFuncLib.convertToPx(16f)+
                                            SalihFuncLib.convertToPx(55f)+
                                            SalihFuncLib.convertToPx(BilgiMenüsüDüzenleyici.bilgiler.size*55)+
                                            SalihFuncLib.convertToPx(5f)
                                }
                                lpList.height = (expandableMenuVerileri.size +1)* SalihFuncLib.convertToPx(55f)+
                                        expandableMenuVerileri.get(kategoriler.get(groupPosition).name)!!.size*SalihFuncLib.convertToPx(55f);
                            }

                            expandableListScrollLayout?.layoutParams = lpCons
                            expandableListView?.layoutParams = lpList

                            // Collapses the previously expanded group, so at most one group other
                            // than 0 stays open.
                            if (previousGroup != -1 && groupPosition != previousGroup) {
                                expandableListView?.collapseGroup(previousGroup)
                            }
                            previousGroup = groupPosition
                        }
                    }
                })
            }
        }

        /**
         * The list starts with every author in İndirici.tümYazarlarListesi. Each text change keeps
         * the authors whose yazarAdı contains the typed text, ignoring case. Empty text matches
         * everyone. Failures in the setup are ignored.
         */
        public fun yazarAramaBilgileriniYazdır() {

            try {
                var editText = MainActivity.activity.findViewById<EditText>(R.id.yazar_arama_edittext)
                var recyclerView = MainActivity.activity.findViewById<RecyclerView>(R.id.yazar_arama_recycler)
                filtrelenmişYazarİsimleriListesi?.addAll(İndirici.tümYazarlarListesi)
                try {
                    recyclerView.layoutManager = LinearLayoutManager(MainActivity.activity)
                    recyclerView.adapter = YazarAramaAdaptörü(MainActivity.activity)
                }
                catch (e: Exception)
                {
                }

                editText.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        filtrelenmişYazarİsimleriListesi?.clear()
                        for (i in 0 until İndirici.tümYazarlarListesi.size) {
                            if (İndirici.tümYazarlarListesi[i].yazarAdı.contains(s, true))
                            {
                                filtrelenmişYazarİsimleriListesi?.add(İndirici.tümYazarlarListesi[i])
                            }
                        }

                        // Runs once the list has been refilled, so the adapter redraws from the
                        // new contents.
                        recyclerView.getAdapter()?.notifyDataSetChanged()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable) {

                    }
                })
            }
            catch (e: Exception)
            {
            }

        }

        /**
         * Lists the info pages' titles. A tap opens BilgiEkrani with the id and title of the page
         * at that position. The titles are built from BilgiMenüsüDüzenleyici.bilgiler in order, so
         * positions match as long as that list does not change after the build.
         */
        public fun esnekMenüAltKategorileriYazdır() {
            val menuListView = MainActivity.activity.findViewById<ListView>(R.id.expandable_menu_pages_listview)

            val menuButtonsTextList = ArrayList<String>()
            for (bilgi in BilgiMenüsüDüzenleyici.bilgiler)
            {
                menuButtonsTextList.add(bilgi.title)
            }

            val menuButtonAdapter = ArrayAdapter(MainActivity.activity, R.layout.expandable_menu_button_item, R.id.menuButtonTextView, menuButtonsTextList)
            try{
                menuListView.adapter = menuButtonAdapter
            }
            catch (e: Exception)
            {
            }
            menuListView?.onItemClickListener= object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val bilgiMenuSelectedItem = menuButtonAdapter.getItem(position)
                    val intent = Intent(MainActivity.activity, BilgiEkrani::class.java)
                    intent.putExtra("id",BilgiMenüsüDüzenleyici.bilgiler[position].id)
                    intent.putExtra("title",bilgiMenuSelectedItem)
                    ContextCompat.startActivity(MainActivity.activity,intent,null)
                }
            }
        }

    }

    /**
     * One 100 ms wait, then setType again. setType starts it when either menu layout is still
     * missing.
     */
    class SetTypeTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            setType()
        }

        override fun onTick(millisUntilFinished: Long) {
        }

    }

    class ResizeTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
        }

        override fun onTick(millisUntilFinished: Long) {
        }

    }

    /**
     * Posted by resize when the buttons would be taller than the cap. It sets the drawer height to
     * the cap, truncated to an integer, minus half of one row's height (subtract).
     */
    class ResizeRunnable(navigationView: NavigationView, maxHeight: Double, subtract: Int): Runnable {
        var navigationView = navigationView
        var maxHeight = maxHeight
        var subtract = subtract
        override fun run() {
            val lp = navigationView.layoutParams as DrawerLayout.LayoutParams
            lp.height = maxHeight.toInt()-subtract/2
            navigationView.layoutParams = lp
        }
    }
}
