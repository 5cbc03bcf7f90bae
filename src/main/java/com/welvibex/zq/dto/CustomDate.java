/*
 * Year-month-day value with an extra week field. It can be built from numbers, from today's date,
 * or from a dash-separated string.
 */
package com.welvibex.zq.dto;

import com.welvibex.zq.util.CalendarUtil;

public class CustomDate extends Dto {

	/**
	 * Wraps the month by one year at most, always to 1 or 12: (2013, 14, 5) becomes 2014-1-5 and
	 * (2013, 0, 5) becomes 2012-12-5. The day is never checked.
	 */
	public CustomDate(int year,int month,int day){
		if(month>12){
			month=1;
			year++;
		}else if(month<=0){
			year--;
			month=12;
		}
		this.year=year;
		this.month=month;
		this.day=day;
	}

	/**
	 * Takes today's date from CalendarUtil and leaves week at 0.
	 */
	public CustomDate() {
		this.year=CalendarUtil.getCurrentYear();
		this.month=CalendarUtil.getCurrentMonth();
		this.day=CalendarUtil.getCurrentDay();
	}

	public static CustomDate modifiDayForObject(CustomDate date, int day) {
		return new CustomDate(date.year,date.month,day);
	}

	private static final long serialVersionUID = -4434209815050529741L;
	public int year, month, day,week;

	/**
	 * Overwrites today's date with the three dash-separated parts and skips the constructor's
	 * month wrap. Fewer than three parts throws ArrayIndexOutOfBoundsException, and non-digits
	 * throw NumberFormatException.
	 */
	public static CustomDate getCustomDate(String dateFormate2) {
		//dateFormate 2 2013-04-08
		String[] temp = dateFormate2.split("-");
		CustomDate customDate = new CustomDate();
		customDate.year = Integer.parseInt(temp[0]);
		customDate.day = Integer.parseInt(temp[2]);
		customDate.month = Integer.parseInt(temp[1]);
		new StringBuilder().append(customDate.year).append("__").append(customDate.month).append("__").append(customDate.day);
		return customDate;
	}

	/**
	 * Week is compared too, so two objects with the same date but different week values are
	 * unequal; hashCode mixes the same four fields.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		CustomDate other = (CustomDate) o;

		if (day != other.day)
			return false;
		if (month != other.month)
			return false;
		if (week != other.week)
			return false;
		if (year != other.year)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = year;
		result = 31 * result + month;
		result = 31 * result + day;
		result = 31 * result + week;
		return result;
	}

	/**
	 * Prints no zero padding and no week, so a parsed 2013-04-08 prints as 2013-4-8.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(year).append("-").append(month).append("-").append(day);
		return sb.toString();
	}

	public int getDay() {
		return day;
	}

	public int getMonth() {
		return month;
	}

	public int getWeek() {
		return week;
	}

	public int getYear() {
		return year;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
