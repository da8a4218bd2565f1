/*
 * Touch listener for a dialog's decor view. Touches inside the inset content pass through, and all
 * others are re-sent to Dialog.onTouchEvent as outside touches, so the transparent inset margin
 * behaves like the area outside the dialog.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View contentView = view.findViewById(android.R.id.content);
        // Only the left and top insets are needed, because width and height come from the content
        // view.
        int left = contentView.getLeft() + this.insetLeft;
        int right = contentView.getWidth() + left;
        int top = contentView.getTop() + this.insetTop;
        int bottom = contentView.getHeight() + top;
        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
            return false;
        }
        // Touches outside the inset content are forwarded to the dialog as outside touches.
        MotionEvent copy = MotionEvent.obtain(event);
        // Action 1 is ACTION_UP, which is rewritten to 4, ACTION_OUTSIDE.
        if (event.getAction() == 1) {
            copy.setAction(4);
        }
        if (Build.VERSION.SDK_INT < 28) {
            // Below API 28 the copy becomes ACTION_DOWN, placed one pixel beyond the window touch
            // slop above and to the left of the origin.
            copy.setAction(0);
            copy.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(copy);
    }
}
