/*
 * Connects MainActivity's layout views to its fields and sends taps on its four tab containers to
 * its onClick. bind finds each required view in the source, casts it into the target field,
 * records each of the four clickable containers in a BindingUnbinder and gives it a debouncing
 * listener that forwards to target.onClick. The unbinder it returns later removes those listeners
 * and nulls every bound field, so bind must run before unbind, and unbind may run only once.
 */
package com.sylavia.expressassistant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends com.sylavia.expressassistant.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded as it is bound.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description text if the id is absent, so every id here must
    // exist in the layout given as source.
    view = finder.findRequiredView(source, R.id.ll_work_place, "field 'll_work_place' and method 'onClick'");
    target.ll_work_place = finder.castView(view, R.id.ll_work_place, "field 'll_work_place'");
    unbinder.workPlaceView = view;
    // The debouncing listener drops a tap that arrives too soon after the previous one, then hands
    // the clicked view to target.onClick, which chooses the tab by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_outstorehouse, "field 'll_outstorehouse' and method 'onClick'");
    target.ll_outstorehouse = finder.castView(view, R.id.ll_outstorehouse, "field 'll_outstorehouse'");
    unbinder.outStoreHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_recharge, "field 'll_recharge' and method 'onClick'");
    target.ll_recharge = finder.castView(view, R.id.ll_recharge, "field 'll_recharge'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_me, "field 'll_me' and method 'onClick'");
    target.ll_me = finder.castView(view, R.id.ll_me, "field 'll_me'");
    unbinder.mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a field binding: the badge view gets no listener and the unbinder does not track it.
    view = finder.findRequiredView(source, R.id.txt_round, "field 'txt_round'");
    target.txt_round = finder.castView(view, R.id.txt_round, "field 'txt_round'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an unbinder that clears extra bindings.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that received listeners; target also serves as the bound flag
   * and stays non-null until unbind.
   */
  protected static class BindingUnbinder<T extends com.sylavia.expressassistant.MainActivity> implements Unbinder {
    private T target;

    View workPlaceView;
    View outStoreHouseView;
    View rechargeView;
    View mineView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Each listener is removed along with its field, because the anonymous listeners hold the
     * activity through target.
     */
    protected void unbindViews(T target) {
      workPlaceView.setOnClickListener(null);
      target.ll_work_place = null;
      outStoreHouseView.setOnClickListener(null);
      target.ll_outstorehouse = null;
      rechargeView.setOnClickListener(null);
      target.ll_recharge = null;
      mineView.setOnClickListener(null);
      target.ll_me = null;
      target.txt_round = null;
    }
  }
}
