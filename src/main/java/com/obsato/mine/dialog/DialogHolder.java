/*
 * Holds a single fixed reference to its owning UpdateVersionDialog.
 */
package com.obsato.mine.dialog;

public final class DialogHolder {

   public final UpdateVersionDialog owner;

   public DialogHolder(UpdateVersionDialog owner) {
      this.owner = owner;
   }
}
