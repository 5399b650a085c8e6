/*
 * Builds three undecorated dialogs from layouts: an update prompt, a phone-binding form and a
 * teacher-recommendation grid. Callers set click listeners on the Builder first, then call create,
 * bindingPhone or randomAttentionTeacher, and each call produces a new dialog. A button gets a
 * handler only when its listener was set, and the handler passes back the dialog and a which code.
 * The dismiss listener lives in one static field, so it is shared by every dialog; dismiss() fires
 * it once and then clears it.
 */
package com.syrerel.teenager.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerel.teenager.R;

public class CustomUpdateDialog extends Dialog {
    /**
     * Static, so whichever dialog is dismissed next receives it, regardless of which Builder set
     * it.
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

    @Override
    public void dismiss() {
        // Running the listener and then nulling it makes it fire at most once per
        // setDismissListener call.
        if (dismiss != null) {
            dismiss.dismiss();
        }
        dismiss = null;
        super.dismiss();
    }

    public interface DismissListener {
        void dismiss();
    }

    /**
     * Listener setters return the Builder for chaining and must be called before a build method,
     * since listeners are read only while wiring the new layout.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener getCodeClickListener;


        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }
        /**
         * Read only by bindingPhone, for the get-code text.
         */
        public Builder setCodeClickListener(DialogInterface.OnClickListener listener){
            this.getCodeClickListener=listener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds the update prompt: the cancel image gets the negative listener and the button
         * gets the positive one.
         */
        public CustomUpdateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomUpdateDialog dialog = new CustomUpdateDialog(context);
            // The no-title feature is requested before any content is added, which Dialog requires
            // for window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = inflater.inflate(R.layout.update_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // With no listener set, the view gets no click handler and tapping it does nothing.
            if (negativeButtonClickListener != null) {
                ((ImageView) layout.findViewById(R.id.updatedialog_iv_cancle))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The dialog itself is passed so the listener can dismiss it.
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
            // Installs the inflated layout as the dialog's content before returning it.
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Filled only by bindingPhone; the getters return null before that call.
         */
        private CustomMyEditText bindingEtPhone;
        private CustomMyEditText bindingEtCode;
        private TextView getTvCode;
        private TextView bindingTvPhoneCancel;
        private TextView bindingTvCodeCancel;

        public CustomMyEditText getBindingEtPhone() {
            return bindingEtPhone;
        }

        public void setBindingEtPhone(CustomMyEditText bindingEtPhone) {
            this.bindingEtPhone = bindingEtPhone;
        }

        public CustomMyEditText getBindingEtCode() {
            return bindingEtCode;
        }

        public void setBindingEtCode(CustomMyEditText bindingEtCode) {
            this.bindingEtCode = bindingEtCode;
        }

        /**
         * Builds the phone-binding form, stores its two input fields in the Builder for the caller
         * to read, and wires get-code, skip and complete.
         */
        public CustomUpdateDialog bindingPhone() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomUpdateDialog dialog = new CustomUpdateDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touching outside does not close this dialog; only its own buttons or an explicit
            // dismiss do.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.binding_phone_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            bindingEtPhone = (CustomMyEditText) layout.findViewById(R.id.binding_et_phone);
            setBindingEtCode((CustomMyEditText) layout.findViewById(R.id.binding_et_input_code));
            getTvCode = (TextView) layout.findViewById(R.id.binding_tv_get_code);
            if (getCodeClickListener != null) {
                getTvCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes -3, which differs from BUTTON_NEGATIVE (-2) and BUTTON_POSITIVE
                        // (-1), so a shared listener can tell the get-code tap apart.
                        getCodeClickListener.onClick(dialog, -3);
                    }
                });
            }
            if (negativeButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.binding_phone_tv_skip))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // The complete button is looked up by recommend_bt_complete, so the binding layout
            // must contain that id.
            if (positiveButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.recommend_bt_complete))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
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
         * Filled only by randomAttentionTeacher; null before.
         */
        private GridView attentionGvTeacher;

        public GridView getAttentionGvTeacher() {
            return attentionGvTeacher;
        }

        public void setAttentionGvTeacher(GridView attentionGvTeacher) {
            this.attentionGvTeacher = attentionGvTeacher;
        }

        /**
         * 注册任务结束，随机关注老师
         */
        public CustomUpdateDialog randomAttentionTeacher() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomUpdateDialog dialog = new CustomUpdateDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            // Also not closable by touching outside; the grid is exposed through
            // getAttentionGvTeacher for the caller to fill.
            View layout = inflater.inflate(R.layout.recommend_attention_dialog, null);

            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            attentionGvTeacher = (GridView) layout.findViewById(R.id.recommend_gv_attention_teacher);
            setAttentionGvTeacher((GridView) layout.findViewById(R.id.recommend_gv_attention_teacher));
            if (negativeButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.recommend_tv_skip))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            if (positiveButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.recommend_bt_complete))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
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
         * Writes the shared static field, not a per-dialog one.
         */
        public void setDismissListener(DismissListener dismissListener) {
            dismiss = dismissListener;
        }

    }
}
