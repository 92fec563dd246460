/*
 * Gives fragments a shared helper that opens a colour picker dialog with alpha and brightness
 * sliders. The chosen colour goes to the caller's listener on Ok, and cancel just dismisses the
 * dialog.
 */
package net.pelvevel.isporty.fragments;

import androidx.fragment.app.Fragment;

import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import net.pelvevel.isporty.R;

public abstract class BaseFragment extends Fragment {

    protected void showColorPickerDialog(ColorEnvelopeListener listener) {
        new ColorPickerDialog.Builder(requireContext(), 4)
                .setTitle("Choose Theme Color")
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton("Ok", listener)
                .setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss())
                .attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true)
                .show();
    }
}
