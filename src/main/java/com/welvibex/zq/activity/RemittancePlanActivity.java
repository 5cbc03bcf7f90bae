/*
 * Shows a month calendar of payments due, in a ViewPager whose three CalendarViews are reused by
 * page position modulo 3. The pager starts at item 498. For a pager position, the static
 * updateCalendar records whether the pager moved forward or back. updateMonthPlan then moves the
 * shared static CalendarView.currentDate one month in that direction and refreshes that page's
 * view. Through the CalendarListener methods, onMonthChanged requests that month's calendar data,
 * and onDayClick shows the chosen day's count and total from planByDate. The previous and next
 * buttons only move the pager by one item.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.adapter.ViewPagerAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.CustomDate;
import com.welvibex.zq.dto.DayReceivable;
import com.welvibex.zq.dto.MyInvestmentCalendar;
import com.welvibex.zq.dto.MyPayPlan;
import com.welvibex.zq.dto.Receivable;
import com.welvibex.zq.util.NumberFormatUtil;
import com.welvibex.zq.widget.wheelWidget.CalendarView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemittancePlanActivity extends BaseActivity implements View.OnClickListener,CalendarView.CalendarListener{
	ViewPager calendarPager;
	private ViewPagerAdapter<CalendarView> calendarAdapter;

	private TextView preMonthButton;
	private TextView nextMonthButton;
	private TextView currentMonthText;
	TextView expectedIncomeText;
	TextView incomeText;
	private ApiRequest<MyInvestmentCalendar> calendarRequest;

	CalendarView[] calendarViews;
	ArrayList<Receivable> receivables;
	List<DayReceivable> dayReceivables;
	List<CustomDate> customDates;
	MyPayPlan monthPlan;
	/**
	 * Keyed by CustomDate.toString(), so the key written when it is filled must use that same
	 * format for onDayClick to find a day.
	 */
	Map<String,MyPayPlan> planByDate = new HashMap<>();

	private LinearLayout returnLayout;
	private TextView returnHintText;

	/**
	 * Matches the first setCurrentItem(498), so the first page change is compared with the start
	 * page; it also leaves 498 pages to move back.
	 */
	int currentPage = 498;
	int pageDirection = PageDirection.NONE;

	// Records in which direction the pager moved relative to the previous page
	static void updateCalendar(RemittancePlanActivity activity, int position) {
		// If the position equals the current page, the direction is left as it was.
		if (position > activity.currentPage) {
			activity.pageDirection = PageDirection.FORWARD;
		} else if (position < activity.currentPage) {
			activity.pageDirection = PageDirection.BACKWARD;
		}
		activity.currentPage = position;
	}

	// Moves the shown month one step in the recorded direction and refreshes the page's calendar
	static void updateMonthPlan(RemittancePlanActivity activity, int position) {
		if (activity.pageDirection == PageDirection.FORWARD) {
			// Picks the view for the new position, e.g. 499 gives views[1] and 497 gives views[2].
			CalendarView calendarView = activity.calendarViews[position % activity.calendarViews.length];
			// December wraps to January of the next year; going back, January wraps to December of
			// the year before.
			if (CalendarView.currentDate.month == 12) {
				CalendarView.currentDate.month = 1;
				CalendarView.currentDate.year++;
			} else {
				CalendarView.currentDate.month++;
			}
			calendarView.refresh();
		} else if (activity.pageDirection == PageDirection.BACKWARD) {
			CalendarView calendarView = activity.calendarViews[position % activity.calendarViews.length];
			if (CalendarView.currentDate.month == 1) {
				CalendarView.currentDate.month = 12;
				CalendarView.currentDate.year--;
			} else {
				CalendarView.currentDate.month--;
			}
			calendarView.refresh();
		}
		// Reset after every call, so a second call with no new direction recorded does not move
		// the month again.
		activity.pageDirection = PageDirection.NONE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remittance_plan);

		findViewById(R.id.btn_back).setOnClickListener(new RemittancePlanCloseListener(this));

		calendarPager = (ViewPager)findViewById(R.id.vp_calendar);
		preMonthButton = (TextView)findViewById(R.id.btnPreMonth);
		nextMonthButton = (TextView)findViewById(R.id.btnNextMonth);
		currentMonthText = (TextView)findViewById(R.id.tvCurrentMonth);
		returnLayout = (LinearLayout) findViewById(R.id.return_layout);
		returnHintText = (TextView)findViewById(R.id.return_hint);
		preMonthButton.setOnClickListener(this);
		nextMonthButton.setOnClickListener(this);

		expectedIncomeText = (TextView)findViewById(R.id.expected_income);
		incomeText = (TextView)findViewById(R.id.income);

		customDates = new ArrayList<>();
		// Three views are enough for the current page and its two neighbours.
		CalendarView[] views = new CalendarView[3];
		for (int i = 0; i < 3; ++i){
			views[i] = new CalendarView(this,this);
		}
		calendarAdapter = new ViewPagerAdapter<>(views);
		calendarViews = calendarAdapter.views;
		calendarPager.setAdapter(calendarAdapter);
		// Must stay equal to the starting value of currentPage, or the first direction worked out
		// would be wrong.
		calendarPager.setCurrentItem(498);

		calendarPager.setOnPageChangeListener(new RemittancePlanPageListener(this));
	}



	/**
	 * Plain int constants for pageDirection.
	 */
	static final class PageDirection {
		protected PageDirection(){}
		public static final int FORWARD = 1;
		public static final int BACKWARD = 2;
		public static final int NONE = 3;
		private static final int[] DIRECTION_VALUES = {
				FORWARD, BACKWARD, NONE
		};
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.btnPreMonth:
				// Only moves the pager by one item; the month itself changes through the page
				// change handling.
				calendarPager.setCurrentItem(calendarPager.getCurrentItem() - 1);
				break;
			case R.id.btnNextMonth:
				calendarPager.setCurrentItem(calendarPager.getCurrentItem() + 1);
				break;
		}
	}

	@Override
	public final void onDayClick(CustomDate day){
		monthPlan = planByDate.get(day.toString());
		// The amount is formatted to two decimals; the same text goes to the hint line and to the
		// dialog.
		returnHintText.setText("当天有" + monthPlan.number + "笔回款，共计" + NumberFormatUtil.format(monthPlan.amount, 2) + "元");
		new AlertDialog.Builder(this).setTitle("当天回款详情").setMessage("当天有" + monthPlan.number + "笔回款，共计" + NumberFormatUtil.format(monthPlan.amount, 2) + "元").setPositiveButton("确定", null).show();
	}

	@Override
	public final void onCalendarReset(){
		returnLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onMonthChanged(CustomDate month){
		returnLayout.setVisibility(View.GONE);
		// The old month's dates are cleared and the return panel hidden before the new month's
		// data is requested.
		customDates.clear();
		currentMonthText.setText(month.year+"年"+month.month+"月");
		// A new request is built for each month, so no parameters carry over from the last month;
		// the callback is given the month it asked for.
		calendarRequest = ApiFactory.typedRequest(ApiEnum.getmyinvestmentcalendar,MyInvestmentCalendar.class,this);
		calendarRequest.put("year",month.getYear());
		calendarRequest.put("month",month.getMonth());
		calendarRequest.execute(new RemittanceCalendarCallback(this,month));
	}


}
