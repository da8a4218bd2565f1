/*
 * Cancels each page's horizontal slide so pages stay in place and cross-fade, with alpha falling
 * linearly, for example 0.7 at position 0.3.
 */
package com.syralor.nearme.util.page_transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class FadeOutTransformation: ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pageWidth: Int = page.width
        page.translationX = -position * pageWidth
        page.alpha = 1 - Math.abs(position)
    }
}
