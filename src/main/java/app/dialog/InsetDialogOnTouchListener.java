/*
 * Touch listener for an inset dialog window: touches inside the content rectangle, shifted by the
 * inset's left and top, pass through, while touches outside are copied, rewritten and handed to
 * Dialog.onTouchEvent.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class InsetDialogOnTouchListener implements View.OnTouchListener
{
    public final Dialog b;
    public final int c;
    public final int d;
    public final int e;

    public InsetDialogOnTouchListener(Dialog dialog, Rect windowRect)
    {
        this.b = dialog;
        this.c = windowRect.left;
        this.d = windowRect.top;
        e = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        final View content = v.findViewById(android.R.id.content);
        // With inset left 24 and content left 0 and width 300, the x range that passes through is
        // 24 to 324.
        final RectF rectF = new RectF(c + content.getLeft(), d + content.getTop(), c + content.getLeft() + content.getWidth(), d + content.getTop() + content.getHeight());
        if (rectF.contains(event.getX(), event.getY()))
        {
            return false;
        }
        else
        {
            MotionEvent origin = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                origin.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // On API 28 and up an UP becomes ACTION_OUTSIDE; below 28 every copy becomes a DOWN
            // one pixel past the touch slop, up and left of the window, which the dialog counts as
            // outside.
            if (Build.VERSION.SDK_INT < 28)
            {
                origin.setAction(MotionEvent.ACTION_DOWN);
                origin.setLocation(-e - 1, -e - 1);
            }
            v.performClick();
            return b.onTouchEvent(origin);
        }
    }
}
