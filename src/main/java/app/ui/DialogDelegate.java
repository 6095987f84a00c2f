package app.ui;

/** What a dialog fragment hands its button clicks to. */
public interface DialogDelegate {
}
