/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying ciphertext as
 * unwrapped Base64 text. One lazily created instance holds an encrypt Cipher and a decrypt Cipher,
 * both initialised once with the same key, and every call reuses them.
 */
package app.ads;

import android.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DesCipher {
    private static DesCipher instance = null;

    private Cipher encrytpCipher = null;

    private Cipher decryptCipher = null;

    private static String KEY;
    // 算法、加密模式、填充类型
    private static String TRANSFORMATION = "DES/CBC/PKCS5Padding";
    // 算法
    private static String ALGORITHM = "DES";

    /**
     * Produces the key by reversing the literal; DES takes an 8-byte key and an 8-byte IV, and the
     * literal is 8 characters.
     */
    private static String generateKey() {
        String key = "_IBOMTAB";
        StringBuilder sb = new StringBuilder(key);
        return sb.reverse().toString();
    }

    static {
        KEY = generateKey();
    }

    private DesCipher() {
        this(KEY);
    }

    private DesCipher(String key) {
        try {
            // The same key bytes serve as both key and IV; getBytes uses the platform default
            // charset.
            IvParameterSpec zeroIv = new IvParameterSpec(key.getBytes());
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
            encrytpCipher = Cipher.getInstance(TRANSFORMATION);
            encrytpCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, zeroIv);
            decryptCipher = Cipher.getInstance(TRANSFORMATION);
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, zeroIv);
        } catch (Exception e) {
            // If setup fails, the error is only printed and both ciphers stay null, so later
            // encrypt or decrypt calls throw NullPointerException.
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static DesCipher getInstance() {
        if (instance == null) {
            instance = new DesCipher();
        }
        return instance;
    }

    public String encrypt(String content) throws BadPaddingException, IllegalBlockSizeException {
        // doFinal resets the cipher to its initialised state, which lets the shared cipher serve
        // the next call.
        byte[] buf = encrytpCipher.doFinal(content.getBytes());
        return new String(Base64.encode(buf, Base64.NO_WRAP));
    }

    /**
     * Expects the NO_WRAP Base64 form that encrypt produces; a wrong key or altered data usually
     * surfaces as BadPaddingException.
     */
    public String decrypt(String content) throws BadPaddingException, IllegalBlockSizeException {
        byte[] buf = decryptCipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(buf);

    }

}
