/*
 * Derives one AES key per instance by hashing the given key bytes, the package name and the device
 * id, then converts a password to storable text and back. encrypt draws a new IV on each call and
 * puts it in front of the cipher text before Base64 encoding. decrypt splits that same layout, so
 * a round trip needs an instance built from the same three inputs.
 */
package com.lorralix.android.transcommusdk.storage;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored password with AES, keyed from the fixed key, the package name and the
 * device id together. The text form is Base64 of a random IV followed by the cipher text.
 */
final class CredentialCipher {
    /**
     * CBC with PKCS5 padding rounds the cipher text up to whole 16-byte blocks. A 7-byte password
     * such as secret1 becomes 16 bytes, plus the IV gives 32 bytes, which Base64 writes as 44
     * characters.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final SecretKeySpec key;

    CredentialCipher(byte[] key, String packageName, String deviceId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(key);
            // String.valueOf turns a null name or id into the text null instead of throwing.
            digest.update(String.valueOf(packageName).getBytes(StandardCharsets.UTF_8));
            digest.update(String.valueOf(deviceId).getBytes(StandardCharsets.UTF_8));
            // Keeps the first 16 of the 32 digest bytes, which gives an AES-128 key.
            this.key = new SecretKeySpec(Arrays.copyOf(digest.digest(), 16), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    final String encrypt(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on each call makes equal passwords encrypt to different text.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, this.key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] data = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, data, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    final String decrypt(String encryptedText) {
        try {
            byte[] data = Base64.decode(encryptedText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, this.key, new IvParameterSpec(data, 0, IV_LENGTH));
            // A wrong key or damaged text fails in doFinal and is rethrown as
            // IllegalStateException.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
