/*
 * Shows a count as a rounded red label with white bold text, and hides itself when the count is
 * not positive. Each constructor runs init, which styles the view and ends with setNumber(0), so
 * every new badge starts hidden and callers only need setNumber afterwards.
 */
package com.lorvevan.fortesvle.custom_controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Small red counter over the notifications button. setNumber(0) hides it; above 99 it shows "99+".
 */
public class NotificationBadge extends AppCompatTextView {

    private int number = 0;

    public NotificationBadge(Context context) {
        super(context);
        init();
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // Every size goes through dpToPx, so the 10dp corner radius, the 18dp minimum size and the
        // 4dp side padding scale with screen density.
        background.setCornerRadius(dpToPx(10));
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setMinWidth((int) dpToPx(18));
        setMinHeight((int) dpToPx(18));
        int padding = (int) dpToPx(4);
        setPadding(padding, 0, padding, 0);
        setNumber(0);
    }

    /**
     * The raw value is stored, so getNumber returns 150 while the text shows "99+". Zero and
     * negatives clear the text and use GONE, which also frees the layout space. Locale.ENGLISH
     * keeps the digits ASCII whatever the device locale.
     */
    public void setNumber(int number) {
        this.number = number;
        if (number <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            setText(number > 99 ? "99+" : String.format(Locale.ENGLISH, "%d", number));
            setVisibility(VISIBLE);
        }
    }

    public int getNumber() {
        return number;
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
