package com.cydarix.loveurmail.app.utils;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES256Utils {

    private String KEY_ALGORITHM = "AES";
    private String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";

    public static final String SP_UUID = "REPLACE_WITH_YOUR_32_BYTE_KEY___";

    private static AES256Utils aes256Utils;

    private AES256Utils() {
    }

    public static AES256Utils getInstance() {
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
     * Encrypt the word, result is Base64 encoded
     */
    public synchronized String encrypt(@NonNull String key, @NonNull String data) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), KEY_ALGORITHM));
        return Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.DEFAULT);
    }

    /**
     * Decrypt the Base64 encoded word, empty data is returned as is
     */
    public synchronized String decrypt(@NonNull String key, @NonNull String data) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), KEY_ALGORITHM));

        return TextUtils.isEmpty(data) ? data : new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)));
    }

}
