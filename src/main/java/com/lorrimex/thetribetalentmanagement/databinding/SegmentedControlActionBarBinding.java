/*
 * Declares the radio-group reference for the segmented_control_action_bar layout and its inflate
 * entry points. The one-argument inflate supplies the default binding component. The deprecated
 * overload inflates with no parent and attachToRoot false, then casts the result to this type.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.lorrimex.thetribetalentmanagement.R;

public abstract class SegmentedControlActionBarBinding extends ViewDataBinding {

    public final RadioGroup radioGroup;

    protected SegmentedControlActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount
                                               , RadioButton candidateRadioButton, RadioButton employeeRadioButton
                                               , RadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
    }

    public static SegmentedControlActionBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SegmentedControlActionBarBinding inflate(LayoutInflater inflater
                                                           , Object component) {
        // With a null parent, the layout's own root layout parameters are not applied, so the
        // caller must give the view parameters when adding it somewhere.
        return (SegmentedControlActionBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.segmented_control_action_bar, null
                , false, component);
    }

}
