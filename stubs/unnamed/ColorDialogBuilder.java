// Stand-in for the colour picker library's dialog builder. Instead of a colour wheel it shows a
// preview, a grid of swatches (the initial colour, then `density` hues at full saturation and
// value) and, with showColorEdit(true), a #AARRGGBB field. Tapping a swatch or typing valid hex
// selects that colour; the positive button hands it on.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

public class ColorDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int selectedColor = Color.WHITE;
    private int hueCount = 12;
    private boolean showColorEdit;
    private Integer editTextColor;
    private ColorSelectListener selectListener;
    private View preview;
    private EditText colorEdit;

    private ColorDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    public ColorDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    /** The swatch grid has a single look, so the style is not used. */
    public ColorDialogBuilder wheelType(ColorPicker.ColorPickerStyle style) {
        return this;
    }

    public ColorDialogBuilder density(int density) {
        hueCount = density;
        return this;
    }

    public ColorDialogBuilder setOnColorSelectedListener(ColorSelectListener listener) {
        selectListener = listener;
        return this;
    }

    public ColorDialogBuilder setPositiveButton(String text, final DialogButtonListener listener) {
        builder.setPositiveButton(text, (dialog, which) ->
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor}));
        return this;
    }

    public ColorDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorDialogBuilder setColorEditTextColor(int color) {
        editTextColor = color;
        return this;
    }

    public AlertDialog build() {
        int px = (int) (36 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(px / 2, px / 2, px / 2, 0);

        preview = new View(context);
        preview.setBackgroundColor(selectedColor);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px));

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(7);
        addSwatch(grid, selectedColor, px);
        for (int i = 0; i < hueCount; i++) {
            addSwatch(grid, Color.HSVToColor(new float[]{360f * i / hueCount, 1f, 1f}), px);
        }
        root.addView(grid);

        if (showColorEdit) {
            colorEdit = new EditText(context);
            colorEdit.setSingleLine(true);
            colorEdit.setText(toHex(selectedColor));
            if (editTextColor != null) {
                colorEdit.setTextColor(editTextColor);
            }
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString().trim();
                    if (text.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")
                            && Color.parseColor(text) != selectedColor) {
                        select(Color.parseColor(text), false);
                    }
                }
            });
            root.addView(colorEdit);
        }
        return builder.setView(root).create();
    }

    private void addSwatch(GridLayout grid, final int color, int px) {
        View swatch = new View(context);
        swatch.setBackgroundColor(color);
        swatch.setOnClickListener(v -> select(color, true));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = px;
        params.height = px;
        params.setMargins(px / 8, px / 8, px / 8, px / 8);
        grid.addView(swatch, params);
    }

    private void select(int color, boolean updateEdit) {
        selectedColor = color;
        preview.setBackgroundColor(color);
        if (updateEdit && colorEdit != null) {
            colorEdit.setText(toHex(color));
        }
        if (selectListener != null) {
            selectListener.onColorSelected(color);
        }
    }

    private static String toHex(int color) {
        return String.format("#%08X", color);
    }
}
