package navigation;

import android.view.View;
import android.view.ViewGroup;

import i2.v1_2;

import java.util.ArrayList;
import java.util.List;

import mg.t_2;

import na.f_2;

/**
 * Holds the start and end views and their data under sceneRoot. startState and endState are not
 * set here and stay null until assigned.
 */
public final class ViewTransition extends v1_2 {
    public t_2 endState;
    public final f_2 endData;
    public final View endView;
    public t_2 startState;
    public final f_2 startData;
    public final View startView;
    public final List sharedViews;

    public ViewTransition(ViewGroup sceneRoot, View startView, View endView, ArrayList sharedViews, f_2 startData, f_2 endData) {
        super(sceneRoot);
        this.startView = startView;
        this.endView = endView;
        // Keeps the caller's list itself, not a copy.
        this.sharedViews = sharedViews;
        this.startData = startData;
        this.endData = endData;
    }
}
