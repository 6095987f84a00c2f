/*
 * List dialog whose item clicks only dismiss it and report no selection.
 */
package app.screens;

public class SimpleListDialogFragment extends ListDialogFragment{

    @Override
    public final void onItemClicked(int selectedIndex){
        dismiss();
    }
}
