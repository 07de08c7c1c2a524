package com.lorralix.android.transcommusdk;

import android.view.View;

final class TranslateActivity$6
  implements View.OnClickListener
{
  private TranslateActivity activity;
  
  TranslateActivity$6(TranslateActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * This ignores the clicked view and shows the previous string.
   */
  public final void onClick(View view)
  {
    this.activity.previousString();
  }
}
