/*
 * Holds a single fixed reference to the PersonalInfoActivity that owns it.
 */
package com.obsato.mine.activity;

public final class PersonalInfoRef3 {

   public final PersonalInfoActivity activity;

   public PersonalInfoRef3(PersonalInfoActivity ownerRef) {
      this.activity = ownerRef;
   }
}
