// Stand-in for sephiroth's rangeseekbar (not served on Maven Central): a bar from 0 to max with two
// thumbs, the start and end progress, and a listener told of each change; the members the app calls.
package it.sephiroth.android.library.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reads no attributes of its own from the layout, and draws its track and thumbs as plain lines
 * and circles in fixed colours, whereas the library's bar takes its look and values from styled
 * attributes set in layout XML.
 */
public class RangeSeekBar extends View {
    public interface OnRangeSeekBarChangeListener {
        void onProgressChanged(RangeSeekBar seekBar, int start, int end, boolean fromUser);

        void onStartTrackingTouch(RangeSeekBar seekBar);

        void onStopTrackingTouch(RangeSeekBar seekBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekBarChangeListener listener;
    private int max = 100;
    private int start;
    private int end = 100;
    private boolean draggingEnd;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(max, 0);
        setProgress(start, end, false);
    }

    public int getProgressStart() {
        return start;
    }

    public int getProgressEnd() {
        return end;
    }

    public void setProgress(int start, int end) {
        setProgress(start, end, false);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private void setProgress(int newStart, int newEnd, boolean fromUser) {
        newEnd = Math.max(0, Math.min(newEnd, max));
        newStart = Math.max(0, Math.min(newStart, newEnd));
        if (newStart == start && newEnd == end) return;
        start = newStart;
        end = newEnd;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, start, end, fromUser);
    }

    private float xOf(int progress) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (max == 0 ? 0 : width * progress / (float) max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(y / 3);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(xOf(0), y, xOf(max), y, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawLine(xOf(start), y, xOf(end), y, paint);
        canvas.drawCircle(xOf(start), y, y * 0.8f, paint);
        canvas.drawCircle(xOf(end), y, y * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int progress = width <= 0 ? 0 : Math.round((event.getX() - getPaddingLeft()) * max / width);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb nearer the touch moves; at or past the end thumb, the end thumb does.
                draggingEnd = progress >= end || Math.abs(progress - end) < Math.abs(progress - start);
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (draggingEnd) setProgress(start, Math.max(progress, start), true);
                else setProgress(Math.min(progress, end), end, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
