/*
 * Looks up three views of a ContactanosActivity by resource id and stores them in its fields, then
 * sets those fields back to null on unbind. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any given root view. Construction must come
 * before unbind, and unbind works only once.
 */
package com.solnevel.yanacontrolador.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class ContactanosActivity_ViewBinding implements Unbinder {
  private ContactanosActivity target;

  @UiThread
  public ContactanosActivity_ViewBinding(ContactanosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactanosActivity_ViewBinding(ContactanosActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error message.
    target.rvContactanos = Utils.findRequiredViewAsType(source, R.id.rv_contactanos, "field 'rvContactanos'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.llSinInternet = Utils.findRequiredViewAsType(source, R.id.ll_sin_internet, "field 'llSinInternet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactanosActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContactanos = null;
    target.toolbar = null;
    target.llSinInternet = null;
  }
}
