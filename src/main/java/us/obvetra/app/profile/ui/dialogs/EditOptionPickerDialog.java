/*
 * Dialog whose whole view is a RadioGroup filled from a RadioButtonDataEvent; the event must be
 * posted after the dialog starts, as its handler is not sticky.
 */
package us.obvetra.app.profile.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.settings.RadioButtonDataEvent;
import us.obvetra.app.core.ui.dialogs.base.BaseDialogFragment;

public class EditOptionPickerDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new RadioGroup(inflater.getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDataEvent(RadioButtonDataEvent event) {
        // The cast holds because onCreateView returns the RadioGroup itself; a second event
        // appends more buttons.
        RadioGroup options = (RadioGroup) requireView();
        for (int i = 0; i < event.getOptions().length; i++) {
            RadioButton option = new RadioButton(requireContext());
            option.setText(event.getOptions()[i]);
            options.addView(option);
            // For options kg, lb and selected 1, only lb ends up checked.
            option.setChecked(i == event.getSelected());
        }
    }
}
