package com.QuasaTor.ui;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final QuasaTorActivity activity;

  DismissDialogListener(QuasaTorActivity paramQuasaTorActivity)
  {
    this.activity = paramQuasaTorActivity;
  }

  /**
   * Only closes the dialog; the stored activity is never used here.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
