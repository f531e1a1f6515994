/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, either on raw byte arrays or on
 * strings. The string overloads turn text into bytes as ISO-8859-1, make a 16-byte key (and IV)
 * from a string, call the byte-array methods, and carry the ciphertext as Base64 without line
 * breaks. The two-argument string overloads pass the same 16 bytes as both key and IV, so a value
 * must be decrypted with the overload pair that matches how it was encrypted.
 */
package com.brirolin.appconfig;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utilidades de criptografía por medio del algoritmo de encriptación AES(Advanced encryption Standard)
 */

public class AES128
{
    /**
     * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so a string's length in chars
     * equals its byte count here.
     */
    private static final String characterEncoding = "ISO-8859-1";
    /**
     * CBC needs a 16-byte IV, and PKCS5 padding grows the output to the next multiple of 16 bytes:
     * a 5-byte input gives 16 bytes of ciphertext, and a 16-byte input gives 32.
     */
    private static final String cipherTransformation = "AES/CBC/PKCS5Padding";
    private static final String aesEncryptionAlgorithm = "AES";

    /**
     * Builds a fresh Cipher on each call, so calls share no state. The key length picks the AES
     * variant (16, 24 or 32 bytes), and any other length raises InvalidKeyException; an IV that is
     * not 16 bytes raises InvalidAlgorithmParameterException.
     */
    public static byte[] encrypt(byte[] plainText, byte[] key,
                                 byte[] iv) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException
    {
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        SecretKeySpec keyS = new SecretKeySpec(key, aesEncryptionAlgorithm);

        cipher.init(Cipher.ENCRYPT_MODE, keyS, new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(plainText);
        return cipherText;
    }

    /**
     * Inverse of encrypt with the same key and IV. A wrong key usually surfaces as
     * BadPaddingException, while a wrong IV only garbles the first 16 bytes of plaintext; input
     * whose length is not a multiple of 16 raises IllegalBlockSizeException.
     */
    public static byte[] decrypt(byte[] cipherText, byte[] key,
                                 byte[] iv) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException
    {
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        SecretKeySpec keyS = new SecretKeySpec(key, aesEncryptionAlgorithm);
        cipher.init(Cipher.DECRYPT_MODE, keyS, new IvParameterSpec(iv));
        byte[] plainText = cipher.doFinal(cipherText);
        return plainText;
    }

    /**
     * Copia los bytes de la cadena en un arreglo de 16 bytes, truncando o rellenando con ceros.
     */
    private static byte[] getKeyBytes(String keyString)
            throws UnsupportedEncodingException
    {
        // The fixed size means the string overloads always run AES-128; for example, "abc" gives
        // the bytes a, b, c followed by 13 zeros.
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = keyString.getBytes(characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0,
                Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    public static String encrypt(String plainText,
                                 String keyString) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException
    {
        byte[] plainTextbytes = plainText.getBytes(characterEncoding);
        byte[] keyBytes = getKeyBytes(keyString);
        // The key bytes also serve as the IV, so the matching inverse is decrypt(String, String),
        // or the three-argument form with the same string passed twice.
        return Base64.encodeToString(encrypt(plainTextbytes,
                keyBytes, keyBytes), Base64.NO_WRAP);
    }

    public static String encrypt(String plainText,
                                 String keyString,String keyIv) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException
    {
        byte[] plainTextbytes = plainText.getBytes(characterEncoding);
        byte[] keyBytes = getKeyBytes(keyString);
        // The IV string goes through the same 16-byte truncate-or-pad step as the key.
        byte[] ivBytes = getKeyBytes(keyIv);
        return Base64.encodeToString(encrypt(plainTextbytes,
                keyBytes, ivBytes), Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText,
                                 String keyString) throws KeyException, GeneralSecurityException,
            GeneralSecurityException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            IOException
    {
        // Decoding uses NO_WRAP to match the encoder; malformed Base64 makes decode throw
        // IllegalArgumentException, which is unchecked and not among the declared exceptions.
        byte[] cipherTextBytes =  Base64.decode(cipherText, Base64.NO_WRAP);
        byte[] keyBytes = getKeyBytes(keyString);
        // The bytes are read back as ISO-8859-1, the same charset used when encrypting, so chars
        // from 0 to 255 round-trip exactly.
        return new String(decrypt(cipherTextBytes, keyBytes,
                keyBytes), characterEncoding);
    }

    public static String decrypt(String cipherText,
                                 String keyString,String keyIv) throws KeyException, GeneralSecurityException,
            GeneralSecurityException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            IOException
    {
        byte[] cipherTextBytes =  Base64.decode(cipherText, Base64.NO_WRAP);
        byte[] keyBytes = getKeyBytes(keyString);
        byte[] ivBytes  = getKeyBytes(keyIv);
        return new String(decrypt(cipherTextBytes, keyBytes,
                ivBytes), characterEncoding);
    }
}
