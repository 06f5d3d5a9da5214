package com.cydelin.android.ge.user.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cydelin.android.commerce.R;

import java.util.Calendar;

/**
 * Bottom popup with year, month and day wheels, starting at today. The confirm button calls the
 * given listener, which reads getSelectedDate(); the caller dismisses the popup.
 */
public class BirthdayPicker extends PopupWindow implements OnWheelChangedListener {
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private final NumberWheelAdapter yearAdapter;
	private final NumberWheelAdapter dayAdapter = new NumberWheelAdapter(1, 31, "日");

	public BirthdayPicker(Activity activity, View.OnClickListener onConfirm) {
		super(activity);
		View contentView = activity.getLayoutInflater().inflate(R.layout.datepicker_popupwindow, null);
		Calendar today = Calendar.getInstance();
		yearAdapter = new NumberWheelAdapter(1900, today.get(Calendar.YEAR), "年");
		yearWheel = (WheelView) contentView.findViewById(R.id.year);
		yearWheel.setAdapter(yearAdapter);
		yearWheel.setCurrentItem(yearAdapter.getItemCount() - 1);
		yearWheel.addChangingListener(this);
		monthWheel = (WheelView) contentView.findViewById(R.id.month);
		monthWheel.setAdapter(new NumberWheelAdapter(1, 12, "月"));
		monthWheel.setCurrentItem(today.get(Calendar.MONTH));
		monthWheel.addChangingListener(this);
		dayWheel = (WheelView) contentView.findViewById(R.id.day);
		onChanged(monthWheel, 0, 0);
		dayWheel.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
		contentView.findViewById(R.id.btn_ok).setOnClickListener(onConfirm);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable with a background, so back and a touch outside close it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	/** The picked date as yyyy-MM-dd. */
	public String getSelectedDate() {
		return String.format("%d-%02d-%02d", yearAdapter.min + yearWheel.getCurrentItem(),
				monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
	}

	/** A new year or month gives the day wheel that month's number of days. */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Calendar month = Calendar.getInstance();
		month.clear();
		month.set(yearAdapter.min + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		dayAdapter.max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayWheel.setAdapter(dayAdapter);
	}
}
