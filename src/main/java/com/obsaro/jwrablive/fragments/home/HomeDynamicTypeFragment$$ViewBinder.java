/*
 * Connects the fragment's view fields and click handlers to views found by id in the bound source,
 * and clears those fields on unbind. bind looks up six required views, casts each one to its
 * field's type and stores it on the target. It then gives the send icon and the login button
 * debouncing click listeners that both call the target's setClickListener. unbind nulls the six
 * fields and leaves the listeners on their views.
 */
package com.obsaro.jwrablive.fragments.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class HomeDynamicTypeFragment$$ViewBinder<T extends HomeDynamicTypeFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted field description when the id is not in the inflated
    // layout, and castView checks the view's type, so removing or retyping one of these views
    // fails at bind time.
    target.spvHomeDynamic = ((SpringView)finder.castView((View)finder.findRequiredView(source, R.id.spv_home_dynamic, "field 'spvHomeDynamic'"), R.id.spv_home_dynamic, "field 'spvHomeDynamic'"));
    target.refreshRecyclerViewDynamic = ((WrapRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view_home_dynamic, "field 'refreshRecyclerViewDynamic'"), R.id.recycler_view_home_dynamic, "field 'refreshRecyclerViewDynamic'"));
    target.mEmptyLayout = ((EmptyLayout)finder.castView((View)finder.findRequiredView(source, R.id.empty_home_dynamic, "field 'mEmptyLayout'"), R.id.empty_home_dynamic, "field 'mEmptyLayout'"));
    target.mLlEditTextBody = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mLlEditTextBody'"), R.id.editTextBodyLl, "field 'mLlEditTextBody'"));
    target.mEditCircle = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.circleEt, "field 'mEditCircle'"), R.id.circleEt, "field 'mEditCircle'"));
    target.mRlLogin = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.view_login, "field 'mRlLogin'"), R.id.view_login, "field 'mRlLogin'"));
    ((View)finder.findRequiredView(source, R.id.sendIv, "method 'setClickListener'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // Both ids reach the same target method, which tells them apart by view id.
        target.setClickListener(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.btn_login, "method 'setClickListener'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.setClickListener(view);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Nulling drops the fragment's references to the old views, which is why the response
    // callbacks null-check these fields before using them.
    target.spvHomeDynamic = null;
    target.refreshRecyclerViewDynamic = null;
    target.mEmptyLayout = null;
    target.mLlEditTextBody = null;
    target.mEditCircle = null;
    target.mRlLogin = null;
  }
}
