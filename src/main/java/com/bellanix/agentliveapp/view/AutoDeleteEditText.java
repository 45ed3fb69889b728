/*
 * Edit text whose right compound drawable acts as a clear button. A text watcher shows the mark
 * after each change that leaves text and hides it when the text becomes empty. onTouchEvent treats
 * a finger lift over the mark's strip as a tap that clears the text; other touches go to the
 * normal edit text handling.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit text that shows a clear mark at its right end while it holds text; a tap on the mark
 * empties it.
 */
public class AutoDeleteEditText extends AppCompatEditText {
    private final Drawable mClearDrawable;

    public AutoDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws a drawable only inside its own bounds, so they must be set
        // before it is attached.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // The watcher is attached after super has set any text from XML, so such text leaves the
        // mark hidden until the first edit.
        showClearMark(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearMark(s.length() > 0);
            }
        });
    }

    private void showClearMark(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable; the left, top and bottom ones are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The strip from width minus total right padding to width minus plain right padding is the
        // mark plus its drawable padding; with width 500, padding 10 and total padding 70, x from
        // 430 to 490 hits it.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
