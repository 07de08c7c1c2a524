package com.lorralix.android.transcommusdk;

import android.view.View;

final class TranslateActivity$4
  implements View.OnClickListener
{
  private TranslateActivity activity;
  
  TranslateActivity$4(TranslateActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * This ignores the clicked view and finishes the activity.
   */
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
