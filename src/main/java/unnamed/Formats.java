/*
 * Turns numbers into display strings: second counts become compact or column-aligned durations,
 * and amounts get '.' digit grouping and a ',' decimal mark. formatIsk builds on formatGrouped,
 * and the other methods stand alone and keep no state.
 */
package unnamed;

/**
 * Output format utilities.
 */
public final class Formats {
  /**
   * Formats seconds as weeks, days, hours, minutes and seconds, e.g. "1w 2d 3h".
   */
  public static String formatDuration(long duration) {
    StringBuffer buffer = new StringBuffer();
    // Units are taken off largest first, each subtracted from duration, and zero units are
    // skipped. For example, 93784 gives "1d 2h 3m 4s", and zero or negative input gives an empty
    // string.
    if (duration / (7 * 24 * 3600) > 0) {
      long weeks = duration / (7 * 24 * 3600);
      buffer.append(weeks).append("w ");
      duration -= weeks * (7 * 24 * 3600);
    }
    
    if (duration / (24 * 3600) > 0) {
      long days = duration / (24 * 3600);
      buffer.append(days).append("d ");
      duration -= days * (24 * 3600);
    }
    
    if (duration / 3600 > 0) {
      long hours = duration / 3600;
      buffer.append(hours).append("h ");
      duration -= hours * 3600;
    }
    
    if (duration / 60 > 0) {
      long minutes = duration / 60;
      buffer.append(minutes).append("m ");
      duration -= minutes * 60;
    }
    
    if (duration > 0)
      buffer.append(duration).append("s");
    
    // trim drops the trailing space left when the last part is not seconds, e.g. 3600 gives "1h".
    return buffer.toString().trim();
  }
  
  /**
   * Formats a number with '.' between groups of three digits.
   */
  public static String formatGrouped(long number) {
    String str = Long.toString(Math.abs(number));
    StringBuffer buf = new StringBuffer();
    // Takes three digits at a time from the right, e.g. 1234567 becomes "567", then "234.567",
    // then "1.234.567".
    while (str.length() > 0) {
      int len = str.length();
      if (buf.length() > 0)
        buf.insert(0,'.');
      
      buf.insert(0, str.substring(Math.max(0, len - 3), len));
      if (len <= 3)
        break;
      
      int index = len - 3;
      if (index < 1)
        index = len;
      
      str = str.substring(0, index);
    }

    if (number < 0)
      buf.insert(0, '-');
    return buf.toString();
  }

  /**
   * Formats a value with grouped digits and two decimals after a ','.
   */
  public static String formatIsk(double value) {
    long whole = (long) value;
    // A value between -1 and 0 truncates to a whole part of 0, which has no sign, so "-0" is
    // written by hand.
    String str = (value < 0 && whole == 0) ? "-0" : formatGrouped(whole);
    double cents = value - whole;
    str += ",";
    long val = Math.abs((long)(cents * 100));
    // Adding 100 and keeping the last two digits pads to two places: 5 becomes "105" and then
    // "05", and 1234.5 gives "1.234,50".
    if (val < 100)
      str += Long.toString(val+100).substring(1, 3);
    
    return str;
  }
  
  /**
   * Formats seconds as space padded days, hours and minutes; seconds are
   * shown only when there are no days.
   */
  public static String formatPadded(long duration) {
    StringBuffer buffer = new StringBuffer();
    long days = duration / (24 * 3600);
    // Each unit below 10 gets a leading space so values line up in columns, and zero units are
    // left out, e.g. 3725 gives " 1h  2m  5s".
    if (days > 0) {
      if (days < 10)
        buffer.append(' ');
      
      buffer.append(days);
      buffer.append("d ");
      duration -= days * (24 * 3600);
    }

    long hours = duration / 3600;
    if (hours > 0) {
      if (hours < 10)
        buffer.append(' ');
      
      buffer.append(hours);
      buffer.append("h ");
      duration -= hours * 3600;
    }

    long minutes = duration / 60;
    if (minutes > 0) {
      if (minutes < 10)
        buffer.append(' ');
      
      buffer.append(minutes);
      // When days are shown, minutes end the string without a trailing space and seconds are
      // dropped, e.g. 90061 gives " 1d  1h  1m".
      if (days == 0)
        buffer.append("m ");
      else
        buffer.append("m");
      
      duration -= minutes * 60;
    }

    // Seconds are written whenever there are no days, even when zero, so 0 gives " 0s".
    if (days == 0) {
      if (duration < 10)
        buffer.append(' ');

      buffer.append(duration);
      buffer.append("s");
    }

    return buffer.toString();
  }
}
