package app.di;

/**
 * The component that a view-model scope hangs from. The view models read nothing from it: every
 * binding they need comes from AppComponent.
 */
public interface ParentComponent {
}
