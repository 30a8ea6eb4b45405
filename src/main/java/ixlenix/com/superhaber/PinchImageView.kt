package ixlenix.com.superhaber

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Shows a newspaper page that the reader can zoom: pinch to zoom, drag to move the zoomed page,
 * double tap to zoom in at the tapped point or back out. The picture is fitted into the view (the
 * base matrix); the reader's zoom and move are kept apart in the outer matrix, and every change of
 * it is reported to the OuterMatrixChangedListeners. While the page is zoomed or pinched, the touch
 * stays here, so the details pager and the pull-down do not take it.
 */
class PinchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    interface OuterMatrixChangedListener {
        fun onOuterMatrixChanged(pinchImageView: PinchImageView)
    }

    companion object {
        const val EN_BÜYÜK_ÖLÇEK = 4f
        const val ÇİFT_DOKUNMA_ÖLÇEĞİ = 2.5f
    }

    private val dışMatris = Matrix()
    private val dinleyiciler = ArrayList<OuterMatrixChangedListener>()
    private var hazır = false

    private val ölçekAlgılayıcı = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val ölçek = dışÖlçek()
            val yeniÖlçek = (ölçek * detector.scaleFactor).coerceIn(1f, EN_BÜYÜK_ÖLÇEK)
            dışMatris.postScale(yeniÖlçek / ölçek, yeniÖlçek / ölçek, detector.focusX, detector.focusY)
            matrisiUygula()
            return true
        }
    })

    private val hareketAlgılayıcı = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (dışÖlçek() <= 1f) return false
            dışMatris.postTranslate(-distanceX, -distanceY)
            matrisiUygula()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (dışÖlçek() > 1f) {
                dışMatris.reset()
            } else {
                dışMatris.postScale(ÇİFT_DOKUNMA_ÖLÇEĞİ, ÇİFT_DOKUNMA_ÖLÇEĞİ, e.x, e.y)
            }
            matrisiUygula()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
        hazır = true
    }

    fun addOuterMatrixChangedListener(listener: OuterMatrixChangedListener) {
        dinleyiciler.add(listener)
    }

    /**
     * A copy of the reader's zoom and move (identity when the page is not zoomed), into matrix
     * when one is given.
     */
    fun getOuterMatrix(matrix: Matrix?): Matrix {
        val sonuç = matrix ?: Matrix()
        sonuç.set(dışMatris)
        return sonuç
    }

    private fun dışÖlçek(): Float {
        val değerler = FloatArray(9)
        dışMatris.getValues(değerler)
        return değerler[Matrix.MSCALE_X]
    }

    /** The matrix that fits the whole picture into the view, centred. */
    private fun temelMatris(): Matrix {
        val matris = Matrix()
        val resim = drawable ?: return matris
        if (resim.intrinsicWidth <= 0 || resim.intrinsicHeight <= 0 || width == 0 || height == 0) return matris
        matris.setRectToRect(RectF(0f, 0f, resim.intrinsicWidth.toFloat(), resim.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        return matris
    }

    /**
     * Keeps the zoomed picture over the view: an edge may not come inside the view while the
     * picture is larger than it, and a smaller side stays centred. Then the picture is drawn with
     * base and outer matrix and the listeners are told.
     */
    private fun matrisiUygula() {
        val tümü = temelMatris()
        tümü.postConcat(dışMatris)
        val resim = drawable
        if (resim != null) {
            val alan = RectF(0f, 0f, resim.intrinsicWidth.toFloat(), resim.intrinsicHeight.toFloat())
            tümü.mapRect(alan)
            val dx = when {
                alan.width() <= width -> width / 2f - alan.centerX()
                alan.left > 0 -> -alan.left
                alan.right < width -> width - alan.right
                else -> 0f
            }
            val dy = when {
                alan.height() <= height -> height / 2f - alan.centerY()
                alan.top > 0 -> -alan.top
                alan.bottom < height -> height - alan.bottom
                else -> 0f
            }
            dışMatris.postTranslate(dx, dy)
            tümü.postTranslate(dx, dy)
        }
        imageMatrix = tümü
        for (dinleyici in ArrayList(dinleyiciler)) {
            dinleyici.onOuterMatrixChanged(this)
        }
    }

    /**
     * A new picture starts unzoomed. The same picture set again (the page reloads it while it is
     * on screen) keeps the reader's zoom.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        val öncekiBoyut = this.drawable?.let { it.intrinsicWidth to it.intrinsicHeight }
        super.setImageDrawable(drawable)
        if (hazır) {
            if (drawable == null || öncekiBoyut != drawable.intrinsicWidth to drawable.intrinsicHeight) {
                dışMatris.reset()
            }
            matrisiUygula()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        matrisiUygula()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        ölçekAlgılayıcı.onTouchEvent(event)
        hareketAlgılayıcı.onTouchEvent(event)
        if (dışÖlçek() > 1f || event.pointerCount > 1) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }
}
