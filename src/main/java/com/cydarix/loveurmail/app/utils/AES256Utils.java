/*
 * Encrypts and decrypts strings with AES in GCM mode through one lazily created shared instance.
 * encrypt puts a fresh random 12-byte IV in front of the ciphertext and Base64-encodes both
 * together; decrypt splits that same layout apart again. Input to decrypt must therefore come from
 * encrypt with the same key.
 */
package com.cydarix.loveurmail.app.utils;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256Utils {

    private String KEY_ALGORITHM = "AES";
    private String CIPHER_ALGORITHM = "AES/GCM/NoPadding";

    public static final String SP_UUID = "REPLACE_WITH_YOUR_32_BYTE_KEY___";

    private static AES256Utils aes256Utils;

    private AES256Utils() {
    }

    public static AES256Utils getInstance() {
        // The inner check under the class lock keeps two threads that both pass the outer check
        // from each building an instance.
        if (aes256Utils == null) {
            synchronized (AES256Utils.class) {
                if (aes256Utils == null) {
                    aes256Utils = new AES256Utils();
                }
            }
        }
        return aes256Utils;
    }

    /**
     * Encrypt the word with a random 12-byte IV, result is the IV and the ciphertext Base64 encoded
     */
    public synchronized String encrypt(@NonNull String key, @NonNull String data) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        // The key string's bytes become the AES key, so they must be 16, 24 or 32 bytes long or
        // init throws; the 128-bit tag is appended to the ciphertext by doFinal.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), KEY_ALGORITHM), new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(data.getBytes());
        // Layout is IV then ciphertext plus tag; for 5 bytes of data this gives 12 + 5 + 16 = 33
        // bytes.
        byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return Base64.encodeToString(result, Base64.DEFAULT);
    }

    /**
     * Decrypt the Base64 encoded IV and word, empty data is returned as is
     */
    public synchronized String decrypt(@NonNull String key, @NonNull String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        byte[] decoded = Base64.decode(data, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), KEY_ALGORITHM), new GCMParameterSpec(128, decoded, 0, 12));

        // doFinal checks the tag and throws if the key or any byte of the data differs from what
        // encrypt produced.
        return new String(cipher.doFinal(decoded, 12, decoded.length - 12));
    }

}
