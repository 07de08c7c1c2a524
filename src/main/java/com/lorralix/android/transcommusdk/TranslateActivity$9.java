package com.lorralix.android.transcommusdk;

import android.view.View;

final class TranslateActivity$9
  implements View.OnClickListener
{
  private TranslateActivity activity;
  
  TranslateActivity$9(TranslateActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * ownDialog is null when the current string has no translations by the user.
   */
  public final void onClick(View view)
  {
    if (this.activity.ownDialog != null)
    {
      this.activity.ownDialog.show();
    }
  }
}
