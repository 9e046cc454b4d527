/*
 * Decrypts Base64 text with RSA. decryptString decodes the text to bytes, and decryptBytes runs a
 * Cipher in decrypt mode with the private key from loadPrivateKey. The result bytes are then
 * turned into a String in a named charset. The transformation name, charset, key factory
 * algorithm, exponent and modulus all come from decryptChars, which reads the char table that
 * initData fills in the static initializer, so that table must exist before any decryption. The
 * static counters phase and cursor are shared by every method and updated on each call.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;

import javax.crypto.Cipher;

public final class RsaStringDecryptor
{

   // cursor and phase drive the opaque branch conditions below
   private static int cursor;
   /**
    * Filled once by initData; decryptChars reads size chars from position bats, so bats + size
    * must stay within its 1287 entries.
    */
   private static char[] charTable;
   /**
    * Multiplied by each position index in decryptChars and mixed into every decoded char.
    */
   private static long charKey;
   private static int phase;

   static
   {
      phase = 1;
      initData();
      ExpandableListView.getPackedPositionForChild(0, 0);
      TextUtils.indexOf("", '0', 0);
      ViewConfiguration.getScrollBarFadeDuration();
      ExpandableListView.getPackedPositionGroup(0);
      SystemClock.elapsedRealtime();
      TextUtils.getOffsetAfter("", 0);
      phase = (cursor + 55) % 128;
      if (phase % 2 == 0)
      {
         throw null;
      }
   }

   /**
    * Gets the transformation name from decryptChars and initialises the Cipher for decryption with
    * the key from loadPrivateKey, then calls a byte[] method on it by reflection.
    */
   private static byte[] decryptBytes(byte[] data) throws Exception
   {

      phase = (cursor + 29) % 128;
      String aborted = phase % 2 == 0 ? decryptChars((char) (40521 - View.MeasureSpec.makeMeasureSpec(1, 0)), 26 << TextUtils.lastIndexOf("", '-', 0), Color.green(1), new Object[1]) : decryptChars((char) (40521 - View.MeasureSpec.makeMeasureSpec(0, 0)), 19 - TextUtils.lastIndexOf("", '0', 0), Color.green(0), new Object[1]);
      Cipher cipher = Cipher.getInstance(aborted.intern());
      cipher.init(Cipher.DECRYPT_MODE, loadPrivateKey());

      phase = (cursor + 83) % 128;
      byte[] decrypted;
      try
      {
         float scrollFriction = ViewConfiguration.getScrollFriction();
         // the decryption call is made reflectively
         decrypted = (byte[]) Class.forName(decryptChars((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), Long.signum(SystemClock.uptimeMillis()) + 19, new Object[1]).intern()).getMethod(decryptChars((char) (52981 + View.resolveSizeAndState(0, 0, 0)), 7 - (int) ExpandableListView.getPackedPositionType(0), 39 - (ViewConfiguration.getScrollDefaultDelay() >> 16), new Object[1]).intern(), byte[].class).invoke(cipher, data);
      } catch (Throwable e)
      {
         // Method.invoke wraps the target's exception, so the cause is rethrown first; callers
         // then see the cipher's own exception rather than the reflection wrapper.
         Throwable cause = e.getCause();
         if (cause != null)
         {
            throw sneakyThrow(cause);
         }
         throw sneakyThrow(e);
      }
      phase = (cursor + 41) % 128;
      return decrypted;


   }

   /**
    * Each char is read from two bytes in big-endian order, the ByteBuffer default, and ISO-8859-1
    * maps each char of the literal to one byte.
    */
   public static void initData()
   {
      try
      {
         charKey = 2443272568239375704L;
         char[] data = new char[1287];
         ByteBuffer.wrap(""
               .getBytes("ISO-8859-1")).asCharBuffer().get(data, 0, 1287);
         charTable = data;
      } catch (UnsupportedEncodingException e)
      {
         throw sneakyThrow(e);
      }
   }

   /**
    * Decodes {@code size} chars of the char table, starting at {@code bats},
    * stores the result in {@code output[0]} and returns it.
    */
   private static String decryptChars(char key, int size, int bats, Object[] output)
   {
      // index is a static field shared across calls, so the lock keeps concurrent decodes from
      // advancing each other's loop counter.
      synchronized (StringDecodeState.lock)
      {
         char[] keyChars = new char[size];
         for (StringDecodeState.index = 0;
              StringDecodeState.index < size;
              StringDecodeState.index++)
         {
            // Output char i is (i * charKey) XOR table[bats + i] XOR key, cut to its low 16 bits;
            // for i = 0 the first term is zero, so it is just table[bats] XOR key.
            keyChars[StringDecodeState.index] = (char) (
                  (StringDecodeState.index
                        * charKey)
                        ^ (long) charTable[bats
                        + StringDecodeState.index]
                        ^ (long) key);
         }
         output[0] = new String(keyChars);
      }
      return output[0].toString();
   }

   private static byte[] decode(String input)
   {
      cursor = (phase + 85) % 128;
      // Flag 0 is Base64.DEFAULT and flag 1 is Base64.NO_PADDING; the choice follows the parity of
      // cursor.
      byte[] decodeBytes = cursor % 2 != 0 ? Base64.decode(input, 0)
            : Base64.decode(input, 1);
      phase = (cursor + 17) % 128;
      if (phase % 2 == 0)
      {
         int trap = 72 / 0;
      }
      return decodeBytes;
   }

   /**
    * Decrypts a String encrypted with RSA.
    *
    * @param encryptedString   the String that is encrypted and in Base64 format.
    * @return the decrypted String.
    * @throws Exception
    *            if decryption fails for any reason.
    */
   public static String decryptString(String encryptedString) throws Exception
   {

      byte[] encryptedBytes = decode(encryptedString);

      byte[] result = decryptBytes(encryptedBytes);

      String tmpResult = new String(result, decryptChars((char) (61985 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), Drawable.resolveOpacity(0, 0) + 4, (android.os.Process.myTid() >> 22) + 46, new Object[1]).intern());
      phase = (cursor + 9) % 128;
      if (phase % 2 == 0)
      {
         int trap = 43 / 0;
      }
      return tmpResult;
   }

   private static PrivateKey loadPrivateKey()
   {
      try
      {

         // BigInteger(String) parses decimal digits, so the decoded text must be all digits or a
         // NumberFormatException escapes, since it is not caught here.
         BigInteger exponent = new BigInteger(decryptChars((char) (Long.signum(SystemClock.uptimeMillis()) - 1), 617 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (int) ((double) PointF.length(0, 0) + 50), new Object[1]).intern());
         BigInteger modulus = new BigInteger(decryptChars((char) (15189 + Color.blue(0)), Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 616, 666 - (int) ExpandableListView.getPackedPositionChild(0), new Object[1]).intern());

         RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(modulus, exponent);
         KeyFactory keyFactory;
         PrivateKey privateKey;
         try
         {
            keyFactory = KeyFactory.getInstance(decryptChars((char) (TypedValue.complexToFloat(0) > 0 ? 1 : (TypedValue.complexToFloat(0) == 0 ? 0 : -1)), 2 - android.os.Process.getGidForName(""), 1284 - (int) ExpandableListView.getPackedPositionType(0), new Object[1]).intern());
            privateKey = keyFactory.generatePrivate(keySpec);
         } catch (InvalidKeySpecException e)
         {
            // Turning a bad key spec into NoSuchAlgorithmException routes it to the catch below,
            // so loadPrivateKey reports every key failure as IllegalStateException.
            throw new NoSuchAlgorithmException();
         }


         cursor = (phase + 69) % 128;
         if (cursor % 2 != 0)
         {
            int trap = 42 / 0;
         }
         return privateKey;
      } catch (NoSuchAlgorithmException e)
      {
         throw new IllegalStateException(e);
      }
   }

   /**
    * Rethrows the given throwable without declaring it.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
   {
      throw (T) thrown;
   }

}
