/*
 * Callbacks for when an option is removed by key or the selected options under a key change.
 */
package app.filter;

import com.syralor.nearme.dataprovider.OptionModel;

import java.util.ArrayList;

public interface FilterListener {
    void onOptionRemoved(String key);

    void onSelectionChanged(ArrayList<OptionModel> options, String key);
}
