package com.syrerel.teenager.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择: a dialog at the bottom of the screen with year, month, day (and optionally hour and
 * minute) wheels, kept between a start and an end time; 确定 hands the choice to a ResultHandler as
 * "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * The wheels in order, each one's range depending on the ones before it.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startTime;
    private final Calendar endTime;
    private boolean showTime = true;
    private boolean loop = true;
    private Dialog dialog;
    private NumberPicker[] pickers;

    /**
     * Gets the chosen time, formatted "yyyy-MM-dd HH:mm".
     */
    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * startDate and endDate are "yyyy-MM-dd HH:mm" (or "yyyy-MM-dd") and bound what can be chosen.
     */
    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        startTime = parse(startDate);
        endTime = parse(endDate);
        if (startTime == null || endTime == null || startTime.after(endTime)) {
            throw new IllegalArgumentException("bad date range: " + startDate + " - " + endDate);
        }
    }

    /**
     * Whether the hour and minute wheels are shown; without them the time part is kept from the
     * time passed to show.
     */
    public void showSpecificTime(boolean show) {
        showTime = show;
        if (pickers != null) {
            pickers[3].setVisibility(show ? View.VISIBLE : View.GONE);
            pickers[4].setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Whether a wheel runs round from its last value back to its first.
     */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
        if (pickers != null) {
            for (NumberPicker picker : pickers) {
                picker.setWrapSelectorWheel(isLoop);
            }
        }
    }

    /**
     * Opens the picker on the given time, moved into the allowed range; a time that does not
     * parse opens it on the end time.
     */
    public void show(String time) {
        Calendar selected = parse(time);
        if (selected == null || selected.after(endTime)) {
            selected = (Calendar) endTime.clone();
        } else if (selected.before(startTime)) {
            selected = (Calendar) startTime.clone();
        }
        if (dialog == null) {
            initDialog();
        }
        for (int i = 0; i < FIELDS.length; i++) {
            // Ranges follow each value as it is set, so a later wheel can take its value.
            updateRanges();
            pickers[i].setValue(valueOf(selected, i));
        }
        updateRanges();
        dialog.show();
    }

    private void initDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消");
        TextView certain = button("确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(certain);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        pickers = new NumberPicker[FIELDS.length];
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d", value);
            }
        };
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (i > 0) {
                picker.setFormatter(twoDigits);
            }
            picker.setOnValueChangedListener(onChange);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            pickers[i] = picker;
        }
        pickers[0].setMaxValue(endTime.get(Calendar.YEAR));
        pickers[0].setMinValue(startTime.get(Calendar.YEAR));
        pickers[0].setWrapSelectorWheel(loop);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showSpecificTime(showTime);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                        pickers[3].getValue(), pickers[4].getValue());
                dialog.dismiss();
                if (handler != null) {
                    handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(chosen.getTime()));
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#2196F3"));
        view.setText(text);
        return view;
    }

    /**
     * Sets each wheel after the year to the values allowed by the ones before it: the start's
     * value is the lowest only while all earlier wheels are at the start, likewise for the end.
     */
    private void updateRanges() {
        boolean atStart = pickers[0].getValue() == startTime.get(Calendar.YEAR);
        boolean atEnd = pickers[0].getValue() == endTime.get(Calendar.YEAR);
        for (int i = 1; i < FIELDS.length; i++) {
            int low;
            int high;
            if (i == 1) {
                low = 1;
                high = 12;
            } else if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
                low = 1;
                high = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else if (i == 3) {
                low = 0;
                high = 23;
            } else {
                low = 0;
                high = 59;
            }
            if (atStart) {
                low = Math.max(low, valueOf(startTime, i));
            }
            if (atEnd) {
                high = Math.min(high, valueOf(endTime, i));
            }
            NumberPicker picker = pickers[i];
            // NumberPicker moves its value into each bound as it is set; this order never has the
            // minimum above the maximum.
            if (low > picker.getMaxValue()) {
                picker.setMaxValue(high);
                picker.setMinValue(low);
            } else {
                picker.setMinValue(low);
                picker.setMaxValue(high);
            }
            picker.setWrapSelectorWheel(loop);
            atStart = atStart && picker.getValue() == valueOf(startTime, i);
            atEnd = atEnd && picker.getValue() == valueOf(endTime, i);
        }
    }

    /**
     * The wheel value of a field: months count from 1.
     */
    private static int valueOf(Calendar calendar, int index) {
        int value = calendar.get(FIELDS[index]);
        return FIELDS[index] == Calendar.MONTH ? value + 1 : value;
    }

    private static Calendar parse(String text) {
        if (text == null) {
            return null;
        }
        String[] formats = {FORMAT, "yyyy-MM-dd"};
        for (String format : formats) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            sdf.setLenient(false);
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(sdf.parse(text.trim()));
                return calendar;
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }
}
