/*
 * Shows an AlertDialog with two date pickers for choosing a start month and an end month, and
 * passes both to a callback as yyyyMM strings. showDialog inflates the pickers, starts both on one
 * fixed date and registers this object as their change listener. After every change, onDateChanged
 * rewrites the public startMonth and endMonth fields, and PositiveClickListener reads those fields
 * when the button is pressed.
 */
package com.calverix.loveforhome.merchant.view.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.view.activity.IncomeDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateRangeDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private AlertDialog dialog;
    private Activity activity;
    private DatePicker startPicker;
    private DatePicker endPicker;

    public String startMonth;
    public String endMonth;
    private String title;

    public DateRangeDialog(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    /**
     * Both pickers start on the same date from createStartCalendar, and passing this as the
     * listener makes every date change call onDateChanged.
     */
    public void initPickers(DatePicker startPicker, DatePicker endPicker) {

        Calendar calStart = createStartCalendar();

        int startYear = calStart.get(Calendar.YEAR);

        int startMonth = calStart.get(Calendar.MONTH);

        startPicker.init(startYear, startMonth, calStart.get(Calendar.DAY_OF_MONTH), this);
        endPicker.init(startYear, startMonth, calStart.get(Calendar.DAY_OF_MONTH), this);
    }

    public AlertDialog showDialog(IncomeDetailActivity.DateRangeListener callback) {

        LinearLayout timePickerView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        startPicker = (DatePicker) timePickerView.findViewById(R.id.datepicker1);
        endPicker = (DatePicker) timePickerView.findViewById(R.id.datepicker2);

        initPickers(startPicker, endPicker);

        this.dialog = new AlertDialog.Builder(activity)
                .setTitle(this.title)
                .setView(timePickerView)
                .setPositiveButton("设置", new PositiveClickListener(this, callback))
                .setNegativeButton("取消", new NegativeClickListener(this))
                .show();

        // Fills startMonth and endMonth from the pickers' starting dates, so pressing the positive
        // button without touching a picker still reports the starting month instead of null.
        onDateChanged(null, 0, 0, 0);

        return this.dialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        onDateChanged(null, 0, 0, 0);
    }

    /**
     * Ignores its arguments and reads both pickers directly, which is why showDialog can call it
     * with nulls and zeros; a picker at year 2015, zero-based month 8 gives "201509", because the
     * MM pattern is one-based.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        Calendar c = Calendar.getInstance();
        c.set(startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth());
        this.startMonth = new SimpleDateFormat("yyyyMM").format(c.getTime());

        c.set(endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth());
        this.endMonth = new SimpleDateFormat("yyyyMM").format(c.getTime());

    }

    private Calendar createStartCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.set(2015, Calendar.SEPTEMBER, 1); //2015年9月1日
        return cal;
    }

    /**
     * Returns the text before or after point, using its first match when order is "index" and its
     * last match otherwise; pos "front" takes the text before, any other value the text after. For
     * example, ("a.b.c", ".", "last", "back") gives "c", and no match gives an empty string.
     */
    public static String cutString(String str, String point, String order, String pos) {
        String result = "";
        int index = 0;
        if (order.equalsIgnoreCase("index"))
            index = str.indexOf(point);
        else
            index = str.lastIndexOf(point);

        if (pos.equalsIgnoreCase("front")) {
            if (index != -1)
                result = str.substring(0, index);
        } else {
            if (index != -1)
                result = str.substring(index + 1, str.length());
        }

        return result;
    }
}
