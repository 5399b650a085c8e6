/*
 * Builds three of the app's dialogs from layouts: an update prompt, a phone-binding form with a
 * code request, and a recommended-teacher grid. Listeners are stored on the Builder first and
 * wired to views only when create, bindingPhone or randomAttentionTeacher inflates its layout, so
 * they must be set before that call. A view whose listener is unset gets no handler here. One
 * static DismissListener, set through the Builder, is shared by every instance, and the first
 * dismiss of any instance calls it and clears it.
 */
package com.syrerel.teenager.custom.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerel.teenager.R;

public class CustomUpdateDialog extends Dialog {
    /**
     * Static, so one listener serves all dialogs and the last setDismissListener call replaces any
     * earlier one.
     */
    public static DismissListener dismiss;


    public CustomUpdateDialog(Context context) {
        super(context);
    }

    public CustomUpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }


    /**
     * Runs the shared callback before the window closes, then clears it so it fires only once.
     */
    @Override
    public void dismiss() {
        if (dismiss != null) {
            dismiss.dismiss();
        }
        dismiss = null;
        super.dismiss();
    }


    /**
     * Holds the context and listeners; each factory method returns a new dialog, and afterwards
     * the getters expose the input fields or grid found in the latest layout.
     */
    public static class Builder {
        private Context context;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        /**
         * Called with which set to -3 when the get-code text in the phone layout is tapped.
         */
        private OnClickListener getCodeClickListener;

        /**
         * Filled by bindingPhone, as the grid is by randomAttentionTeacher; they stay null until
         * that method runs, and after repeated calls they point at the newest dialog's views.
         */
        private CustomMyEditText bindingEtPhone;
        private CustomMyEditText bindingEtCode;
        private TextView getTvCode;

        private GridView attentionGvTeacher;
        private TextView bindingTvPhoneCancel;
        private TextView bindingTvCodeCancel;


        public CustomMyEditText getBindingEtPhone() {
            return bindingEtPhone;
        }

        public void setBindingEtPhone(CustomMyEditText bindingEtPhone) {
            this.bindingEtPhone = bindingEtPhone;
        }


        public GridView getAttentionGvTeacher() {
            return attentionGvTeacher;
        }

        public void setAttentionGvTeacher(GridView attentionGvTeacher) {
            this.attentionGvTeacher = attentionGvTeacher;
        }


        public Builder setNegativeButton(
                OnClickListener listener) {
            negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(
                OnClickListener listener) {
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setCodeClickListener(
                OnClickListener listener) {
            getCodeClickListener = listener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds the update prompt: the cancel image maps to BUTTON_NEGATIVE and the button to
         * BUTTON_POSITIVE, each passing the dialog itself so the listener can dismiss it.
         */
        public CustomUpdateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomUpdateDialog dialog = new CustomUpdateDialog(context);
            // Must come before any content is added, since window features are fixed once content
            // is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = inflater.inflate(R.layout.update_dialog, null);

            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            if (negativeButtonClickListener != null) {
                ((ImageView) layout.findViewById(R.id.updatedialog_iv_cancle))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }

            if (positiveButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.updatedialog_btn))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                positiveButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            dialog.setContentView(layout);
            return dialog;
        }

        public CustomMyEditText getBindingEtCode() {
            return bindingEtCode;
        }

        public void setBindingEtCode(CustomMyEditText bindingEtCode) {
            this.bindingEtCode = bindingEtCode;
        }

        /**
         * Builds the phone-binding form, which does not close on outside taps, and keeps its phone
         * and code fields on the Builder for the caller to read. It wires the get-code text, the
         * skip text and the complete button.
         */
        public CustomUpdateDialog bindingPhone() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomUpdateDialog dialog = new CustomUpdateDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.binding_phone_dialog, null);

            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            bindingEtPhone = (CustomMyEditText) layout.findViewById(R.id.binding_et_phone);
            setBindingEtCode((CustomMyEditText) layout.findViewById(R.id.binding_et_input_code));
            getTvCode = (TextView) layout.findViewById(R.id.binding_tv_get_code);
            if (getCodeClickListener != null) {
                getTvCode.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // -3 is the value of DialogInterface.BUTTON_NEUTRAL, which lets a shared
                        // listener tell this tap from skip and complete.
                        getCodeClickListener.onClick(dialog,
                                -3);
                    }
                });
            }
            if (negativeButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.binding_phone_tv_skip))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }

            if (positiveButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.recommend_bt_complete))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                positiveButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Builds the recommended-teacher dialog, not closable by outside taps; the caller fills
         * the grid through getAttentionGvTeacher and receives skip and complete taps as negative
         * and positive.
         */
        public CustomUpdateDialog randomAttentionTeacher() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomUpdateDialog dialog = new CustomUpdateDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.recommend_attention_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            attentionGvTeacher =
                    (GridView) layout.findViewById(R.id.recommend_gv_attention_teacher);
            setAttentionGvTeacher((GridView) layout.findViewById(R.id.recommend_gv_attention_teacher));

            if (negativeButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.recommend_tv_skip))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }

            if (positiveButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.recommend_bt_complete))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                positiveButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Sets the static listener, so it applies to whichever dialog is dismissed next, not only
         * the ones this Builder makes.
         */
        public void setDismissListener(DismissListener dismissListener) {
            dismiss = dismissListener;
        }
    }

    /**
     * Callback run just before a CustomUpdateDialog closes through dismiss.
     */
    public interface DismissListener {
        public void dismiss();
    }
}
