package com.selnevio.stark;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.text.DecimalFormat;

/**
 * A number stepper: decrement button, editable display, increment button. Inflates
 * R.layout.number_picker_layout, or the layout given by the custom_layout attribute (holding
 * views with the ids decrement, display and increment). Attributes: value, min_value, max_value,
 * unit (the step), decimals (most decimals shown) and focusable (the display can be typed in).
 */
public class NumberPicker extends LinearLayout {

    /** Called whenever the value changes, by the buttons, by typing or by setValue. */
    public interface ValueChangedListener {
        void valueChanged(NumberPicker picker, float value);
    }

    private float value;
    private float minValue;
    private float maxValue;
    private float unit;
    private int decimals;

    private EditText display;
    private ValueChangedListener valueChangedListener;
    // true while the display text is set from code, so the TextWatcher ignores it
    private boolean updatingDisplay;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.NumberPickerLayout);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker, R.attr.NumberPickerLayout, 0);
        int layout = attributes.getResourceId(R.styleable.NumberPicker_custom_layout, R.layout.number_picker_layout);
        minValue = attributes.getFloat(R.styleable.NumberPicker_min_value, 0);
        maxValue = attributes.getFloat(R.styleable.NumberPicker_max_value, 99999);
        unit = attributes.getFloat(R.styleable.NumberPicker_unit, 1);
        decimals = attributes.getInt(R.styleable.NumberPicker_decimals, 2);
        boolean focusable = attributes.getBoolean(R.styleable.NumberPicker_focusable, true);
        float initialValue = attributes.getFloat(R.styleable.NumberPicker_value, minValue);
        attributes.recycle();

        inflate(context, layout, this);

        display = findViewById(R.id.display);
        display.setFocusable(focusable);
        display.setFocusableInTouchMode(focusable);
        display.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingDisplay) return;
                try {
                    // Typed text updates the value but is left as typed.
                    changeValue(Float.parseFloat(s.toString().replace(',', '.')), false);
                } catch (NumberFormatException e) {
                    // keeps the last valid value
                }
            }
        });

        View decrement = findViewById(R.id.decrement);
        View increment = findViewById(R.id.increment);
        decrement.setOnClickListener(v -> setValue(value - unit));
        increment.setOnClickListener(v -> setValue(value + unit));

        setValue(initialValue);
    }

    public float getValue() {
        return value;
    }

    /** Sets the value, kept within min and max and rounded to the decimals shown. */
    public void setValue(float value) {
        changeValue(value, true);
    }

    /** The step of the decrement and increment buttons. */
    public void setUnit(float unit) {
        this.unit = unit;
    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    private void changeValue(float newValue, boolean showValue) {
        newValue = Math.max(minValue, Math.min(maxValue, newValue));
        double factor = Math.pow(10, decimals);
        newValue = (float) (Math.round(newValue * factor) / factor);
        boolean changed = newValue != value;
        value = newValue;
        if (showValue) {
            updatingDisplay = true;
            DecimalFormat format = new DecimalFormat();
            format.setGroupingUsed(false);
            format.setMaximumFractionDigits(decimals);
            display.setText(format.format(value));
            updatingDisplay = false;
        }
        if (changed && valueChangedListener != null) {
            valueChangedListener.valueChanged(this, value);
        }
    }
}
