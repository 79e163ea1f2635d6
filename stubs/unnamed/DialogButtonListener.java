// Stand-in for the colour picker library's positive-button listener: it gets the selected colour.
package unnamed;

import android.content.DialogInterface;

public interface DialogButtonListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
