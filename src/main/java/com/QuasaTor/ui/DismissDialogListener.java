/*
 * Click handler for a dialog button that only dismisses the dialog and leaves the activity
 * running, whichever button was pressed.
 */
package com.QuasaTor.ui;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final QuasaTorActivity activity;

  DismissDialogListener(QuasaTorActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
