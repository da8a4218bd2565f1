/*
 * Gives a depth effect to ViewPager2 pages. Pages at or left of centre show normally, while a page
 * coming in from the right stays in place behind the others as it fades and scales.
 */
package com.syralor.nearme.util.page_transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

private const val MIN_SCALE = 0.75f

class DepthPageTransformer: ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width

        view.apply {
            when {
                position < -1 -> {
                    alpha = 0f
                }
                // Resets every property for positions in [-1, 0], because earlier transforms may
                // have changed this view.
                position <= 0 -> {
                    alpha = 1f
                    translationX = 0f
                    translationZ = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
                position <= 1 -> { // (0,1]
                    alpha = 1 - position
                    // Cancels the page's slide so it stays put while the left page moves over it.
                    translationX = pageWidth * -position
                    translationZ = -1f
                    // Scale shrinks from 1 down to MIN_SCALE: position 0.5 gives 0.75 + 0.25 × 0.5
                    // = 0.875, and position 1 gives 0.75.
                    val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position)))
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                }
                else -> { // (1,+Infinity]
                    alpha = 0f
                }
            }
        }
    }
}
