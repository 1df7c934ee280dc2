package com.jallazo.aijia_1.util.timepicker.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.jallazo.aijia_1.R;

import java.util.Locale;

/**
 * Birthday picker that slides up from the bottom of the screen. OK reports the chosen date as a
 * four digit year and two digit month and day, for example "1990", "01", "05". Dates after today
 * cannot be picked.
 */
public class PopBirthHelper {

    public interface OnClickOkListener {
        void onClickOk(String year, String month, String day);
    }

    private final PopupWindow popupWindow;
    private final DatePicker datePicker;
    private OnClickOkListener onClickOkListener;

    public PopBirthHelper(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_birth_helper, null);
        datePicker = (DatePicker) view.findViewById(R.id.pop_birth_picker);
        datePicker.setMaxDate(System.currentTimeMillis());
        datePicker.updateDate(1990, 0, 1);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        view.findViewById(R.id.pop_birth_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.pop_birth_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (onClickOkListener != null) {
                    onClickOkListener.onClickOk(String.valueOf(datePicker.getYear()),
                            String.format(Locale.US, "%02d", datePicker.getMonth() + 1),
                            String.format(Locale.US, "%02d", datePicker.getDayOfMonth()));
                }
            }
        });
    }

    public void setOnClickOkListener(OnClickOkListener listener) {
        onClickOkListener = listener;
    }

    /** Shows the picker at the bottom of the window that holds parent. */
    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
