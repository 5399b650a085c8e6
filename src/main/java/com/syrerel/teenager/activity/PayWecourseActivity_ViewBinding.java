/*
 * Binds PayWecourseActivity's payment screen: the back icon, title, balance checkbox, balance row,
 * the amount texts, the entryWeixinpay and entryZhifupay rows and the buy button. The back icon,
 * the balance row, the two pay rows and the buy button all route clicks to one onClick(View),
 * which must tell them apart by view id. Those five clickable views are also held here so that
 * unbind can detach their listeners. A missing view fails when binding, not later.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;

/**
 * Butter Knife style binder for PayWecourseActivity: writes the annotated views into its fields and
 * wires the clickable ones to its click handler; a missing id or a wrong view type throws at bind
 * time.
 */
public class PayWecourseActivity_ViewBinding implements Unbinder {
  private PayWecourseActivity target;

  private View view2131230882;

  private View view2131231064;

  private View view2131231068;

  private View view2131231069;

  private View view2131231070;

  @UiThread
  public PayWecourseActivity_ViewBinding(PayWecourseActivity target) {
    // With only the activity given, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWecourseActivity_ViewBinding(final PayWecourseActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share one view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle, cbPayyue and the three amount texts are bound as fields only and get no listener
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The checkbox itself gets no listener; only the accountPayyue row around it reports clicks.
    target.cbPayyue = Utils.findRequiredViewAsType(source, R.id.cb_payyue, "field 'cbPayyue'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.account_payyue, "field 'accountPayyue' and method 'onClick'");
    target.accountPayyue = Utils.castView(view, R.id.account_payyue, "field 'accountPayyue'", LinearLayout.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNeedPay, tvPayMoney and tvAccountYue are display-only fields that the activity fills in.
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvAccountYue = Utils.findRequiredViewAsType(source, R.id.tv_account_yue, "field 'tvAccountYue'", TextView.class);
    // The entryWeixinpay and entryZhifupay rows share the same onClick as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.entry_weixinpay, "field 'entryWeixinpay' and method 'onClick'");
    target.entryWeixinpay = Utils.castView(view, R.id.entry_weixinpay, "field 'entryWeixinpay'", LinearLayout.class);
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.entry_zhifupay, "field 'entryZhifupay' and method 'onClick'");
    target.entryZhifupay = Utils.castView(view, R.id.entry_zhifupay, "field 'entryZhifupay'", LinearLayout.class);
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buy button goes through the same onClick, so its action also depends on a view-id check
    // there.
    view = Utils.findRequiredView(source, R.id.bt_payment_buy, "field 'btPaymentBuy' and method 'onClick'");
    target.btPaymentBuy = Utils.castView(view, R.id.bt_payment_buy, "field 'btPaymentBuy'", Button.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWecourseActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the activity no longer refers to the released
    // views.
    target.ivBack = null;
    target.tvTitle = null;
    target.cbPayyue = null;
    target.accountPayyue = null;
    target.tvNeedPay = null;
    target.tvPayMoney = null;
    target.tvAccountYue = null;
    target.entryWeixinpay = null;
    target.entryZhifupay = null;
    target.btPaymentBuy = null;

    // Removing each listener releases the anonymous handlers, which hold the activity.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
  }
}
