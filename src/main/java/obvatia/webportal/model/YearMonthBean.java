/*
 * Immutable pair of a year and a month number, both fixed in the constructor, without range
 * checks.
 */
package obvatia.webportal.model;

import java.io.Serializable;

public class YearMonthBean implements Serializable {
	private final int year;
	private final int month;

	public YearMonthBean(int year, int month) {
		this.year = year;
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}
}
