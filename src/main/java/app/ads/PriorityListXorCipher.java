package app.ads;

public class PriorityListXorCipher {

	/**
	 * xor
	 */
	public static byte[] xorBytes(byte[] bytes, byte keyByte) {
		byte[] array = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			array[i] = (byte) (bytes[i] ^ keyByte);
		}
		return array;
	}

	public static byte[] xorWithKey(byte[] bytes, byte[] keyBytes) {
		// Each key byte is XORed over the whole array in turn, so the result equals one XOR with
		// all key bytes XORed together; for key "ab", 0x61 ^ 0x62 = 0x03. An empty key returns the
		// input array itself.
		for (int i = 0; i < keyBytes.length; i++)
			bytes = xorBytes(bytes, keyBytes[i]);
		return bytes;
	}

	/**
	 * xor 加密
	 */
	public static String encrypt(String content, String key) {
		try {
			byte[] bytes = content.getBytes("utf-8");
			byte[] keyBytes = key.getBytes("utf-8");
			// XORing again with the same key restores the bytes, so decrypt reverses this.
			String base64String = Base64Util.encode(xorWithKey(bytes, keyBytes));
			return base64String;
		} catch (Exception e) {
		}
		// Reached only after a caught exception, so callers get null on failure.
		return null;
	}

	/**
	 * xor 解密
	 */
	public static String decrypt(String content, String key) {
		try {
			byte[] bytes = Base64Util.decode(content);
			byte[] keyBytes = key.getBytes("utf-8");
			byte[] originBytes = xorWithKey(bytes, keyBytes);
			String origin = new String(originBytes, "utf-8");
			return origin;
		} catch (Exception e) {
		}
		return null;
	}
}
