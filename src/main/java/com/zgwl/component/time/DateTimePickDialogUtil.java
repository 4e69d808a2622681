/*
 * Shows an alert dialog with a date picker and a 24-hour time picker, seeded from start text in
 * yyyy-MM-dd HH:mm form. Both pickers report changes back to this object, which rebuilds the
 * formatted text from their current values and shows it as the dialog title. The positive button
 * writes that text into the given EditText. dateTimePicKDialog must run first, because it creates
 * the pickers that every other method reads.
 */
package com.zgwl.component.time;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.tellaVel.luzh.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框：以输入框原有的时间为初值，确定后把选中的时间写回输入框
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

	/**
	 * The same pattern parses the start text and formats the result, so the text written back
	 * always has minute precision with padded fields, for example 09:05 rather than 9:5.
	 */
	private static final String FORMAT = "yyyy-MM-dd HH:mm";

	private Activity activity;
	private String initDateTime;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private String dateTime;
	private AlertDialog ad;

	/**
	 * @param activity 所在页面
	 * @param initDateTime 初始时间（yyyy-MM-dd HH:mm），为空或无法识别时取当前时间
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	/** 用初始时间设置两个选择器 */
	void init(DatePicker datePicker, TimePicker timePicker) {
		Calendar calendar = Calendar.getInstance();
		// A null or empty start text, or one that fails to parse, leaves the calendar at the
		// current time.
		if (initDateTime != null && initDateTime.length() > 0) {
			try {
				// Parsing is lenient by default and reads only the matching prefix, so any text
				// after the minutes is ignored.
				calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(initDateTime));
			} catch (ParseException e) {
				// 无法识别，保留当前时间
			}
		}
		// Calendar months and picker months are both zero-based, so the value passes straight
		// through. Passing this registers the date-change listener.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}

	/**
	 * 弹出日期时间选择框
	 * @param inputDate 确定后写入时间的输入框
	 */
	public AlertDialog dateTimePicKDialog(final EditText inputDate) {
		View dateTimeLayout = activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
		init(datePicker, timePicker);
		timePicker.setOnTimeChangedListener(this);
		// Computes dateTime before the dialog exists so the builder can use it as the first title.
		// On the first call ad is still null here, so only the field is set.
		onDateChanged(null, 0, 0, 0);

		ad = new AlertDialog.Builder(activity)
				.setTitle(dateTime)
				.setView(dateTimeLayout)
				.setPositiveButton(R.string.finish, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Writes the last computed text, which reflects every change made while
						// the dialog was open.
						inputDate.setText(dateTime);
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
		return ad;
	}

	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Time changes reuse the date handler, which ignores its arguments.
		onDateChanged(null, 0, 0, 0);
	}

	/** 选择改变时重算时间文字，并显示在对话框标题上 */
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// Reads every value from the pickers rather than from the callback arguments, so a call
		// with zeros, as from onTimeChanged, still yields the shown selection. Seconds keep the
		// current time's value but are not formatted.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		dateTime = new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime());
		if (ad != null) {
			ad.setTitle(dateTime);
		}
	}
}
