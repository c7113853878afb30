package cn.rentebex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Tab or option button. The screens drive its state with setSelected, which picks its drawable
 * and text colour; the checked state of the radio group follows it.
 */
public class TabBarButton extends RadioButton {

    public TabBarButton(Context context) {
        super(context);
    }

    public TabBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setChecked(selected);
    }
}
