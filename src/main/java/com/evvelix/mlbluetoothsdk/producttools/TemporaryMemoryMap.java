/*
 * Builds product memory maps from SKUs. On class load, loadTable fills a 6800-character table, and
 * six strings are decoded from slices of it. memoryMapFor turns a SKU into a ProductType, picks
 * one of those strings by the type's ordinal, parses it with Gson into a MemoryMap and tags it
 * with the type. Decoding shares StringDecoder's lock and index field.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.evvelix.mlbluetoothsdk.commands.Protocol.StringDecoder;
import com.evvelix.mlbluetoothsdk.enums.ProductType;
import com.evvelix.mlbluetoothsdk.validation.MemoryMap;

import java.nio.ByteBuffer;

import com.google.gson.Gson;

public class TemporaryMemoryMap {
   /**
    * Multiplier XORed, scaled by the position, into each decoded character; loadTable sets it.
    */
   private static long tableKey;
   private static int flowCounter = 1;
   /**
    * Source characters for decode; each slice reads offset up to offset plus length minus one.
    */
   private static char[] table;
   /**
    * Decoded once during class initialisation and parsed again by memoryMapFor on every call.
    */
   private static String firstMapJson;
   private static String secondMapJson;
   private static String thirdMapJson;
   private static String fourthMapJson;
   private static String fifthMapJson;
   private static String sixthMapJson;
   private static int flowState;

   static {
      // Must run before any decode call, because decode reads both table and tableKey.
      loadTable();
      KeyEvent.normalizeMetaState(0);
      TextUtils.indexOf("", '0', 0, 0);
      ExpandableListView.getPackedPositionForChild(0, 0);
      int offset = TextUtils.indexOf("", '0') + 7;
      char mask = (char) (21841 - ImageFormat.getBitsPerPixel(0));
      float scrollFriction = ViewConfiguration.getScrollFriction();
      // The ternary reduces a value to its sign as -1, 0 or 1, which shifts the slice length by at
      // most one.
      int length = 700 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
      Object[] result = new Object[1];
      // TextUtils.indexOf on an empty string returns -1, so offset is 6 here.
      decode(offset, mask, length, result);
      firstMapJson = ((String) result[0]).intern();
      long elapsedRealtime = SystemClock.elapsedRealtime();
      int offset1 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 704;
      char mask1 = (char) (59996 - View.MeasureSpec.getMode(0));
      int length1 = android.os.Process.getGidForName("") + 1410;
      Object[] result1 = new Object[1];
      decode(offset1, mask1, length1, result1);
      secondMapJson = ((String) result1[0]).intern();
      int offset2 = 2114 - TextUtils.indexOf("", "", 0, 0);
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      char mask2 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 4061);
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      int length2 = 451 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
      Object[] result2 = new Object[1];
      decode(offset2, mask2, length2, result2);
      thirdMapJson = ((String) result2[0]).intern();
      long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
      int offset3 = (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) + 2563;
      char mask3 = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 19905);
      int length3 = 1435 - Color.argb(0, 0, 0, 0);
      Object[] result3 = new Object[1];
      decode(offset3, mask3, length3, result3);
      fourthMapJson = ((String) result3[0]).intern();
      int offset4 = Color.alpha(0) + 3999;
      char mask4 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
      int length4 = 1364 - TextUtils.indexOf("", '0');
      Object[] result4 = new Object[1];
      decode(offset4, mask4, length4, result4);
      fifthMapJson = ((String) result4[0]).intern();
      int offset5 = AndroidCharacter.getMirror('0') + 5316;
      char mask5 = (char) (MotionEvent.axisFromString("") + 1);
      int length5 = TextUtils.indexOf("", '0', 0) + 1437;
      Object[] result5 = new Object[1];
      decode(offset5, mask5, length5, result5);
      sixthMapJson = ((String) result5[0]).intern();
      flowState = (flowCounter + 69) % 128;
   }

   // Decodes a slice of the character table into a string, stored in out[0].
   private static void decode(int offset, char mask, int length, Object[] out) {
      String decoded;
      // The loop counter lives in the shared static StringDecoder.index, so the lock stops
      // concurrent decodes from overwriting each other's position.
      synchronized (StringDecoder.lock) {
         char[] chars = new char[length];
         StringDecoder.index = 0;
         while (true) {
            int index = StringDecoder.index;
            if (index >= length) {
               break;
            }
            // The long product index times tableKey is XORed, and the cast keeps its low 16 bits;
            // at index 0 the result is simply table[offset] XOR mask.
            chars[index] = (char) (int) (table[offset + index] ^ index * tableKey ^ mask);
            index++;
            StringDecoder.index = index;
         }
         decoded = new String(chars);
      }
      out[0] = decoded;
   }

   /**
    * Sets the key, then reads the ISO-8859-1 bytes as chars through ByteBuffer's default
    * big-endian order, so each char takes two bytes and 6800 chars need 13600 bytes.
    */
   public static void loadTable() {
      try {
         tableKey = 2807667458022972744L;
         char[] chars = new char[6800];
         ByteBuffer.wrap(""
               .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 6800);
         table = chars;
      } catch (Throwable thrown) {
         // Lets checked exceptions such as UnsupportedEncodingException leave a method that
         // declares none.
         throw rethrow(thrown);
      }
   }

   /**
    * Returns a newly parsed MemoryMap for the SKU, or null when the SKU resolves to no ProductType
    * or the type's ordinal falls outside 0 to 6.
    */
   public static MemoryMap memoryMapFor(int sku) {
      int counter = flowCounter + 93;
      flowState = counter % 128;
      if (counter % 2 != 0) {
         ProductHelper.productTypeFromSku(sku);
         throw null;
      }
      ProductType type = ProductHelper.productTypeFromSku(sku);
      if (type == null) {
         int counter1 = flowState + 113;
         flowCounter = counter1 % 128;
         if (counter1 % 2 == 0) {
            throw null;
         }
         return null;
      }
      String json;
      // Case n is the n-th ProductType.
      switch (type.ordinal() + 1) {
         case 1:
         // The first two types share one string, and the fourth and fifth cases take the fourth
         // and third strings, so case order does not follow field order.
         case 2:
            json = firstMapJson;
            flowCounter = (flowState + 99) % 128;
            break;
         case 3:
            json = secondMapJson;
            break;
         case 4:
            json = fourthMapJson;
            break;
         case 5:
            json = thirdMapJson;
            break;
         case 6:
            json = fifthMapJson;
            break;
         case 7:
            json = sixthMapJson;
            break;
         default:
            return null;
      }
      // productType is assigned after parsing, so the result always carries the type resolved from
      // the SKU.
      MemoryMap map = (MemoryMap) new Gson().fromJson(json, MemoryMap.class);
      map.productType = type;
      return map;
   }

   /**
    * The unchecked cast to T lets T be inferred as an unchecked type, so callers declare nothing;
    * the RuntimeException return type lets callers write throw rethrow(x).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
