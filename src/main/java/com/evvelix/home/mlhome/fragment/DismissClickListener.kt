/*
 * A shared, stateless listener that closes the dialog whichever button was pressed.
 */
package com.evvelix.home.mlhome.fragment

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
