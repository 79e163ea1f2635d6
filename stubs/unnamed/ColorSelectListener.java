// Stand-in for the colour picker library's listener called when a colour is tapped.
package unnamed;

public interface ColorSelectListener {
    void onColorSelected(int color);
}
