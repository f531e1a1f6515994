/*
 * Encrypts and decrypts strings with Triple DES in ECB mode, using a key made from the MD5 digest
 * of a passphrase. The constructor derives the key and creates one Cipher, which each encrypt or
 * decrypt call re-initialises before use. Ciphertext travels as Base64 without line breaks, and
 * both methods log failures and return null instead of throwing.
 */
package com.brirolin.appconfig;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public  class TripleDES
{
    private static final String UNICODE_FORMAT = "UTF-8";
    public static final String DESEDE_ENCRYPTION_SCHEME = "DESede/ECB/PKCS7Padding";
    private Cipher cipher;
    byte[] arrayBytes;
    private String myEncryptionKey;
    private String myEncryptionScheme;
    SecretKey key;



    public TripleDES(String myEncryptionKey) throws Exception {
        this.myEncryptionKey = myEncryptionKey;
        this.myEncryptionScheme = DESEDE_ENCRYPTION_SCHEME;
        MessageDigest md = MessageDigest.getInstance("MD5");
        // The same passphrase always yields the same digest, so any instance built from it can
        // decrypt another instance's output.
        this.arrayBytes = md.digest(this.myEncryptionKey.getBytes(UNICODE_FORMAT));
        this.key = new SecretKeySpec(arrayBytes, "DESede");
        this.cipher = Cipher.getInstance(myEncryptionScheme);
    }

    /**
     * Uses the single shared Cipher field, so calls on one instance from several threads must not
     * overlap.
     */
    public String encrypt(String unencryptedString) {
        String encryptedString = null;
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plainTextBytes = unencryptedString.getBytes(UNICODE_FORMAT);
            byte[] buf = cipher.doFinal(plainTextBytes);
            byte[] base64Bytes = Base64.encodeToString(buf,Base64.NO_WRAP).getBytes();
            encryptedString = new String(base64Bytes);



        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedString;
    }

    public String decrypt(String encryptedString) {
        String decryptedText = null;
        try {
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decodedValue = Base64.decode(encryptedString, Base64.NO_WRAP);
            byte[] decryptedVal = cipher.doFinal(decodedValue);
            decryptedText =  new String(decryptedVal);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedText;
    }
}
