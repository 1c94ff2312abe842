/*
 * Pairs text with a millisecond timestamp and turns it into a string of the 13-digit timestamp
 * followed by the content, and back.
 */
package app.ads;

import android.text.TextUtils;

public class TimestampedValue
{
  private String content;
  private long timestamp;

  public TimestampedValue(long timestamp, String content)
  {
    this.timestamp = timestamp;
    this.content = content;
  }

  public static TimestampedValue parse(String valueWithExpiration) {
    TimestampedValue wrapper = null;
    // Needs at least 14 characters, 13 timestamp digits plus one content character, or it returns
    // null. A prefix that is not a number makes Long.valueOf throw NumberFormatException.
    if ((!TextUtils.isEmpty(valueWithExpiration)) && (valueWithExpiration.length() >= 14)) {
      wrapper = new TimestampedValue(Long.valueOf(valueWithExpiration.substring(0, 13)).longValue(), valueWithExpiration.substring(13));
    }
    return wrapper;
  }

  @Override
  public String toString()
  {
    StringBuilder result = new StringBuilder();
    // Only a timestamp of exactly 13 digits splits back correctly in parse.
    result.append(this.timestamp).append(this.content);

    return result.toString();
  }

  public long getTimestamp() {
    return this.timestamp;
  }
  public String getContent() {
    return this.content;
  }
}
