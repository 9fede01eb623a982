/*
 * Rejects an inserted text when any visited character breaks the mode's rule. It walks the int
 * indices produced by P over start and end and reads each character from source. Returning null
 * keeps the edit as typed; returning "" replaces the whole insertion with nothing, following the
 * InputFilter contract.
 */
package com.obsato.mine.dialog;

import android.text.InputFilter;
import android.text.Spanned;

import com.obsato.order.activity.OnlineInvoiceActivity;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.IntIterator;

public final class WhitespaceInputFilter implements InputFilter {

   /**
    * Chooses the rule: 0 and 1 forbid ' ' only, every other value forbids all whitespace.
    */
   public final int mode;

   public WhitespaceInputFilter(int tag) {
      this.mode = tag;
   }

   @Override
   public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      String s = null;
      Iterable range ;
      Iterator iterator ;
      switch (this.mode) {
         default:
            range = com.bumptech.glide.c_2.P(start, end);
            // An empty collection has no characters to check, so null is returned and the edit is
            // kept.
            if (range instanceof Collection && ((Collection)range).isEmpty()) {
               return s;
            }

            iterator = range.iterator();
            break;
         case 1:
            int defaultMode = OnlineInvoiceActivity.DEFAULT_MODE;
            range = com.bumptech.glide.c_2.P(start, end);
            if (range instanceof Collection && ((Collection)range).isEmpty()) {
               return s;
            }

            iterator = range.iterator();
            break;
         case 0:
            int initialValue = NickNameEditDialog.initialValue;
            range = com.bumptech.glide.c_2.P(start, end);
            if (range instanceof Collection && ((Collection)range).isEmpty()) {
               return s;
            }

            iterator = range.iterator();
            break;
      }

      // Modes 0 and 1 reject plain spaces only, other modes reject any whitespace
      while (true) {
         if (!iterator.hasNext()) {
            return s;
         }

         // The iterator must be a kotlin IntIterator, or this cast throws ClassCastException.
         char c = source.charAt(((IntIterator)iterator).nextInt());
         boolean rejected = this.mode == 0 || this.mode == 1 ? c == ' ' : Character.isWhitespace(c);
         if (rejected) {
            // One offending character discards the entire inserted text, not just that character;
            // the input is kept whole or dropped whole.
            s = "";

            return s;
         }
      }
   }
}
