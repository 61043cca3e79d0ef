/*
 * Stands in for the colour-picker library's afzkl.development.mColorPicker.views.ColorPickerView:
 * only its listener interface, which the callers use.
 */
package afzkl.development.mColorPicker.views;

public class ColorPickerView {

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}
}
