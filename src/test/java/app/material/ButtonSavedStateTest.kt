/*
 * Writes a ButtonSavedState with checked set to a Parcel and reads it back through CREATOR,
 * checking that the flag survives.
 */
package app.material

import android.os.Parcel
import androidx.customview.view.AbsSavedState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonSavedStateTest {
    @Test
    fun checkedSurvivesAParcel() {
        val state = ButtonSavedState(AbsSavedState.EMPTY_STATE)
        state.checked = true
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts where writing began; without this, the read would
        // start at the end of the written data.
        parcel.setDataPosition(0)
        assertTrue(ButtonSavedState.CREATOR.createFromParcel(parcel).checked)
        parcel.recycle()
    }
}
