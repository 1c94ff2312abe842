/*
 * XORs data with each key byte in turn and Base64-encodes the result; decrypt decodes and applies
 * the same XOR. Applying every key byte to every data byte equals one XOR with all key bytes
 * combined. For example, key bytes 0x0F and 0x03 act like 0x0C.
 */
package app.ads;

public class XorCipher
{
  public static byte[] xorBytes(byte[] data, byte key)
  {
    byte[] result = new byte[data.length];
    for (int i = 0; i < data.length; i++) {
      result[i] = ((byte)(data[i] ^ key));
    }
    return result;
  }

  public static byte[] xorWithKey(byte[] data, byte[] keys) {
    // An empty key returns the input array unchanged.
    byte[] result = data;
    for (int i = 0; i < keys.length; i++) {
      byte key = keys[i];
      result = xorBytes(result, key);
    }
    return result;
  }
  public static String encrypt(String data, String key) {
    String result = null;
    try {
      // Any failure, such as a null argument, is swallowed and null is returned.
      result = Base64Util.encode(xorWithKey(data.getBytes("utf-8"), key.getBytes("utf-8")));
    }
    catch (Exception e) {
    }
    return result;
  }
  public static String decrypt(String dataWithEncoding, String key) {
    String result = null;
    try {
      byte[] data = xorWithKey(Base64Util.decode(dataWithEncoding), key.getBytes("utf-8"));
      result = new String(data, "utf-8");
    } catch (Exception e) {
    }
    return result;
  }
}
