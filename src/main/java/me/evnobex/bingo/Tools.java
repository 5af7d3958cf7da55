package me.evnobex.bingo;

import java.util.Calendar;
import java.util.Random;

public class Tools {

	/**
	 * A random whole number from min to max, both included.
	 */
	public static int getRandomitemsnumber(int min, int max) {
		Random r = new Random();
		return r.nextInt((max - min) + 1) + min;
	}

	/**
	 * The time from start to end as text, e.g. "1h 02m 05s", or "3m 07s" under an hour. Without
	 * seconds it reads "1h 02m" or "3m".
	 */
	public static String formatDuration(Calendar start, Calendar end, boolean showSeconds) {
		long totalSeconds = (end.getTimeInMillis() - start.getTimeInMillis()) / 1000;
		long hours = totalSeconds / 3600;
		long minutes = (totalSeconds % 3600) / 60;
		long seconds = totalSeconds % 60;
		String text;
		if (hours > 0) {
			text = String.format("%dh %02dm", hours, minutes);
		} else {
			text = String.format("%dm", minutes);
		}
		if (showSeconds) {
			text += String.format(" %02ds", seconds);
		}
		return text;
	}
}
