/*
 * Stand-in for the colour-picker library's listener (not served by any registry): a() gets the
 * picked colour when the user presses OK, onCancel() is called when the user cancels.
 */
package yuku.ambilwarna;

public interface i {

	void a(a dialog, int color);

	void onCancel(a dialog);
}
