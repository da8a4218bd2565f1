package app.login

import android.view.LayoutInflater
import app.databinding.CalendarButtonsBinding
import com.syralor.nearme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginButtonsTest {
    @Test
    fun theGoogleButtonPostsTwoAndTheOtherOne() {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.bottomsheet_login, null)
        val binding = CalendarButtonsBinding(view, null)
        val viewModel = PickerViewModel()
        binding.setItem(viewModel)
        binding.executePendingBindings()
        view.findViewById<android.view.View>(R.id.btnGoogle)!!.performClick()
        assertEquals(2, viewModel.selectedOption.value)
        view.findViewById<android.view.View>(R.id.tvNotNow)!!.performClick()
        assertEquals(1, viewModel.selectedOption.value)
    }
}
