/*
 * Derives a key from a secret and keeps one result per secret in a static map, so each secret is
 * validated and transformed only once.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

public class KeyDeriver
{
  private static final Map<String, String> cache = new HashMap();

  // The derived key is the secret reversed, without its first and last characters.
  public static String deriveKey(String secretKey)
  {
    String key = "";
    // A cache hit skips validation; null and short secrets are rejected only on a miss.
    if (cache.containsKey(secretKey)) {
      key = (String)cache.get(secretKey);
    } else {
      if ((secretKey == null) || (secretKey.trim().length() <= 0)) {
        throw new IllegalArgumentException("secret param is null.");
      }
      // The trimmed length must exceed 10, so an 11-character secret gives a 9-character key.
      if (secretKey.trim().length() <= 10) {
        throw new IllegalArgumentException("The key must be greater than 10 bits.");
      }

      for (int i = secretKey.length() - 1; i > 1; i--) {
        key = key + secretKey.substring(i - 1, i);
      }

      cache.put(secretKey, key);
    }

    return key;
  }
}
