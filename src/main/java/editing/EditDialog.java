/*
 * A dialog whose content is one EditText. Subclasses set up the field and route editor actions to
 * handleEditorAction, which passes the text to onDone and then dismisses the dialog.
 */
package editing;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.function.Consumer;

/**
 * A dialog with one text field; the keyboard's done action or Enter hands the text on and closes
 * it.
 */
public class EditDialog extends Dialog {
    protected final EditText input;
    private final Consumer<String> onDone;

    public EditDialog(Context context, Consumer<String> onDone) {
        super(context);
        input = new EditText(context);
        setContentView(input);
        this.onDone = onDone;
    }

    public static boolean handleEditorAction(EditDialog dialog, int actionId, KeyEvent event) {
        // Only the key-down of Enter counts, so one press is not handled twice; the event can be
        // null, hence the check.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            return false;
        }
        dialog.onDone.accept(dialog.input.getText().toString());
        dialog.dismiss();
        return true;
    }
}
