package rpc;

/**
 * The in-game clock. Every 60 calls of clockTicker, one second at 60 updates a second, a game
 * minute passes; minutes roll into hours (0 to 23), hours into days, days into months of 30 days
 * and months into years of 12 months.
 */
public class Clock {

	private int ticks = 0;
	private int ticksPerMinute = 60;
	private int hour, minute, day, month, year;

	public Clock(int hour, int minute, int day, int month, int year) {
		this.hour = hour;
		this.minute = minute;
		this.day = day;
		this.month = month;
		this.year = year;
	}

	public void clockTicker() {
		ticks++;
		if (ticks < ticksPerMinute) return;
		ticks = 0;
		minute++;
		if (minute < 60) return;
		minute = 0;
		hour++;
		if (hour < 24) return;
		hour = 0;
		day++;
		if (day <= 30) return;
		day = 1;
		month++;
		if (month <= 12) return;
		month = 1;
		year++;
	}

	public void setHourUp() {
		hour = (hour + 1) % 24;
	}

	public void setHourDown() {
		hour = (hour + 23) % 24;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	/** The time as hours and minutes, e.g. "08:05". */
	public String getTime() {
		return String.format("%02d:%02d", hour, minute);
	}

	/** The date as day/month/year, e.g. "1/1/1412". */
	public String getDate() {
		return day + "/" + month + "/" + year;
	}
}
