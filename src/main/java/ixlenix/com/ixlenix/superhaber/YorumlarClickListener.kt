/*
 * A single shared click listener; each click calls YorumlarGlobal.show().
 */
package ixlenix.com.ixlenix.superhaber

import android.view.View

object YorumlarClickListener : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        YorumlarGlobal.show()
    }
}
