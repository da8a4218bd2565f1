/*
 * Writes a `PagerSavedState` holding page 3 of 8 to a `Parcel`, rewinds it, reads it back through
 * `CREATOR` and checks that both values survive.
 */
package app.widgets

import android.os.Parcel
import android.view.AbsSavedState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagerSavedStateTest {
    @Test
    fun pagesSurviveAParcel() {
        val state = PagerSavedState(AbsSavedState.EMPTY_STATE)
        state.currentPage = 3
        state.pageCount = 8
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Writing leaves the position at the end; reading must start from 0.
        parcel.setDataPosition(0)
        val restored = PagerSavedState.CREATOR.createFromParcel(parcel)
        assertEquals(3, restored.currentPage)
        assertEquals(8, restored.pageCount)
        // `recycle` returns the parcel to the platform's pool.
        parcel.recycle()
    }
}
