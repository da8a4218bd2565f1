/*
 * RecyclerView view holder whose item view is sceneRoot. It carries start and end views, the
 * shared views and a MonthHeaderFooterBinder for each side. startState and endState are left null
 * by the constructor and are the only fields that can be reassigned.
 */
package navigation;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.view.MonthHeaderFooterBinder;
import com.kizitonwose.calendar.view.ViewContainer;

import java.util.ArrayList;
import java.util.List;

public final class ViewTransition extends RecyclerView.ViewHolder {
    public ViewContainer endState;
    public final MonthHeaderFooterBinder endData;
    public final View endView;
    public ViewContainer startState;
    public final MonthHeaderFooterBinder startData;
    public final View startView;
    public final List sharedViews;

    public ViewTransition(ViewGroup sceneRoot, View startView, View endView, ArrayList sharedViews, MonthHeaderFooterBinder startData, MonthHeaderFooterBinder endData) {
        super(sceneRoot);
        this.startView = startView;
        this.endView = endView;
        this.sharedViews = sharedViews;
        this.startData = startData;
        this.endData = endData;
    }
}
