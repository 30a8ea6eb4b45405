// Stand-in for com.ablanco.zoomy.Zoomy, the Zoomy pinch-to-zoom library (not served here),
// written from its callers: a two-finger pinch on the registered view scales it about the
// fingers' centre and moves it with them, drawn above its neighbours; when the fingers are lifted
// it animates back; a one-finger tap goes to the tap listener. In immersive mode the system bars
// are hidden while zooming.
package com.ablanco.zoomy

import android.app.Activity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration

object Zoomy {

    class Builder(private val activity: Activity) {
        private var target: View? = null
        private var immersiveMode = true
        private var zoomListener: ZoomListener? = null
        private var tapListener: TapListener? = null

        fun target(target: View): Builder {
            this.target = target
            return this
        }

        fun enableImmersiveMode(enable: Boolean): Builder {
            immersiveMode = enable
            return this
        }

        fun zoomListener(listener: ZoomListener): Builder {
            zoomListener = listener
            return this
        }

        fun tapListener(listener: TapListener): Builder {
            tapListener = listener
            return this
        }

        fun register() {
            val view = target ?: throw IllegalStateException("Zoomy: no target view to register")
            view.setOnTouchListener(ZoomTouchListener(activity, view, immersiveMode, zoomListener, tapListener))
        }
    }

    private const val MAX_SCALE = 5f
    private const val RETURN_MS = 250L

    @Suppress("DEPRECATION")
    private const val IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    private class ZoomTouchListener(
        private val activity: Activity,
        private val view: View,
        private val immersiveMode: Boolean,
        private val zoomListener: ZoomListener?,
        private val tapListener: TapListener?
    ) : View.OnTouchListener, ScaleGestureDetector.SimpleOnScaleGestureListener() {

        private val detector = ScaleGestureDetector(activity, this)
        private var zooming = false
        private var returning = false
        private var scale = 1f
        private var startFocusX = 0f
        private var startFocusY = 0f
        private var savedSystemUi = 0
        private var savedTranslationZ = 0f
        private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
        private var tapCandidate = false
        private var downX = 0f
        private var downY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // The detector works in the parent's coordinates, which do not change as the view does.
            val parentEvent = MotionEvent.obtain(event)
            parentEvent.transform(view.matrix)
            parentEvent.offsetLocation(view.left.toFloat(), view.top.toFloat())
            detector.onTouchEvent(parentEvent)
            parentEvent.recycle()
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    tapCandidate = true
                    downX = event.rawX
                    downY = event.rawY
                }
                MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_CANCEL -> tapCandidate = false
                MotionEvent.ACTION_MOVE ->
                    if (Math.abs(event.rawX - downX) > touchSlop || Math.abs(event.rawY - downY) > touchSlop) tapCandidate = false
                MotionEvent.ACTION_UP -> if (tapCandidate) tapListener?.onTap(view)
            }
            if (zooming && (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL)) {
                endZoom()
            }
            // The down event is taken so that the second finger reaches this view; a parent that
            // starts scrolling still takes a one-finger drag over.
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            if (!zooming) startZoom(detector)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = detector.focusX - startFocusX
            view.translationY = detector.focusY - startFocusY
            return true
        }

        @Suppress("DEPRECATION")
        private fun startZoom(detector: ScaleGestureDetector) {
            zooming = true
            scale = 1f
            view.animate().cancel()
            view.scaleX = 1f
            view.scaleY = 1f
            view.translationX = 0f
            view.translationY = 0f
            startFocusX = detector.focusX
            startFocusY = detector.focusY
            view.pivotX = detector.focusX - view.left
            view.pivotY = detector.focusY - view.top
            view.parent?.requestDisallowInterceptTouchEvent(true)
            // A pinch that starts while the view is still going back continues the same zoom.
            if (returning) {
                returning = false
                return
            }
            savedTranslationZ = view.translationZ
            view.translationZ = savedTranslationZ + 100f
            if (immersiveMode) {
                savedSystemUi = activity.window.decorView.systemUiVisibility
                activity.window.decorView.systemUiVisibility = savedSystemUi or IMMERSIVE_FLAGS
            }
            zoomListener?.onViewStartedZooming(view)
        }

        @Suppress("DEPRECATION")
        private fun endZoom() {
            zooming = false
            returning = true
            view.parent?.requestDisallowInterceptTouchEvent(false)
            view.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(RETURN_MS)
                .withEndAction {
                    returning = false
                    view.translationZ = savedTranslationZ
                    if (immersiveMode) activity.window.decorView.systemUiVisibility = savedSystemUi
                    zoomListener?.onViewEndedZooming(view)
                }
        }
    }
}
