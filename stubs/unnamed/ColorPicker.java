// Stand-in for the colour picker library's picker view; only its style enum is used.
package unnamed;

public class ColorPicker {

    public enum ColorPickerStyle {
        FLOWER
    }
}
