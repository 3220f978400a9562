/*
 * Click handler for a dialog button that dismisses the dialog and then finishes the activity,
 * whichever button was pressed.
 */
package com.QuasaTor.ui;

import android.content.DialogInterface;

final class DismissAndFinishListener
  implements DialogInterface.OnClickListener
{
  final QuasaTorActivity activity;

  DismissAndFinishListener(QuasaTorActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.finish();
  }
}
