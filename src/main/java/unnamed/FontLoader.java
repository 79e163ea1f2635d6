/*
 * Supplies the text overlay typefaces, one static method per font file in assets/fonts. Each
 * method goes through load, which builds a new Typeface from the asset on every call. Nothing is
 * cached, so callers that use a face often should keep the returned object rather than call again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text overlay faces, each loaded from assets/fonts/ on every call.
 */
public class FontLoader {

	/**
	 * Asset paths are case-sensitive, so each name passed here must match its file exactly, for
	 * example "BLACKJAR.ttf" but "hotpizza.ttf".
	 */
	private static Typeface load(Context context, String fileName) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
	}

	public static Typeface blackJar(Context context) {
		return load(context, "BLACKJAR.ttf");
	}

	public static Typeface blkChcry(Context context) {
		return load(context, "BLKCHCRY.ttf");
	}

	public static Typeface constanb(Context context) {
		return load(context, "Constanb.ttf");
	}

	public static Typeface hemiHead(Context context) {
		return load(context, "hemi_head.ttf");
	}

	public static Typeface hotPizza(Context context) {
		return load(context, "hotpizza.ttf");
	}

	public static Typeface ringm(Context context) {
		return load(context, "RINGM.ttf");
	}

	public static Typeface sfSportsNight(Context context) {
		return load(context, "SFSportsNightNS.ttf");
	}

	public static Typeface shindler(Context context) {
		return load(context, "ShindlerFont.ttf");
	}

	/**
	 * FontStyle1 to FontStyle11 follow one pattern: the number in each method name is the number
	 * in its file name.
	 */
	public static Typeface fontStyle1(Context context) {
		return load(context, "FontStyle1.ttf");
	}

	public static Typeface fontStyle2(Context context) {
		return load(context, "FontStyle2.ttf");
	}

	public static Typeface fontStyle3(Context context) {
		return load(context, "FontStyle3.ttf");
	}

	public static Typeface fontStyle4(Context context) {
		return load(context, "FontStyle4.ttf");
	}

	public static Typeface fontStyle5(Context context) {
		return load(context, "FontStyle5.ttf");
	}

	public static Typeface fontStyle6(Context context) {
		return load(context, "FontStyle6.ttf");
	}

	public static Typeface fontStyle7(Context context) {
		return load(context, "FontStyle7.ttf");
	}

	public static Typeface fontStyle8(Context context) {
		return load(context, "FontStyle8.ttf");
	}

	public static Typeface fontStyle9(Context context) {
		return load(context, "FontStyle9.ttf");
	}

	public static Typeface fontStyle10(Context context) {
		return load(context, "FontStyle10.ttf");
	}

	public static Typeface fontStyle11(Context context) {
		return load(context, "FontStyle11.ttf");
	}
}
