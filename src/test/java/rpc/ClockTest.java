/*
 * Checks that ticks roll the clock through minutes, hours, days, months and years, and that the
 * hour arrows wrap without touching the minutes or the date.
 */
package rpc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ClockTest {

	/**
	 * At 60 ticks to a game minute, this advances the clock by whole minutes.
	 */
	private static void tick(Clock clock, int minutes) {
		for (int i = 0; i < minutes * 60; i++) clock.clockTicker();
	}

	@Test
	void ticksRollMinutesIntoHoursDaysMonthsAndYears() {
		Clock clock = new Clock(8, 0, 1, 1, 1412);
		assertEquals("08:00", clock.getTime());
		assertEquals("1/1/1412", clock.getDate());
		// After 59 ticks the minute has not yet moved.
		for (int i = 0; i < 59; i++) clock.clockTicker();
		assertEquals(0, clock.getMinute(), "a minute takes 60 ticks");
		clock.clockTicker();
		assertEquals("08:01", clock.getTime());

		// 23:59 on day 30 of month 12 rolls every field at once, into 00:00 on 1/1/1413.
		clock = new Clock(23, 59, 30, 12, 1412);
		tick(clock, 1);
		assertEquals("00:00", clock.getTime());
		assertEquals("1/1/1413", clock.getDate());

		clock = new Clock(23, 59, 5, 3, 1412);
		tick(clock, 1);
		assertEquals("6/3/1412", clock.getDate());
	}

	@Test
	void timeArrowsWrapTheHour() {
		// Hour up from 23 wraps to 0, and two steps down go 0 to 23 to 22.
		Clock clock = new Clock(23, 30, 1, 1, 1);
		clock.setHourUp();
		assertEquals(0, clock.getHour());
		clock.setHourDown();
		clock.setHourDown();
		assertEquals(22, clock.getHour());
		assertEquals(30, clock.getMinute());
		assertEquals("1/1/1", clock.getDate(), "the arrows leave the date alone");
	}
}
