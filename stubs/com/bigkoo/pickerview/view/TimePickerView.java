// Replacement for Android-PickerView's TimePickerView (not served here): a dialog with a title
// bar (取消 / title / 确定) over one NumberPicker per shown field, each kept inside the allowed
// range; 确定 passes the picked time and the view given to show() to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Added to each field on its wheel: months show 1 to 12 (a NumberPicker blanks formatted text above its max). */
    private static final int[] SHOWN = {0, 1, 0, 0, 0, 0};

    private final Calendar start, end, picked;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final LinearLayout container;
    private final Dialog dialog;
    private View clickView;

    public TimePickerView(TimePickerBuilder builder) {
        Context context = builder.context;
        start = bound(builder.startDate, 1900, 0, 1);
        end = bound(builder.endDate, 2100, 11, 31);
        picked = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        clamp();

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消"), title = text(context, builder.title), ok = text(context, "确定");
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        container.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) continue;
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(false);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> pick(index, newValue - SHOWN[index]));
            pickers[i] = picker;
            wheels.addView(picker);
            wheels.addView(text(context, builder.labels[i]));
        }
        container.addView(wheels);
        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        refresh();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        if (dialog.getWindow() != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (builder.listener != null) builder.listener.onTimeSelect(picked.getTime(), clickView);
        });
    }

    /** Shows the dialog; the view is handed back to onTimeSelect. */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    /**
     * Always a Dialog here; the library's TimePickerView has one only when built with
     * isDialog(true), and gives null otherwise.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's panel, inside the dialog's FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    private void pick(int index, int value) {
        int day = picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1); // so a shorter month does not roll over
        picked.set(FIELDS[index], value);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        refresh();
    }

    private void clamp() {
        if (picked.before(start)) picked.setTimeInMillis(start.getTimeInMillis());
        if (picked.after(end)) picked.setTimeInMillis(end.getTimeInMillis());
    }

    /** Sets each wheel's bounds: a field is limited by the range only while the fields above it sit on the range's edge. */
    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i], value = picked.get(f);
            int min = atStart ? start.get(f) : picked.getActualMinimum(f);
            int max = atEnd ? end.get(f) : picked.getActualMaximum(f);
            if (pickers[i] != null) {
                pickers[i].setMinValue(0); // a NumberPicker needs min <= max at each step
                pickers[i].setMaxValue(max + SHOWN[i]);
                pickers[i].setMinValue(min + SHOWN[i]);
                pickers[i].setValue(value + SHOWN[i]);
            }
            atStart &= value == start.get(f);
            atEnd &= value == end.get(f);
        }
    }

    private static Calendar bound(Calendar c, int year, int month, int day) {
        Calendar bound = Calendar.getInstance();
        if (c != null) bound.setTimeInMillis(c.getTimeInMillis());
        else bound.set(year, month, day);
        return bound;
    }

    private static TextView text(Context context, String s) {
        TextView view = new TextView(context);
        view.setText(s);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
