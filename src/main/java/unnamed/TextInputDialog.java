package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;

import photo.video.phototovideo.imagegroupview.activity.VideoMakerActivity;
import photovideo.janmashtamivideomaker.R;

/**
 * Asks for an overlay text, its font and its colour. OK hands them to the callback's
 * addTextView. The colour button closes this dialog and calls pickColor with the text and the
 * chosen font name as tag; the picker then reopens this dialog with the second constructor.
 */
public class TextInputDialog extends Dialog {

	public TextInputDialog(Activity activity, String text, VideoMakerActivity.TextCallback callback) {
		this(activity, callback, Color.WHITE, text, null);
	}

	/**
	 * tag is the font name to select, as passed to pickColor; null or an unknown name selects the
	 * first font.
	 */
	public TextInputDialog(Activity activity, final VideoMakerActivity.TextCallback callback, final int color, String text, String tag) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_text_input);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final String[] fontNames = activity.getResources().getStringArray(R.array.overlay_font_names);
		final String[] fontPaths = activity.getResources().getStringArray(R.array.overlay_font_paths);

		final EditText textInput = (EditText) findViewById(R.id.overlay_text_input);
		textInput.setText(text);
		// The text is shown in the chosen colour, over a dark background.
		textInput.setTextColor(color);

		final Spinner fontSpinner = (Spinner) findViewById(R.id.overlay_font_spinner);
		ArrayAdapter<String> fontAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, fontNames);
		fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fontSpinner.setAdapter(fontAdapter);
		int selected = Arrays.asList(fontNames).indexOf(tag);
		if (selected >= 0) {
			fontSpinner.setSelection(selected);
		}

		findViewById(R.id.overlay_color_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callback.pickColor(textInput.getText().toString(), fontNames[fontSpinner.getSelectedItemPosition()]);
			}
		});
		findViewById(R.id.overlay_ok_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int font = fontSpinner.getSelectedItemPosition();
				callback.addTextView(textInput.getText().toString(), color, fontNames[font], fontPaths[font]);
				dismiss();
			}
		});
		findViewById(R.id.overlay_cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
