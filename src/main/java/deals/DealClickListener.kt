package deals

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search2.CarInterface
import com.syralor.nearme.dataprovider.ProviderModel

/**
 * A deal row's book button: hands the row's provider and the button's text to the screen.
 * variant is 1 for a display-model row and 2 for a plain provider row.
 */
class DealClickListener(
    private val carInterface: CarInterface,
    private val provider: ProviderModel,
    private val variant: Int,
    private val holder: RecyclerView.ViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        carInterface.onProviderSelected(provider, (view as TextView).text.toString())
    }
}
