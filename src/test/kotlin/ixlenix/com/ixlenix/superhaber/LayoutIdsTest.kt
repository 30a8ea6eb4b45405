/*
 * Inflates activity_main and post_type_0_layout with the app theme and no activity, then checks
 * that each id the app's code looks up resolves to a view. The main layout's shape is checked as
 * well: the root is drawer_layout, its second child is app_bar, and both navigation views sit
 * directly under the root.
 */
package ixlenix.com.ixlenix.superhaber

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The main layout and a detail page layout hold the views that MainActivity.onCreate and
 * DetayFragment look up, nested as the code relies on; both R classes give the same ids.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutIdsTest {
    @Test
    fun layoutsHoldTheViewsTheCodeLooksUp() {
        // ContextThemeWrapper gives the inflater AppTheme, so theme attributes in the layouts
        // resolve outside any activity.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val main = inflater.inflate(R.layout.activity_main, null) as ViewGroup
        assertEquals(R.id.drawer_layout, main.id)
        assertEquals(R.id.app_bar, main.getChildAt(1).id)
        assertSame(main, main.findViewById<View>(R.id.nav_view).parent)
        assertSame(main, main.findViewById<View>(R.id.nav_view_search).parent)
        for (id in listOf(R.id.toolbar, R.id.appBarLayout, R.id.loadingIcon, R.id.tabButonlarıScrollView, R.id.detaylarViewPager,
                R.id.detaylarSwipeScrollView, R.id.globalMenuLinearLayout, R.id.infoConstraintLayout, R.id.barPaylaş))
            // The resource entry name serves as the assertion message, so a failure names the
            // missing id.
            assertNotNull(main.resources.getResourceEntryName(id), main.findViewById<View>(id))

        val detail = inflater.inflate(R.layout.post_type_0_layout, null)
        for (id in listOf(R.id.postType0ScrollView, R.id.postType0Resmi, R.id.postType0TitleView, R.id.postType0SummaryView,
                R.id.postType0WebView, R.id.postType0ShareLinearLayout, R.id.postType0BookmarkButton, R.id.detayYorumlarıLayout))
            assertNotNull(detail.resources.getResourceEntryName(id), detail.findViewById<View>(id))

        // The id with each of these names must be equal in com.ixlenix.medyaradar.R and in this
        // package's R. Code that looks up through either class then finds the same views.
        assertEquals(com.ixlenix.medyaradar.R.id.drawer_layout, R.id.drawer_layout)
        assertEquals(com.ixlenix.medyaradar.R.id.appBarLayout, R.id.appBarLayout)
        assertEquals(com.ixlenix.medyaradar.R.id.postType0WebView, R.id.postType0WebView)
    }
}
