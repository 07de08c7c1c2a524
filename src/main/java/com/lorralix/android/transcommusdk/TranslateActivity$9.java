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
   * This ignores the clicked view and delegates to the activity's reportString.
   */
  public final void onClick(View view)
  {
    this.activity.reportString();
  }
}
