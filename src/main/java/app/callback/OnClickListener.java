package app.callback;

import android.view.View;

/** A view's click listener in a data-binding class: hands the click to its handler with the view's source id. */
public final class OnClickListener implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public OnClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId);
    }
}
