package editing;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import java.util.function.Consumer;

import dialogs.EditorActionListener;

/**
 * The edit dialog for an event's text: one line, closed by the keyboard's done action.
 */
public final class EditEventDialog extends EditDialog {
    public EditEventDialog(Context context, Consumer<String> onDone) {
        super(context, onDone);
        // A single line, so Enter adds no newline and the keyboard shows its done action.
        input.setSingleLine();
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setOnEditorActionListener(new EditorActionListener(this));
    }
}
