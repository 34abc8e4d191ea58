/*
 * Encrypts text to upper-case hex and decrypts such hex back, using AES in CBC mode with PKCS5
 * padding and a 128-bit key that deriveKey makes from a password string. Both directions derive
 * the key the same way and build the same IV: a fresh zeroed array the size of one cipher block.
 * Because of this, decrypt reverses encryptNative only when it is given the same key string. Any
 * failure prints a stack trace and returns null instead of throwing.
 */
package com.ta.utdid2.device;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesHelper {
   /**
    * A null key or null content throws inside the try block, so the caller gets null rather than
    * an exception.
    */
   public static String encryptNative(String key, String content) {
      byte[] bts = null;

      try {
         // Both getBytes calls use the platform default charset, and decrypt's new String relies
         // on the same charset to restore the text.
         byte[] rawKey = deriveKey(key.getBytes());
         byte[] cleartext = content.getBytes();
         SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
         // The IV has to match the one decrypt builds, so both sides create it in exactly the same
         // way.
         cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
         bts = cipher.doFinal(cleartext);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Each cipher byte becomes two characters; a 5-character input pads to one 16-byte block and
      // gives 32 hex characters.
      return bts != null?toHex(bts):null;
   }

   // Derives a 128-bit AES key from the password used as the only seed of the default SHA1PRNG.
   private static byte[] deriveKey(byte[] password) throws Exception {
      KeyGenerator kgen = KeyGenerator.getInstance("AES");
      SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
      sr.setSeed(password);
      // decrypt can only recover the text if this seeding yields the same key bytes for the same
      // password as it did at encryption.
      kgen.init(128, sr);
      SecretKey skey = kgen.generateKey();
      return skey.getEncoded();
   }

   private static String toHex(byte[] buf) {
      if(buf == null) {
         return "";
      } else {
         // Sized for exactly two hex digits per byte.
         StringBuffer result = new StringBuffer(2 * buf.length);

         for(int i = 0; i < buf.length; ++i) {
            byte b = buf[i];
            // Masking with 15 after the shift handles negative bytes: for byte -1, b >> 4 is -1
            // and & 15 gives 15, so the pair is "FF".
            result.append("0123456789ABCDEF".charAt(b >> 4 & 15)).append("0123456789ABCDEF".charAt(b & 15));
         }

         return result.toString();
      }
   }

   // The inverse of encryptNative: the hex text back to the plain text, with the same derived key.
   public static String decrypt(String key, String data) {
      try {
         byte[] rawKey = deriveKey(key.getBytes());
         // Two hex characters make one byte, and integer division drops an odd trailing character;
         // a non-hex pair throws NumberFormatException, which the catch below turns into null.
         byte[] encrypted = new byte[data.length() / 2];
         for(int i = 0; i < encrypted.length; ++i) {
            encrypted[i] = (byte)Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
         }
         SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
         cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
         // A wrong key or altered data usually fails the padding check in doFinal and returns null
         // through the catch.
         return new String(cipher.doFinal(encrypted));
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
