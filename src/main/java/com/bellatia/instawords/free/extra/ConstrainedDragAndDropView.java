package com.bellatia.instawords.free.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bellatia.instawords.free.AppConstant;

/**
 * A layout whose drag handle, a child view, follows the finger and stays inside the layout's
 * bounds. Where the handle is dropped is kept in AppConstant.locationX / locationY.
 */
public class ConstrainedDragAndDropView extends FrameLayout {

    private View dragHandle;
    private float touchOffsetX, touchOffsetY;

    public ConstrainedDragAndDropView(Context context) {
        super(context);
    }

    public ConstrainedDragAndDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragHandle(View dragHandle) {
        this.dragHandle = dragHandle;
        dragHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return drag(v, event);
            }
        });
    }

    boolean drag(View v, MotionEvent event) {
        // Raw coordinates, so the handle's own movement does not shift the reference point.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getRawX() - v.getX();
                touchOffsetY = event.getRawY() - v.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(v, event.getRawX() - touchOffsetX, event.getRawY() - touchOffsetY);
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(v, event.getRawX() - touchOffsetX, event.getRawY() - touchOffsetY);
                AppConstant.locationX = v.getX();
                AppConstant.locationY = v.getY();
                return true;
            default:
                return false;
        }
    }

    private void moveTo(View v, float x, float y) {
        v.setX(Math.max(0, Math.min(x, getWidth() - v.getWidth())));
        v.setY(Math.max(0, Math.min(y, getHeight() - v.getHeight())));
    }
}
