/*
 * Builds a full-screen, focusable popup that shows the given instruction text over a translucent
 * dark background, using the anim_menu_bottombar animation style. The confirm and cancel buttons
 * both report to one optional OnItemClickListener, which tells them apart by the clicked view.
 * These clicks do not dismiss the popup. Lifting a finger above the top of pop_layout does.
 */
package com.syrerel.teenager.custom;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrerel.teenager.R;

public class SubscriptionDescPopupWindow extends PopupWindow implements View.OnClickListener {

    private View view;
    private final Button btConfirm;
    private final Button btCancel;
    private final TextView textInstruction;
    private OnItemClickListener mListener;
    public SubscriptionDescPopupWindow(Context context, String data) {
        super(context);
        // get the view from xml
        view  = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow, null);
        btConfirm = view.findViewById(R.id.bt_confirm);
        btCancel = view.findViewById(R.id.bt_cancel);
        textInstruction = view.findViewById(R.id.text_instruction);
        // data must not be null, since replace is called on it. Each two-character backslash-n
        // sequence becomes a real line break, so "Line1\\nLine2" is shown on two lines.
        data = data.replace("\\n", "\n");
        textInstruction.setText(data);
        btCancel.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        setOutsideTouchable(true);
        // ARGB 0x33000000 is black at alpha 0x33, about 20% opacity, which dims whatever lies
        // behind the full-screen popup.
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setBackgroundDrawable(dw);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the popup content dismisses the window
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including down and move
                // events that never dismiss.
                return true;
            }
        });
        setContentView(view);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        // Focus lets the popup receive key events such as back instead of the window beneath it.
        setFocusable(true);
        setAnimationStyle(R.style.anim_menu_bottombar);
    }

    // Declare the interface
    public interface OnItemClickListener {
        void setOnItemClick(View v);
    }

    // Open exposure method
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    @Override
    public void onClick(View v) {
        // With no listener registered, both button clicks are dropped.
        if (mListener != null)
            mListener.setOnItemClick(v);
    }
}
