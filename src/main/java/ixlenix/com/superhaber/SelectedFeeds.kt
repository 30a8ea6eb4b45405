/*
 * Process-wide mutable state in a companion object, so any code can set and later read the
 * selected feed, its position and scale or animation values without passing them around.
 */
package ixlenix.com.superhaber

class SelectedFeeds {
    companion object {

        var selectedItemType: Int? = null
        var selectedFeedPosition: Int? = null
        var selectedFeedPostData: List<PostsData>? = null
        var scaleWidthRatioX:Float? = null
        var scaleWidthRatioY:Float? = null
        var scalePivotXRatio:Float? = null
        var scalePivotYRatio:Float? = null
        var isFullSlider:Boolean? = null
        var selectedItemCenterPixelOfX:Float? = null
        var selectedItemCenterPixelOfY:Float? = null
        var transitionId:String? = null
        /**
         * Unlike the other fields, these two flags start as false rather than null; nothing here
         * resets any value.
         */
        var isBookmarked:Boolean? = false
        var isSavedFeed :Boolean? =false
        var scaleToX:Float? = null
        var scaleToY:Float? = null
        var scaleAnimDuration:Long?=null
    }
}
