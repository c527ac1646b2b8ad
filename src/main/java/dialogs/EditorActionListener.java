/*
 * Editor action listener that forwards the action id and key event to
 * EditDialog.handleEditorAction for the dialog given at construction. It returns that call's
 * result, which reports whether the action was handled.
 */
package dialogs;

import android.view.KeyEvent;
import android.widget.TextView;

import editing.EditDialog;
import editing.EditEventDialog;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final Object target;

    public EditorActionListener(EditEventDialog editEventDialog) {
        super();
        this.target = editEventDialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return EditDialog.handleEditorAction((EditDialog) target, i, keyEvent);
    }
}
