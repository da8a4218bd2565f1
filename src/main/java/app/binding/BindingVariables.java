/*
 * Holds a static table from integer binding-variable ids to their names, filled once when the
 * class loads.
 */
package app.binding;

import android.util.SparseArray;

public abstract class BindingVariables {
    /**
     * Sized for the twelve ids 0 through 11; a SparseArray keys on plain ints, and get on an id
     * that was never put returns null.
     */
    public static final SparseArray variableNames = new SparseArray(12);

    static {
        // After id 0, names follow in alphabetical order.
        BindingVariables.variableNames.put(0, "_all");
        BindingVariables.variableNames.put(1, "adModel");
        BindingVariables.variableNames.put(2, "adviewModel");
        BindingVariables.variableNames.put(3, "carImageUrl");
        BindingVariables.variableNames.put(4, "data");
        BindingVariables.variableNames.put(5, "favoriteItem");
        BindingVariables.variableNames.put(6, "itemModel");
        BindingVariables.variableNames.put(7, "providerImageUrl");
        BindingVariables.variableNames.put(8, "recentSearch");
        BindingVariables.variableNames.put(9, "selected");
        BindingVariables.variableNames.put(10, "viewModel");
        BindingVariables.variableNames.put(11, "");
    }
}
