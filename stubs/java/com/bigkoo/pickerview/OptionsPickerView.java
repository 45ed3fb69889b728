/* Stand-in for the Android-PickerView option picker (not served): a dialog over two linked
 * NumberPickers; the second lists the options of the item chosen in the first. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final NumberPicker first;
    private final NumberPicker second;
    private AlertDialog dialog;
    private List<T> items1;
    private List<List<T>> items2;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        first = new NumberPicker(builder.context);
        second = new NumberPicker(builder.context);
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (OptionsPickerView.this.builder.linkage) fillSecond(newVal);
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        fill(first, items1);
        fillSecond(0);
    }

    private void fillSecond(int index) {
        fill(second, items2.isEmpty() ? null : items2.get(index));
    }

    private static <E> void fill(NumberPicker picker, List<E> items) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int i = 0; i < size; i++) names[i] = String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    public void show() {
        first.setWrapSelectorWheel(builder.cyclic1);
        second.setWrapSelectorWheel(builder.cyclic2);
        LinearLayout pickers = new LinearLayout(builder.context);
        pickers.addView(first, new LinearLayout.LayoutParams(0, -2, 1));
        pickers.addView(second, new LinearLayout.LayoutParams(0, -2, 1));
        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setPadding(32, 32, 32, 0);
        // The picker opens as an AlertDialog with the two wheels side by side and its buttons at
        // the bottom, whereas the library by default shows its own wheel panel at the bottom of
        // the screen.
        dialog = new AlertDialog.Builder(builder.context)
                .setCustomTitle(title)
                .setView(pickers)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onOptionsSelect(first.getValue(), second.getValue(), 0, null);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.submitColor);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText, cancelText, submitText;
        private int titleColor, cancelColor, submitColor;
        private boolean outSideCancelable, linkage, cyclic1, cyclic2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        /**
         * Only cyclic1 and cyclic2 are kept and cyclic3 is ignored, because this stub has only two
         * wheels, while the library applies the third flag to its third wheel.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
