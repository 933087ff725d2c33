/*
 * Finds the ViewPager2 with id callout_list in the source view and stores it on the
 * CalloutViewHolder target. unbind clears that field and the stored target.
 */
package com.gardebex.map;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardebex.R;

public class CalloutViewHolder_ViewBinding implements Unbinder {
  private CalloutViewHolder target;

  public CalloutViewHolder_ViewBinding(CalloutViewHolder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.callout_list, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    CalloutViewHolder target = this.target;
    // A second unbind call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
