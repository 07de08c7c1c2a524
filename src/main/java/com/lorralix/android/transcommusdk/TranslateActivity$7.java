package com.lorralix.android.transcommusdk;

import android.view.View;

final class TranslateActivity$7
  implements View.OnClickListener
{
  private TranslateActivity activity;
  
  TranslateActivity$7(TranslateActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * This ignores the clicked view and delegates to the activity's voteUp.
   */
  public final void onClick(View view)
  {
    this.activity.voteUp();
  }
}
