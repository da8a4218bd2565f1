package com.syralor.nearme.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OverlapDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Every item except the first is pulled up over the one above it
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.set(0, vertOverlap, 0, 0)
        }
    }

    companion object {
        /**
         * In raw pixels, not dp. A top offset of -40 draws each item 40 px over the one above.
         */
        private const val vertOverlap = -40
    }
}
